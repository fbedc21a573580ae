/*
 * Represents a font weight as an integer in 1..1000, ordered, compared and hashed by that number
 * alone. The companion provides the nine steps from 100 to 900. REGULAR, MEDIUM_ALIAS and
 * BOLD_ALIAS are the same instances as NORMAL, MEDIUM and BOLD, and ALL lists the nine steps in
 * ascending order.
 */
package font

class FontWeight(
    val weight: Int,
) : Comparable<FontWeight> {

    override fun compareTo(other: FontWeight): Int = weight.compareTo(other.weight)

    override fun equals(other: Any?): Boolean = when (other) {
        is FontWeight -> this.weight == other.weight
        else -> false
    }

    override fun hashCode(): Int = weight

    override fun toString(): String = "FontWeight(weight=$weight)"

    init {
        // Construction throws IllegalArgumentException outside this range, for example for
        // FontWeight(0) or FontWeight(1001).
        require(weight in 1..1000) {
            "Font weight can be in range [1, 1000]. Current value: $weight"
        }
    }

    companion object {
        val THIN = FontWeight(100)
        val EXTRA_LIGHT = FontWeight(200)
        val LIGHT = FontWeight(300)
        val NORMAL = FontWeight(400)
        val MEDIUM = FontWeight(500)
        val SEMI_BOLD = FontWeight(600)
        val BOLD = FontWeight(700)
        val EXTRA_BOLD = FontWeight(800)
        val BLACK = FontWeight(900)
        val REGULAR = NORMAL
        val MEDIUM_ALIAS = MEDIUM
        val BOLD_ALIAS = BOLD
        val ALL = listOf(THIN, EXTRA_LIGHT, LIGHT, REGULAR, MEDIUM_ALIAS, SEMI_BOLD, BOLD_ALIAS, EXTRA_BOLD, BLACK)
    }
}
