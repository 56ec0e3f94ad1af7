/*
 * Pairs a user with its UserProjectEntity list in public mutable fields. Construction sets only
 * the user, chaining the char constructor through the byte one, so the list stays null until
 * assigned.
 */
package io.velsavio.capture.datastore.aggregate;

import androidx.annotation.NonNull;

import io.velsavio.capture.datastore.model.UserEntity;
import io.velsavio.capture.datastore.model.UserProjectEntity;

import java.util.List;

public final class UserDetails {

    public UserEntity user;

    public List<UserProjectEntity> userProjects;

    private UserDetails(@NonNull UserEntity user) {
        this.user = user;
    }

    private UserDetails(@NonNull UserEntity user, byte marker) {
        this(user);
    }

    // The marker argument has no effect; user projects start as null.
    public UserDetails(@NonNull UserEntity user, char marker) {
        this(user, (byte) 0);
    }
}
