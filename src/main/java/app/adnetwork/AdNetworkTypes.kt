package app.adnetwork

/**
 * The ad networks a config unit can name, in code order: code 1 is ADMOB, 2 STARTAPP, 3 APPLOVIN
 * (MAX), 4 ADX (Ad Manager), 5 UNKNOWN, 6 CUSTOM. The loaders match a unit's "network" string
 * against the lowercase name, so "admob" selects code 1 and "adx" code 4.
 */
enum class AdNetwork {
    ADMOB, STARTAPP, APPLOVIN, ADX, UNKNOWN, CUSTOM
}

object AdNetworkTypes {
    /**
     * The first [count] network codes, starting at 1.
     */
    @JvmStatic
    fun codes(count: Int): IntArray = IntArray(count) { it + 1 }

    /**
     * The enum name of the network with the given code.
     */
    @JvmStatic
    fun nameOf(code: Int): String = AdNetwork.values()[code - 1].name
}
