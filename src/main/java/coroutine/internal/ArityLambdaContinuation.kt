/*
 * A base for suspend lambdas that stores the parameter count and exposes it as arity through
 * FunctionBase. toString gives the lambda rendering when the object has no completion and the
 * continuation rendering otherwise.
 */
package coroutine.internal

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class ArityLambdaContinuation(
    override val arity: Int,
    completion: Continuation<Any?>?,
) : AbstractInterceptedContinuation(completion), FunctionBase<Any?> {

    constructor(arity: Int) : this(arity, null)

    override fun toString(): String =
        if (completion == null)
            Reflection.renderLambdaToString(this) // this is lambda
        else
            super.toString() // this is continuation
}
