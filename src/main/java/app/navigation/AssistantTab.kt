package app.navigation

import com.open.smart.ai.chatbot.R

object AssistantTab : BottomNavItem {
    /**
     * This must match the "ass_cat_list" entry in MainScreen's bottom-bar route list.
     */
    override val route: String = "ass_cat_list"
    override val labelRes: Int = R.drawable.ic_assistant_unselected
    override val iconRes: Int = R.drawable.ic_assistant_selected
    override val name: Int = R.string.ai_assistant
}
