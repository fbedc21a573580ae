/*
 * The voice tab of the bottom bar: its title, route, and its selected and unselected icon
 * drawables.
 */
package app.navigation

import com.open.smart.ai.chatbot.R

object VoiceDestination : BottomNavItem {

    override fun getName(): Int {
        return R.string.voice
    }

    /**
     * BottomNavBar compares items against this route to decide whether to show the voice "new"
     * badge.
     */
    override fun getRoute(): String {
        return "voice_ass"
    }

    override fun getIconRes(): Int {
        return R.drawable.ic_voice_nav_bar_selected
    }

    override fun getLabelRes(): Int {
        return R.drawable.ic_voice_nav_bar_unselected
    }
}
