// Stand-in for Firebase Authentication's AuthResult: the result type of sign-in tasks.
package com.google.firebase.auth;

public interface AuthResult {
}
