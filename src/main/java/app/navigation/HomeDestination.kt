/*
 * The chat tab of the bottom bar: its title string, the route "main", and the icon drawables drawn
 * when it is selected and when it is not.
 */
package app.navigation

import com.open.smart.ai.chatbot.R

object HomeDestination : BottomNavItem {

    override fun getName(): Int {
        return R.string.main_screen_top_app_bar_title
    }

    override fun getRoute(): String {
        return "main"
    }

    override fun getIconRes(): Int {
        return R.drawable.ic_chat_selected
    }

    override fun getLabelRes(): Int {
        return R.drawable.ic_chat_unselected
    }
}
