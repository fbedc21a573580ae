package app.navigation

import com.open.smart.ai.chatbot.R

/** The art generator's tab: its input screen has the tab's credits and account buttons and no back arrow. */
object ArtTab : BottomNavItem {
    override fun getRoute(): String = "art_input"
    override fun getLabelRes(): Int = R.drawable.ic_art_nav_bar_unselected
    override fun getIconRes(): Int = R.drawable.ic_art_nav_bar_selected
    override fun getName(): Int = R.string.art_gen
}
