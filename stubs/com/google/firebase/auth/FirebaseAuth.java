// Stand-in for Firebase Authentication: email/password accounts kept in memory, one signed-in user.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private final Map<String, String> accounts = new HashMap<>();
    private FirebaseUser user;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null)
            instance = new FirebaseAuth();
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return user;
    }

    /**
     * Unlike Firebase, which rejects short passwords and fails with typed exceptions, this stub
     * accepts any password and returns an already finished task.
     */
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (accounts.containsKey(email))
            return Tasks.forException(new Exception("An account with this email already exists."));
        accounts.put(email, password);
        return signIn(email);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (!accounts.containsKey(email))
            return Tasks.forException(new Exception("No account has this email."));
        if (!accounts.get(email).equals(password))
            return Tasks.forException(new Exception("Wrong password."));
        return signIn(email);
    }

    private Task<AuthResult> signIn(String email) {
        user = new FirebaseUser(email);
        return Tasks.forResult(new AuthResult() {
        });
    }
}
