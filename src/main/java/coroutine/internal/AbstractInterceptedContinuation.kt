/*
 * A continuation base that holds a coroutine context and caches the continuation wrapped by that
 * context's interceptor. intercepted() builds and stores the wrapper on first use.
 * releaseIntercepted() hands the wrapper back to the interceptor and replaces it with
 * CompletedContinuation, which intercepted() then returns.
 */
package coroutine.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class AbstractInterceptedContinuation : BaseContinuation {
    private val _context: CoroutineContext?

    constructor(completion: Continuation<Any?>?, context: CoroutineContext?) : super(completion) {
        this._context = context
    }

    /**
     * Takes the completion's context, so with a null completion the context stays null and reading
     * context throws.
     */
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var intercepted: Continuation<Any?>? = null

    /**
     * When the context has no interceptor, the continuation itself is cached and returned.
     */
    fun intercepted(): Continuation<Any?> {
        val intercepted = this.intercepted
        return intercepted
               ?: (context[ContinuationInterceptor].let {
            (it?.interceptContinuation(this)) ?: this
        }).also { this.intercepted = it }
    }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        // Nothing is released when no wrapper was made or when the cached value is this object
        // itself.
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = CompletedContinuation
    }
}
