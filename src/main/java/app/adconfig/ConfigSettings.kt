/*
 * Global ad switches; a null interval means none was given.
 */
package app.adconfig

class ConfigSettings {
    var enable: Boolean = true
    var interval: Int? = null
    var bannerInterval: Int = 0
}
