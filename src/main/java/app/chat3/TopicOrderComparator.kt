/*
 * Same ascending position ordering as QuestionOrderComparator, used to sort the default topic list
 * before pairing.
 */
package app.chat3

import app.chat.model.TopicDto

internal object TopicOrderComparator : (TopicDto, TopicDto) -> Int {
    override fun invoke(first: TopicDto, second: TopicDto): Int {
        val v1 = first.position
        val v2 = second.position
        return if (v1 > v2) return 1 else if (v1 < v2) return -1 else 0
    }
}
