/*
 * Builds the list body: one row per topic with no key, each drawn by ChatItemContent sharing the
 * same list, callback and change flags, followed by a single trailing item from
 * SheetPreviewSingletons.itemSpacerLambda.
 */
package app.suggestedquestions

import androidx.compose.foundation.lazy.LazyListScope
import app.ai.SuggestedQuestion
import app.ai.TopicInfo

class ChatListBuilder(
    val items: List<TopicInfo>,
    val content: (SuggestedQuestion) -> Unit,
    val changedFlags: Int
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val list = items
        scope.items(
            list.size,
            null,
            ListItemMapper(NullResultFunction.INSTANCE, list),
            v0.b_2.c(-632812321, ChatItemContent(list, content, changedFlags), true)
        )
        scope.item(content = SheetPreviewSingletons.itemSpacerLambda)
    }
}
