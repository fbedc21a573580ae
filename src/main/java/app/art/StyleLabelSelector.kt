/*
 * Returns a style's label, with the result type widened to Any?.
 */
package app.art

import app.ai.QuateVik

internal object StyleLabelSelector : (QuateVik) -> Any? {
    override fun invoke(it: QuateVik) = it.label
}
