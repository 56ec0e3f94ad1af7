/*
 * Creates a VelsavioAuthenticator when the service is created and returns its binder to binding
 * clients; onCreate runs before onBind, so the field is set by then.
 */
package io.velsavio.capture.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import io.velsavio.capture.auth.VelsavioAuthenticator;

public class AccountAuthenticatorService extends Service {
    private VelsavioAuthenticator authenticator;

    @Override
    public void onCreate() {
        authenticator = new VelsavioAuthenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }
}
