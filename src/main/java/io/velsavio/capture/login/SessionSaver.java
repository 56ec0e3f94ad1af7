/*
 * Consumer run when the saved account succeeds: it copies the account name, account id and auth
 * token from the AccountAuthData into the session together with the user, then blanks the stored
 * password recovery email.
 */
package io.velsavio.capture.login;

import io.reactivex.functions.Consumer;
import io.velsavio.capture.auth.AccountAuthData;
import io.velsavio.capture.model.User;
import io.velsavio.capture.repository.session.UserSession;

final class SessionSaver<T>
implements Consumer
{
    final UserLogin userLogin;
    final User user;
    SessionSaver(UserLogin userLogin, User user)
    {
        super();
        this.userLogin = userLogin;
        this.user = user;
    }


    @Override
    public final void accept(Object obj)
    {
        AccountAuthData accountauthdata = (AccountAuthData)obj;

        UserSession usersession = userLogin.loginUseCase.userSession;
        String accountname = accountauthdata.getAuthAccount();
        String userId = accountauthdata.getAccountId();
        String authtoken = accountauthdata.getAuthToken();
        User user = this.user;

        // Updates the session before the preference write, so the credentials are in place even if
        // that write throws.
        usersession.updateCredentials(accountname, userId, authtoken, user);
        // Sets the value to an empty string rather than removing it.
        userLogin.loginUseCase.preferenceRepository.setLastPasswordRecoveryEmail("");
    }
}
