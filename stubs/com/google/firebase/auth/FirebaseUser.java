// Stand-in for Firebase Auth's FirebaseUser (firebase-auth is not served here): an anonymous
// user whose ID token is a local opaque string; getIdToken(true) issues a new one.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseUser {
    private final String uid;
    private int issued;
    private String token;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public synchronized Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        if (token == null || forceRefresh) {
            issued++;
            token = "anon." + uid + "." + issued;
        }
        return Tasks.forResult(new GetTokenResult(token));
    }
}
