/*
 * Loads a Lottie composition through AnalyticsLogger.loadComposition in a loop and stores the
 * result in a shared LottieCompositionState. The first attempt always runs. Each later attempt
 * runs only if onRetry, given the failure count and the last exception, returns true, and the loop
 * ends once the state reports it is loaded. A success is written, and the state's deferred
 * completed, while holding a lock on the state object, and only if the state is not already
 * failed. If the attempts end without a load, the last error is recorded the same way.
 */
package lottie.compose.retry

import app.analytics.util.AnalyticsLogger
import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class LottieCompositionRetryTask(
    private val onRetry: suspend (retryCount: Int, lastException: Throwable) -> Boolean,
    private val context: Context,
    private val lottieSpec: VoiceLanguageEvent,
    private val assetName: String,
    private val url: String,
    private val basePath: String,
    private val cacheKey: String,
    private val compositionState: MutableState<LottieCompositionState>,
) {

    /**
     * Counts failed attempts. It rises only in the catch.
     */
    var retryCount = 0
    var lastError: Throwable? = null

    suspend fun run(scope: CoroutineScope) {
        // The !! holds because retryCount goes above zero only in the catch, which sets lastError
        // first. For example, a first load that throws gives retryCount 1, and onRetry(1, e) then
        // decides whether a second try runs.
        while (!compositionState.value.isLoaded && (retryCount == 0 || onRetry(retryCount, lastError!!))) {
            try {
                // basePath gets a leading "." only when non-blank and not already starting with
                // one: "ext" becomes ".ext", while ".ext" and "" pass unchanged.
                val composition = AnalyticsLogger.loadComposition(
                    context,
                    lottieSpec,
                    AnalyticsLogger.normalizeFolder(assetName),
                    AnalyticsLogger.normalizeFolder(url),
                    if (!basePath.isBlank() && !basePath.startsWith(".")) "." + basePath else basePath,
                    cacheKey,
                )
                // The state object itself is the lock, shared with any other writer that locks it
                // too.
                val result = compositionState.value
                synchronized(result) {
                    if (!result.isFailed) {
                        result.loadedComposition.value = composition
                        result.composition.complete(composition)
                    }
                }
            } catch (e: Throwable) {
                lastError = e
                retryCount++
            }
        }

        // An unloaded state with a non-null lastError means at least one attempt failed and
        // onRetry turned down the next one.
        if (!compositionState.value.isLoaded && !compositionState.value.isFailed && lastError != null) {
            // Only when no try loaded the composition. Re-checks isFailed under the lock so a
            // failure recorded elsewhere is not overwritten.
            synchronized(compositionState.value) {
                if (!compositionState.value.isFailed) {
                    compositionState.value.error.value = lastError
                    compositionState.value.composition.completeExceptionally(lastError!!)
                }
            }
        }
    }
}
