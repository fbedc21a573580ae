package app.chat.ui4

class SessionSelectAction(
    private val onSessionSelected: (String) -> Unit
) : () -> Unit {
    /**
     * Saves "settings" as the current screen.
     */
    override fun invoke() {
        onSessionSelected("settings")
    }
}
