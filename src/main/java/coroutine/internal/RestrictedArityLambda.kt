/*
 * Gives restricted suspend lambdas the same arity and toString behaviour, with both made final.
 * The context stays the empty one that the parent class enforces.
 */
package coroutine.internal

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class RestrictedArityLambda(
    final override val arity: Int,
    completion: Continuation<Any?>?,
) : RestrictedSuspendLambda(completion), FunctionBase<Any?> {

    final override fun toString(): String =
        if (completion == null)
            Reflection.renderLambdaToString(this) // this is lambda
        else
            super.toString() // this is continuation
}
