/*
 * Function for the flatMap after the account save: it saves the user, then emits the same
 * AccountAuthData again so that SessionSaver downstream still gets it.
 */
package io.velsavio.capture.login;

import io.reactivex.functions.Function;
import io.velsavio.capture.auth.AccountAuthData;
import io.velsavio.capture.model.User;
import io.velsavio.capture.repository.user.UserRepository;

final class UserLookup<T, R> implements Function
{
    final UserLogin userLogin;
    final User  user;
    UserLookup(UserLogin userLogin, User user)
    {
        super();
        this.userLogin = userLogin;
        this.user = user;
    }


    @Override
    public final Object apply(Object obj)
    {
        AccountAuthData accountauthdata = (AccountAuthData)obj;
        UserRepository userrepository = userLogin.loginUseCase.userRepository;
        User user = this.user;
        // The AccountAuthData is emitted only after saveUser completes. If the save fails, the
        // error passes on in its place.
        return userrepository.saveUser(user).toSingleDefault(accountauthdata);
    }
}
