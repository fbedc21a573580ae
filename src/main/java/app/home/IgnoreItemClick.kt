/*
 * Another shared no-op topic callback; any clicked topic is discarded.
 */
package app.home

import app.ai.TopicInfo

internal object IgnoreItemClick : Function1<TopicInfo, Unit> {
    override fun invoke(p1: TopicInfo) {}
}
