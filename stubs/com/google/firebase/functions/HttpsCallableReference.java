// Stand-in for Cloud Functions' HttpsCallableReference: call() runs the named function (see
// ServerFunctions) at once and returns a completed Task.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class HttpsCallableReference {
    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    public Task<HttpsCallableResult> call(Object data) {
        try {
            return Tasks.forResult(new HttpsCallableResult(ServerFunctions.run(name, data)));
        } catch (FirebaseFunctionsException e) {
            return Tasks.forException(e);
        }
    }

    public Task<HttpsCallableResult> call() {
        return call(null);
    }
}
