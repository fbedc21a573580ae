/*
 * Holds the parsed ad settings and the ad units listed under each placement key.
 */
package app.adconfig

class AdManagerConfig {
    var configs: ConfigSettings? = null
    var units: Map<String, List<AdUnitItem>>? = null
}
