/*
 * Global slot for the configuration whose isDebug flag the loaders read.
 */
package app.ads4

import app.adconfig.Configuration2

object AdConfigHolder {
    @JvmField
    var config: Configuration2? = null
}
