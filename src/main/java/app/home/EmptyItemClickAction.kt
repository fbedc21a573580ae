/*
 * A shared no-op topic callback that ignores the topic it receives.
 */
package app.home

import app.ai.TopicInfo

internal object EmptyItemClickAction : Function1<TopicInfo, Unit> {
    override fun invoke(p1: TopicInfo) {}
}
