// Stand-in for Firebase Auth's AuthResult (firebase-auth is not served here). The app only
// awaits the sign-in, so the result carries nothing it reads.
package com.google.firebase.auth;

public final class AuthResult {
    AuthResult() {
    }
}
