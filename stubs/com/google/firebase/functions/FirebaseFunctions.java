// Stand-in for Cloud Functions for Firebase: callables run in this process against the in-memory
// Realtime Database (com.google.firebase.database), as the signed-in user of FirebaseAuth.
package com.google.firebase.functions;

import com.google.firebase.FirebaseApp;

public class FirebaseFunctions {
    private static FirebaseFunctions instance;

    public static synchronized FirebaseFunctions getInstance() {
        FirebaseApp.getInstance();
        if (instance == null) {
            instance = new FirebaseFunctions();
        }
        return instance;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(name);
    }
}
