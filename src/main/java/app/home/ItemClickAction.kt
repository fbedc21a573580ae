/*
 * Binds one topic to a topic callback, giving a zero-argument action that forwards that topic when
 * invoked.
 */
package app.home

import app.ai.TopicInfo

internal class ItemClickAction(
    private val item: TopicInfo,
    private val onClick: (TopicInfo) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onClick(item)
    }
}
