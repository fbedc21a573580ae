/*
 * Banner sides, each matched by configKey against a unit's position.
 */
package app.ads2

enum class BannerPosition(val configKey: String) {
    TOP_BANNER("top"), BOTTOM_BANNER("bottom")
}
