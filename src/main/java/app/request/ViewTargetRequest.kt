/*
 * Pairs a view with its pending image result, which getOrCreateTarget may swap; @Volatile makes
 * that swap visible to other threads.
 */
package app.request

import android.view.View
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

internal class ViewTargetRequest(
    val view: View,
    result: CompletableDeferred<ImageResult>,
) : ImageTarget {

    @Volatile
    var result: Deferred<ImageResult> = result
}
