/*
 * Turns a logged-in User into AccountAuthData and runs the login writes in order, emitting that
 * AccountAuthData once they all succeed. Each step is a separate callback class that reaches the
 * shared dependencies through this object's loginUseCase.
 */
package io.velsavio.capture.login;

import io.reactivex.functions.Function;
import io.velsavio.capture.auth.AccountAuthData;
import io.velsavio.capture.mapping.AuthenticatorMapper;
import io.velsavio.capture.model.User;

public final class UserLogin<T, R> implements Function
{
    final LoginUseCase2 loginUseCase;

    public UserLogin(LoginUseCase2 loginusecase2)
    {
        super();
        this.loginUseCase = loginusecase2;
    }

    // Saves the account, then the user and the session, then registers the push token.
    @Override
    public final Object apply(Object obj)
    {
        User user = (User)obj;


        AuthenticatorMapper authenticatorMapper =  AuthenticatorMapper.instance;
        // The AccountAuthData is built from the user and the config's default project name.
        AccountAuthData accountauthdata = AuthenticatorMapper.toAuthenticatorResult(user,
                loginUseCase.metadataRepository.getDefaultProjectName());
        // An error at any step ends the chain, so later steps such as the session update or the
        // token registration do not run. The result is a Single of the AccountAuthData created
        // above.
        return loginUseCase.accountManagerWrapper.saveAccount(accountauthdata).flatMap(new UserLookup(this, user)).doOnSuccess(new SessionSaver(this, user)).flatMapCompletable(new TokenRegistration(this)).toSingleDefault(accountauthdata);
    }
}
