/*
 * Exposes a FirebaseAuth instance as an AuthRepository of suspend functions. The methods that
 * return result values run on Dispatchers.IO, catch every Exception, log it and map it to a
 * failure case. Token and sign-in-method lookups turn a FirebaseException into null through
 * awaitOptionalResult. The awaitUser methods let failures propagate.
 */
package app.auth.firebase

import auth.result.LoginResult
import auth.result.SignupResult
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.GetTokenResult
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import logging.Logger
import result.CheckAccountResult

class FirebaseAuthDataSource(
    private val auth: FirebaseAuth,
) : AuthRepository {

    override fun signOut() {
        auth.signOut()
    }

    override suspend fun signInWithEmail(
        email: String,
        password: String,
    ): LoginResult = withContext(Dispatchers.IO) {
        try {
            auth.signInWithEmailAndPassword(email, password).await()
            LoginResult.Success
        } catch (e: Exception) {
            // await throws CancellationException on cancellation, and catch (e: Exception) would
            // otherwise swallow it. ensureActive rethrows it so a cancelled call is not reported
            // as a failure.
            coroutineContext.ensureActive()
            Logger.logError(e)

            // The invalid-credentials and collision types are subclasses of FirebaseAuthException,
            // so they must be tested before its branch or they would become Unknown.
            when (e) {
                is FirebaseAuthInvalidCredentialsException -> {
                    val errorCode = e.errorCode
                    // Only the exact code ERROR_WRONG_PASSWORD maps to InvalidCredentials; other
                    // codes are passed through in Unknown.
                    if (errorCode == "ERROR_WRONG_PASSWORD") LoginResult.Failure.InvalidCredentials
                    else LoginResult.Failure.Unknown(errorCode)
                }
                is FirebaseTooManyRequestsException -> LoginResult.Failure.TooManyRequests
                is FirebaseAuthUserCollisionException -> LoginResult.Failure.UserCollision
                is FirebaseNetworkException -> LoginResult.Failure.Network
                is FirebaseAuthException -> LoginResult.Failure.Unknown(e.errorCode)
                else -> LoginResult.Failure.Unknown(null)
            }
        }
    }

    override suspend fun sendPasswordReset(email: String): List<String> {
        // A FirebaseException and a null signInMethods both give an empty list, so a failed lookup
        // looks like an address with no methods.
        return awaitOptionalResult(auth.fetchSignInMethodsForEmail(email))?.signInMethods ?: emptyList()
    }

    override suspend fun setRememberMe(forceRefresh: Boolean): String? {
        // With no signed-in user this returns null at once. The flag becomes getIdToken's
        // forceRefresh argument.
        val task = auth.currentUser?.getIdToken(forceRefresh) ?: return null
        return awaitOptionalResult(task)?.token
    }

    override suspend fun checkAccount(email: String): CheckAccountResult<Boolean> = withContext(Dispatchers.IO) {
        try {
            val result = auth.fetchSignInMethodsForEmail(email).await()
            // This is true only when at least one method is listed: ["password"] gives true, while
            // null or [] gives false.
            CheckAccountResult.Success(result.signInMethods.isNullOrEmpty().not())
        } catch (e: Exception) {
            coroutineContext.ensureActive()
            Logger.logError(e)
            // IOException and FirebaseNetworkException both map to Network; every other exception
            // collapses into Unknown.
            if (e is IOException || e is FirebaseNetworkException) CheckAccountResult.Failure.Network
            else CheckAccountResult.Failure.Unknown
        }
    }

    override suspend fun setEnabled(enabled: Boolean): GetTokenResult? {
        val task = auth.currentUser?.getIdToken(enabled) ?: return null
        // This returns the whole GetTokenResult. Null means there is no current user or a
        // FirebaseException occurred.
        return awaitOptionalResult(task)
    }

    override suspend fun linkAccount(email: String, password: String): CheckAccountResult<Unit> = withContext(Dispatchers.IO) {
        try {
            val authResult = auth.createUserWithEmailAndPassword(email, password).await()
            // A completed task without a user still counts as a failure.
            if (authResult.getUser() != null) {
                CheckAccountResult.Success(Unit)
            } else {
                CheckAccountResult.Failure.Unknown
            }
        } catch (e: Exception) {
            coroutineContext.ensureActive()
            Logger.logError(e)
            if (e is IOException || e is FirebaseNetworkException) CheckAccountResult.Failure.Network
            else CheckAccountResult.Failure.Unknown
        }
    }

    /**
     * awaitUser callers catch nothing, so any task failure is thrown to the caller.
     */
    override suspend fun signInWithCredential(credential: AuthCredential) =
        awaitUser(auth.signInWithCredential(credential))

    override suspend fun createAccount(email: String, password: String) =
        awaitUser(auth.signInWithEmailAndPassword(email, password))

    override suspend fun linkCredential(credential: AuthCredential): SignupResult = withContext(Dispatchers.IO) {
        try {
            auth.signInWithCredential(credential).await()
            SignupResult.Success
        } catch (e: Exception) {
            coroutineContext.ensureActive()
            Logger.logError(e)

            // Collision is tested before FirebaseAuthException for the subclass reason above. A
            // non-auth exception carries a null code.
            when (e) {
                is FirebaseAuthUserCollisionException -> SignupResult.Failure.UserCollision
                is FirebaseNetworkException -> SignupResult.Failure.Network
                is FirebaseAuthException -> SignupResult.Failure.Unknown(e.errorCode)
                else -> SignupResult.Failure.Unknown(null)
            }
        }
    }

    override suspend fun getProfile(email: String): CheckAccountResult<Unit> = withContext(Dispatchers.IO) {
        try {
            auth.sendPasswordResetEmail(email).await()
            CheckAccountResult.Success(Unit)
        } catch (e: Exception) {
            coroutineContext.ensureActive()
            Logger.logError(e)
            if (e is IOException || e is FirebaseNetworkException) CheckAccountResult.Failure.Network
            else CheckAccountResult.Failure.Unknown
        }
    }

    override suspend fun deleteAccount(email: String) {
        // Any failure while sending the reset email propagates.
        auth.sendPasswordResetEmail(email).await()
    }

    override suspend fun updatePassword(email: String, password: String) =
        awaitUser(auth.createUserWithEmailAndPassword(email, password))

    private suspend fun awaitUser(task: Task<AuthResult>) =
        task.await().getUser().toUserModel()

    // Yields null when the task fails with a FirebaseException; other failures are rethrown.
    private suspend fun <T> awaitOptionalResult(task: Task<T>): T? {
        // Only FirebaseException is caught, so CancellationException and other errors still
        // propagate.
        return try {
            task.await()
        } catch (_: FirebaseException) {
            null
        }
    }
}
