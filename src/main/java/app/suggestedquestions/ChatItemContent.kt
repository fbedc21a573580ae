/*
 * Draws one row of the suggested-questions list. Given an item scope and an index, it records in
 * Compose's packed change mask whether each argument changed, and skips the row when neither did.
 * Otherwise it renders the topic at that index through showTopicSection, passing the shared
 * question callback.
 */
package app.suggestedquestions

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.ai.SuggestedQuestion
import app.ai.TopicInfo

class ChatItemContent(
    val items: List<TopicInfo>,
    val content: (SuggestedQuestion) -> Unit,
    val changedFlags: Int
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = dirty or (if (composer.changed(itemScope)) 4 else 2)
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skip the item when neither the scope nor the index changed
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The index comes from ChatListBuilder's row count, which equals items.size, so it
            // stays within range.
            val topic = items[index]
            showTopicSection(topic, content, composer, changedFlags shr 3 and 0x70 or 8)
        }
    }
}
