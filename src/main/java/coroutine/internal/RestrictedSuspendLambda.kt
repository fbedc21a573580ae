/*
 * A base for suspend lambdas whose context is always EmptyCoroutineContext. The init block throws
 * IllegalArgumentException for a completion that carries any other context, and a null completion
 * is allowed.
 */
package coroutine.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class RestrictedSuspendLambda(
    completion: Continuation<Any?>?,
) : BaseContinuation(completion) {

    init {
        if (completion != null) {
            // This is an identity check, so only the EmptyCoroutineContext object itself passes.
            require(completion.context === EmptyCoroutineContext) {
                "Coroutines with restricted suspension must have EmptyCoroutineContext"
            }
        }
    }

    final override val context: CoroutineContext
        get() = EmptyCoroutineContext
}
