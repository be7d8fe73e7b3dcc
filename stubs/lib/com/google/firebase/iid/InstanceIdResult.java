// Stand-in for firebase-iid's result of FirebaseInstanceId.getInstanceId() (see FirebaseInstanceId).
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
