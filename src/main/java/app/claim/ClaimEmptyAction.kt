/*
 * Supplies a zero-argument lambda that does nothing when invoked.
 */
package app.claim

import kotlin.jvm.internal.Lambda

object ClaimEmptyAction : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {}
}
