// Stand-in for Cloud Functions' HttpsCallableResult: the data a callable answered (maps, lists, text, numbers).
package com.google.firebase.functions;

public class HttpsCallableResult {
    private final Object data;

    HttpsCallableResult(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
