/*
 * Function used by flatMapCompletable: it ignores its input and returns the user repository's push
 * token update for the current token.
 */
package io.velsavio.capture.login;

import io.reactivex.functions.Function;
import io.velsavio.capture.framework.fcm.PushTokenManager;
import io.velsavio.capture.repository.user.UserRepository;

final class TokenRegistration<T, R>
implements Function
{
    final UserLogin userLogin;
    TokenRegistration(UserLogin userLogin)
    {
        super();

        this.userLogin = userLogin;
    }

    @Override
    public final Object apply(Object obj)
    {
        UserRepository userrepository1 = userLogin.loginUseCase.userRepository;
        // Reads the token through a static call, not through the use case's PushTokenManager
        // instance.
        String s = PushTokenManager.getToken();
        return userrepository1.updatePushToken(s);
    }
}
