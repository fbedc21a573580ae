package ads.startapp

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ads5.BannerLoader as NativeLoadCallback
import app.ads5.NativeAdLoader
import com.veltelix.ads.NativeAdView
import com.open.smart.ai.chatbot.R
import com.startapp.sdk.ads.nativead.NativeAdPreferences
import com.startapp.sdk.ads.nativead.StartAppNativeAd

class StartAppNativeAdLoader: NativeAdLoader {

    // Loaded start.io native ad
    var nativeAd: StartAppNativeAd? = null

    /**
     * Replaces any earlier nativeAd and returns before loading completes; the outcome reaches the
     * callback through NativeAdLoadListener.
     */
    override fun prepare(
        context: Context,
        callback: NativeLoadCallback
    ): NativeAdLoader {
        nativeAd = StartAppNativeAd(context)

// 2. Create preferences for your native ad
        val nativePrefs = NativeAdPreferences()
            .setAdsNumber(1)                    // Number of ads to load
            .setAutoBitmapDownload(true)         // Download icon/image automatically
            .setPrimaryImageSize(2)

// 3. Listener to know if ad loaded
        val adListener = NativeAdLoadListener(this, callback)

// 4. Load the ad
        nativeAd?.loadAd(nativePrefs, adListener)

        return this
    }

    override fun populate(view: NativeAdView) {
        val nativeAds = nativeAd?.nativeAds
        // With nothing loaded the container is hidden rather than left showing an earlier ad or an
        // empty layout.
        if (nativeAds.isNullOrEmpty()) {
            view.visibility = View.GONE
            return
        } else {
            view.visibility = View.VISIBLE
        }

        // nativeAd cannot be null here because its nativeAds list was non-empty.
        val ad = nativeAd!!

        val nativeAdDetails = ad.nativeAds[0]
// Inflate the start.io native ad layout
        val adLayout = LayoutInflater.from(view.context)
            .inflate(R.layout.startio_native_ad_view, view, false)

        val icon = adLayout.findViewById<ImageView>(R.id.native_icon_image)!!
        val title = adLayout.findViewById<TextView>(R.id.native_title)!!
        val description = adLayout.findViewById<TextView>(R.id.native_text)!!
        val adBanner = adLayout.findViewById<ImageView>(R.id.native_main_image)!!
        val sponsoredTextView = adLayout.findViewById<TextView>(R.id.native_sponsored_text_view)!!
        val callToAction = adLayout.findViewById<TextView>(R.id.native_cta)!!
        val category = adLayout.findViewById<TextView>(R.id.native_category_text)!!


        // Set the ad icon
        icon.setImageBitmap(nativeAdDetails.secondaryImageBitmap)
        // Set the ad banner
        adBanner.setImageBitmap(nativeAdDetails.imageBitmap)
        // Set the ad title
        title.text = nativeAdDetails.title
        // Set the ad description
        description.text = nativeAdDetails.description
        // Set the button call to action
        callToAction.text = nativeAdDetails.callToAction

        category.text = nativeAdDetails.category

        // The sponsored line shows the install count, not a sponsor label.
        sponsoredTextView.text = nativeAdDetails.installs

// registering for Native Ad Interactions
        nativeAdDetails.registerViewForInteraction(callToAction)
        // Clearing first keeps repeated populate calls from stacking layouts inside the container.
        view.removeAllViews()
        view.addView(adLayout)
    }
}
