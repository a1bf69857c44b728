package app.auth.firebase;

import com.google.firebase.auth.AuthCredential;

import kotlin.coroutines.Continuation;

/**
 * Every call except signOut takes a Continuation and returns Object; signOut takes none and
 * returns nothing.
 */
public interface AuthRepository {
    Object checkAccount(String email, Continuation continuation);
    Object createAccount(String email, String password, Continuation continuation);
    Object deleteAccount(String userId, Continuation continuation);
    Object getProfile(String userId, Continuation continuation);
    Object linkAccount(String email, String password, Continuation continuation);
    Object linkCredential(AuthCredential credential, Continuation continuation);
    Object sendPasswordReset(String email, Continuation continuation);
    Object setEnabled(boolean enabled, Continuation continuation);
    Object setRememberMe(boolean rememberMe, Continuation continuation);
    Object signInWithCredential(AuthCredential credential, Continuation continuation);
    Object signInWithEmail(String email, String password, Continuation continuation);
    void signOut();
    /**
     * Both passwords are Strings, so swapped arguments still compile; the current one goes first.
     */
    Object updatePassword(String currentPassword, String newPassword, Continuation continuation);
}
