package app.navigation

/**
 * Where the themes preview was opened from; value is the route's sourceDest segment, which the
 * preview sends as its "from" analytics parameter.
 */
enum class ThemesPreviewScreenSource(val value: String) {
    CHAT_SCREEN("chat_screen"),
}
