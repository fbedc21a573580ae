/*
 * Gives the bottom navigation the assistant tab's route "ass_cat_list", its two drawables and its
 * name string.
 */
package app.navigation

import com.open.smart.ai.chatbot.R

object AssistantTab : BottomNavItem {
    override fun getRoute(): String = "ass_cat_list"
    override fun getLabelRes(): Int = R.drawable.ic_assistant_unselected
    override fun getIconRes(): Int = R.drawable.ic_assistant_selected
    override fun getName(): Int = R.string.ai_assistant
}
