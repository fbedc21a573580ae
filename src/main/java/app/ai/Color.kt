package app.ai

/**
 * App theme. value is the string the theme data store saves ("pink", "blue", "black"; anything
 * else reads back as GREEN). The order matters: SideGradientDraw picks its colours by ordinal.
 * AppTheme names the same four themes TOKYO_BG, WARM_BG, DYNAMIC and GEM.
 */
enum class Color(val value: String) {
    PINK("pink"),
    BLUE("blue"),
    BLACK("black"),
    GREEN("green");

    companion object {
        val TOKYO_BG = PINK
        val WARM_BG = BLUE
        val DYNAMIC = BLACK
        val GEM = GREEN
    }
}
