// Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth, not served on Maven Central).
// Keeps e-mail/password and provider accounts in memory; results are real play-services Tasks.
package com.google.firebase.auth;

import android.util.Base64;
import android.util.Patterns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class FirebaseAuth {
    /**
     * Unlike the service, which needs an initialized FirebaseApp and keeps the signed-in user
     * across restarts, this singleton holds accounts and the current user only for the life of the
     * process.
     */
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    /** Password accounts by e-mail. */
    private final Map<String, String> passwords = new HashMap<>();
    /** Every account by provider key ("password:" + e-mail, or provider + ":" + subject). */
    private final Map<String, FirebaseUser> accounts = new HashMap<>();
    @Nullable private FirebaseUser currentUser;

    @NonNull
    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    @Nullable
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    @NonNull
    public synchronized Task<AuthResult> createUserWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        String key = normalize(email);
        if (!Patterns.EMAIL_ADDRESS.matcher(key).matches()) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted."));
        }
        if (password.length() < 6) {
            return Tasks.forException(new FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD", "The given password is invalid. Password should be at least 6 characters"));
        }
        if (findByEmail(key) != null) {
            return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account."));
        }
        FirebaseUser user = new FirebaseUser(newUid(), null, key, "password");
        passwords.put(key, password);
        accounts.put("password:" + key, user);
        return signedIn(user);
    }

    @NonNull
    public synchronized Task<AuthResult> signInWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        String key = normalize(email);
        String stored = passwords.get(key);
        if (stored == null) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier."));
        }
        if (!stored.equals(password)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password."));
        }
        return signedIn(accounts.get("password:" + key));
    }

    /**
     * A Google ID token is read as a JWT (sub, email, name); any other token names its account by
     * itself. An e-mail already used by an account of another provider is refused, as with one
     * account per e-mail address.
     */
    @NonNull
    public synchronized Task<AuthResult> signInWithCredential(@NonNull AuthCredential credential) {
        // The token is taken as given, and a JWT payload is decoded without checking its
        // signature, whereas the service verifies every credential with its issuer.
        String subject = credential.getToken();
        String email = null;
        String name = null;
        JSONObject claims = jwtClaims(credential.getToken());
        if (claims != null) {
            subject = claims.optString("sub", subject);
            email = claims.optString("email", null);
            name = claims.optString("name", null);
        }
        String key = credential.getProvider() + ":" + subject;
        FirebaseUser user = accounts.get(key);
        if (user == null) {
            if (email != null && findByEmail(normalize(email)) != null) {
                return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_ACCOUNT_EXISTS_WITH_DIFFERENT_CREDENTIAL", "An account already exists with the same email address but different sign-in credentials."));
            }
            user = new FirebaseUser(newUid(), name, email == null ? null : normalize(email), credential.getProvider());
            accounts.put(key, user);
        }
        return signedIn(user);
    }

    @NonNull
    public synchronized Task<SignInMethodQueryResult> fetchSignInMethodsForEmail(@NonNull String email) {
        FirebaseUser user = findByEmail(normalize(email));
        List<String> methods = new ArrayList<>();
        if (user != null) {
            methods.add(user.getProviderData().get(0).getProviderId());
        }
        return Tasks.forResult(() -> methods);
    }

    /** No mail leaves the stand-in; an unknown address fails as the service would. */
    @NonNull
    public synchronized Task<Void> sendPasswordResetEmail(@NonNull String email) {
        if (!passwords.containsKey(normalize(email))) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier."));
        }
        return Tasks.forResult(null);
    }

    /**
     * Tasks from this class are already complete when returned, while the service's tasks complete
     * later, after a network round trip.
     */
    private Task<AuthResult> signedIn(FirebaseUser user) {
        user.authTimestamp = System.currentTimeMillis() / 1000;
        currentUser = user;
        return Tasks.forResult(() -> user);
    }

    @Nullable
    private FirebaseUser findByEmail(String email) {
        for (FirebaseUser user : accounts.values()) {
            if (email.equals(user.getEmail())) {
                return user;
            }
        }
        return null;
    }

    private static String normalize(String email) {
        return email.trim().toLowerCase(java.util.Locale.ROOT);
    }

    private static String newUid() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 28);
    }

    @Nullable
    private static JSONObject jwtClaims(String token) {
        String[] parts = token.split("\\.");
        if (parts.length != 3) {
            return null;
        }
        try {
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            return new JSONObject(new String(payload, "UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }
}
