/*
 * Builds the RegistrationRemote payload from one of two request kinds, email or Facebook. The
 * branch is chosen by the runtime type of the request. Each branch fills the same six constructor
 * slots, leaving the slots that do not apply to it as empty strings.
 */
package io.velsavio.capture.mapping;

import io.velsavio.capture.datastore.model.RegistrationRemote;
import io.velsavio.capture.model.RegistrationRequest;
import io.velsavio.capture.model.RegistrationWithEmailRequest;
import io.velsavio.capture.model.RegistrationWithFacebookRequest;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class RegistrationMapper {
    public static RegistrationRemote toRegistrationRemote(RegistrationRequest item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // These defaults are shared by both branches. The newsletter and birth slots are always
        // empty strings.
        String fcmToken = "";
        String newsletter = "";
        String birth = "";
        if ( item instanceof  RegistrationWithEmailRequest) {
            RegistrationWithEmailRequest requestWithEmail = (RegistrationWithEmailRequest)item;
            String username = requestWithEmail.name;
            String email = requestWithEmail.email;
            String password = requestWithEmail.password;

            // Email path: the second slot gets the empty token, and name, email and password come
            // from the request.
            return new RegistrationRemote(username, fcmToken, email, password, newsletter, birth);
        } else if (item instanceof RegistrationWithFacebookRequest) {
            RegistrationWithFacebookRequest requestWithFacebook = (RegistrationWithFacebookRequest)item;
            String email = requestWithFacebook.email;
            String accessToken = requestWithFacebook.token;
            // Facebook path: name and password are empty, and the request token goes into the
            // second slot, the one the email path leaves empty.
            return new RegistrationRemote("", accessToken, email, "", newsletter, birth);
        } else {
            // Any other RegistrationRequest subtype is rejected with this exception rather than
            // mapped.
            throw new NoWhenBranchMatchedException();
        }
    }
}
