package enumutil

/**
 * An enum value stored as an int holds its ordinal plus one (0 stands for none).
 */
object EnumOrdinals {
    @JvmStatic
    fun ordinal(value: Int): Int = value - 1
}
