/*
 * Contract that is started and takes a NativeAdLoader as listener.
 */
package app.ads5

interface BannerLoader {
    fun start()
    fun setListener(listener: NativeAdLoader)
}
