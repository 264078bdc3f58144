// Stand-in for the push-messaging client (com.google.firebase.messaging.FirebaseMessaging of
// firebase-messaging): the real one needs the Firebase project setup and fetches its token and
// topics from the vendor's servers, which no run may reach. Its class compiled from here takes
// the place of the library's. The token is made on this device once per process; topic
// subscriptions are logged (tag FirebaseMessaging).
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final String token = "device-" + UUID.randomUUID();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }

    public Task<Void> subscribeToTopic(String topic) {
        Log.i("FirebaseMessaging", "subscribed to topic " + topic);
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        Log.i("FirebaseMessaging", "unsubscribed from topic " + topic);
        return Tasks.forResult(null);
    }
}
