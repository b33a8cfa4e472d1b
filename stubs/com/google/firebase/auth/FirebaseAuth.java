// Stand-in for Firebase Auth, custom-token sign-in only. A custom token is "header.payload.signature"
// with a Base64url JSON payload that names the user in "uid" (as the app's REST stand-in issues them in
// /v19.GetFirebaseToken); any other token fails the sign-in task.
package com.google.firebase.auth;

import android.util.Base64;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        FirebaseApp.getInstance();
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        String uid = null;
        try {
            String[] parts = token == null ? new String[0] : token.split("\\.");
            if (parts.length == 3) {
                byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                JsonObject o = JsonParser.parseString(new String(payload, StandardCharsets.UTF_8)).getAsJsonObject();
                if (o.has("uid") && !o.get("uid").getAsString().isEmpty()) uid = o.get("uid").getAsString();
            }
        } catch (RuntimeException e) {
            uid = null;
        }
        if (uid == null) {
            return Tasks.forException(new IllegalArgumentException("The custom token format is incorrect."));
        }
        FirebaseUser user = new FirebaseUser(uid);
        synchronized (this) {
            currentUser = user;
        }
        return Tasks.forResult(() -> user);
    }

    public void signOut() {
        synchronized (this) {
            currentUser = null;
        }
    }
}
