// Stand-in for the app's fork of FirebaseMessagingService (no registry serves it): remaps each message intent, then hands on to 24.0.1.
package com.google.firebase.messaging;

import android.content.Intent;

public class FirebaseMessagingServiceFork extends FirebaseMessagingService {

    @Override
    public void handleIntent(Intent intent) {
        String action = intent.getAction();
        if ((ACTION_REMOTE_INTENT.equals(action) || ACTION_DIRECT_BOOT_REMOTE_INTENT.equals(action)) && intent.getExtras() != null) {
            remapNotification(intent);
        }
        super.handleIntent(intent);
    }

    /** Rewrites the message intent (e.g. its extras) before the service reads it; does nothing here. */
    public void remapNotification(Intent intent) {
    }
}
