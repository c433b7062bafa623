// Stand-in for the Login with Amazon SDK (no registry serves it). Nobody is signed in, so signing
// out always succeeds; it is answered on the main thread like the SDK's calls.
package com.amazon.identity.auth.device.api.authorization;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;

public class AuthorizationManager {
    public static void signOut(Context context, final Listener<Void, AuthError> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(null);
            }
        });
    }
}
