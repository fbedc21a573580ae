/*
 * A font family with an internal name that prints as its display name.
 */
package font

class NamedFontFamily(
    val name: String,
    val displayName: String,
) : FontFamily() {
    override fun toString(): String {
        return displayName
    }
}
