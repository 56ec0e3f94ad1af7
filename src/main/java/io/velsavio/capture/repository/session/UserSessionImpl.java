/*
 * Holds the signed-in account name, access token, user and display name. updateCredentials sets
 * all four together, updateUser replaces part of them, and clearCredentials wipes them and also
 * logs out of the Facebook LoginManager. Most getters take the read lock of one
 * ReentrantReadWriteLock, and the three mutators take its write lock, logging around acquire and
 * release through the Log* message objects. Being logged in means only that user is non-null, and
 * the user id is read from that user. The metadata key comes from AppConfig without touching the
 * lock.
 */
package io.velsavio.capture.repository.session;

import com.facebook.login.LoginManager;

import io.velsavio.capture.model.User;
import io.velsavio.capture.framework.logging.Logger;
import io.velsavio.capture.repository.config.AppConfig;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * {@link #lock} guards the credentials, so that values updated together, such as the
 * access token and the user, are read consistently from multiple threads.
 */
public final class UserSessionImpl implements UserSession {
    private final AppConfig metadataRepository;
    private final LoginManager facebookManager;
    private final ReentrantReadWriteLock lock;

    private String accountName;
    private String accessToken;
    private String displayName;
    private User user;

    public UserSessionImpl(AppConfig metadataRepository, LoginManager facebookManager) {
        Intrinsics.checkParameterIsNotNull(metadataRepository, "metadataRepository");
        Intrinsics.checkParameterIsNotNull(facebookManager, "facebookManager");
        this.metadataRepository = metadataRepository;
        this.facebookManager = facebookManager;
        this.lock = new ReentrantReadWriteLock();
    }

    @Override
    public final String getMetadataKey() {
        return metadataRepository.getDefaultProjectName();
    }

    @Override
    public final String getUserId() {
        lock.readLock().lock();
        try {
            // With no user the id is null; otherwise it is whatever user.userId holds.
            return user != null ? user.userId : null;
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public final String getAccessToken() {
        lock.readLock().lock();
        try {
            return accessToken;
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public final User getUser() {
        lock.readLock().lock();
        try {
            return user;
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public final String getDisplayName() {
        return displayName;
    }

    @Override
    public final boolean isLoggedIn() {
        lock.readLock().lock();
        try {
            return (user != null);
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public final boolean isAnonymous() {
        lock.readLock().lock();
        try {
            // Taking the read lock again inside isLoggedIn is allowed because the lock is
            // reentrant. The suffix test is case-sensitive: an account ending in
            // "@anonymous-user.example" counts, one ending in "@Anonymous-User.example" does not,
            // and a null account name or no user gives false.
            return isLoggedIn() && accountName != null
                    && StringsKt.endsWith(accountName, "@anonymous-user.example", false);
        } finally {
            lock.readLock().unlock();
        }
    }


    @Override
    public final void updateCredentials(String accountName, String userId, String accessToken,
                                        User user) {
        Intrinsics.checkParameterIsNotNull(accountName, "accountName");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(accessToken, "accessToken");
        Intrinsics.checkParameterIsNotNull(user, "user");
        // The four fields change under one write lock so that a reader holding the read lock never
        // sees a token from one login paired with the user of another.
        lock.writeLock().lock();
        Logger.log(LogUpdateCredentialsAcquired.INSTANCE);
        try {
            this.accountName = accountName;
            this.accessToken = accessToken;
            this.user = user;
            this.displayName = user.name;
        } finally {
            // Unlocking in finally releases the lock even if the body throws; the release message
            // is logged only after unlocking.
            lock.writeLock().unlock();
            Logger.log(LogUpdateCredentialsReleased.INSTANCE);
        }
    }

    @Override
    public final void updateUser(User user) {
        Intrinsics.checkParameterIsNotNull(user, "user");
        lock.writeLock().lock();
        Logger.log(LogUpdateUserAcquired.INSTANCE);
        try {
            // Only the user and its name are replaced; the account name and token keep the values
            // set by updateCredentials().
            this.user = user;
            this.displayName = user.name;
        } finally {
            lock.writeLock().unlock();
            Logger.log(LogUpdateUserReleased.INSTANCE);
        }
    }

    @Override
    public final void clearCredentials() {
        lock.writeLock().lock();
        Logger.log(LogClearCredentialsAcquired.INSTANCE);
        try {
            accountName = null;
            accessToken = null;
            user = null;
            displayName = null;
            // logOut runs while the write lock is still held, so locked readers wait until it
            // returns; afterwards isLoggedIn is false and getUserId, getAccessToken and getUser
            // return null.
            facebookManager.logOut();
        } finally {
            lock.writeLock().unlock();
            Logger.log(LogClearCredentialsReleased.INSTANCE);
        }
    }

}
