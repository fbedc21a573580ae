/*
 * Receives AppsFlyer conversion and attribution callbacks and at most writes a fixed debug log
 * line for each, without reading the conversion data, attribution data or error text. The logging
 * is gated by debugLogging, which is a constant false here, so none of the four callbacks does
 * anything at run time.
 */
package app.marketing

import android.util.Log
import com.appsflyer.AppsFlyerConversionListener

class MarketingAttributionListener : AppsFlyerConversionListener {

    /**
     * Enables debug logging of the attribution callbacks.
     */
    val debugLogging: Boolean = false

    override fun onConversionDataSuccess(conversionData: MutableMap<String, Any?>?) {
        if (debugLogging)
        Log.d("NorvexMarketingManagement", "onConversionDataSuccess: ")
    }

    override fun onConversionDataFail(error: String?) {
        if (debugLogging)
        Log.d("NorvexMarketingManagement", "onConversionDataFail: ")
    }

    override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
        if (debugLogging)
        Log.d("NorvexMarketingManagement", "onAppOpenAttribution: ")
    }

    override fun onAttributionFailure(error: String?) {
        if (debugLogging)
        Log.d("NorvexMarketingManagement", "onAttributionFailure: ")
    }
}
