/*
 * Holds startup ad settings. toString leaves out enableKey and labels its output "Configuration".
 */
package app.adconfig

data class Configuration2 (val startAppId: String = "", val defaultAds: String = "",
                       @JvmField val isDebug: Boolean = false, val testDeviceIds: List<String> = emptyList()) {
    val enableKey: String = "enable"

    override fun toString(): String {
        return "Configuration(startAppId=" + this.startAppId + ", defaultAds=" + this.defaultAds + ", isDebug=" + this.isDebug + ", testDeviceIds=" + this.testDeviceIds + ')'
    }
}
