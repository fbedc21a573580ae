package app.ai

/**
 * App theme. value is the string the theme data store saves ("pink", "blue", "black"; anything
 * else reads back as GREEN).
 */
enum class Color(val value: String) {
    GREEN("green"),
    BLUE("blue"),
    PINK("pink"),
    BLACK("black"),
    TOKYO_BG("tokyo_bg"),
    WARM_BG("warm_bg"),
    DYNAMIC("dynamic"),
    GEM("gem")
}
