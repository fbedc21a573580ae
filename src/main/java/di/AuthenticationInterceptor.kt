/*
 * OkHttp interceptor that adds a JSON Content-Type and a Firebase ID-token Bearer header to each
 * request. It blocks the calling thread while it signs in anonymously if no user exists, refreshes
 * the token and then forwards the rebuilt request. Any error during sign-in or token retrieval
 * surfaces to OkHttp as an IOException.
 */
package di

import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class AuthenticationInterceptor(
    private val auth: FirebaseAuth,
    private val scope: CoroutineScope,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder = original.newBuilder()
            .header("Content-Type", "application/json")
            .method(original.method, original.body)

        // runBlocking bridges the synchronous intercept method to the suspending await calls on
        // Firebase Tasks.
        return runBlocking {
            // The token lookup runs in the injected scope's context
            val newRequest: Request = withContext(scope.coroutineContext) {
                try {
                    val user = auth.currentUser
                    if (user == null) {
                        auth.signInAnonymously().await()
                    }

                    val refreshed = auth.currentUser

                    // Passing true forces a token refresh from the server on each request rather
                    // than reusing a cached token.
                    val token = refreshed?.getIdToken(true)?.await()

                    builder.header("Authorization", "Bearer " + (token?.token ?: "")).build()
                } catch (e: Exception) {
                    // Any failure is reported to the caller as an I/O error
                    throw IOException("Failed to obtain authentication token", e)
                }
            }

            chain.proceed(newRequest)
        }
    }
}
