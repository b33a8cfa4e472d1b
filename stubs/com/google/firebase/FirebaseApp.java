// Stand-in for Firebase's FirebaseApp: one default app per process, created by initializeApp or, as the
// real library's start-up provider does, on the first getInstance().
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp defaultApp;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp(context == null ? null : context.getApplicationContext());
        }
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        return defaultApp != null ? defaultApp : initializeApp(null);
    }

    public Context getApplicationContext() {
        return context;
    }
}
