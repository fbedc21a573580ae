package com.open.chat.gbt.ai

import analytics.session.AppUtils
import app.adconfig.Configuration2
import app.ads4.AdConfigHolder
import app.ads4.OpenAppAds
import app.di.HiltApplicationBase
import app.paywall.di.PaywallModules
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.veltelix.ads.AdmobOpenAppManager
import com.veltelix.ads.AdxOpenAppManager
import di.appModule
import feedback.FeedbackConfiguration
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * The application. HiltApplicationBase builds the Hilt singleton component before this runs; here
 * Koin gets the app's and the paywall's modules, and what the screens read later is set up.
 */
open class ChatGptApp : HiltApplicationBase() {

    override fun onCreate() {
        super.onCreate()
        // Options come from the app's own resources (google_app_id, project_id, ...).
        FirebaseApp.initializeApp(this)

        // One Koin per application: a host that creates several applications in one process
        // (tests) starts each on a fresh Koin.
        stopKoin()
        startKoin {
            androidContext(this@ChatGptApp)
            modules(appModule, PaywallModules.paywallModule)
        }

        // Loaders read the holder with !!, so it is set before any screen exists.
        AdConfigHolder.config = Configuration2()
        // The open-app ad holders take the application; the splash ad's load (AdsLoader.showOpenAppAd)
        // reads all three with !!.
        OpenAppAds.instance = OpenAppAds(this)
        AdmobOpenAppManager.instance = AdmobOpenAppManager(this)
        AdxOpenAppManager.instance = AdxOpenAppManager(this)
        // The Slack settings that feedback and purchase reports read (channel and bot token).
        AppUtils.loggerSink = FeedbackConfiguration()

        // The ad SDKs start with the application, as on a device: AdMob (its application id is the
        // manifest's meta-data) and AppLovin with MAX, the mediation its ad classes are (its SDK key
        // is read from the manifest's meta-data "applovin.sdk.key").
        MobileAds.initialize(this)
        AppLovinSdk.getInstance(this).mediationProvider = AppLovinMediationProvider.MAX
        AppLovinSdk.initializeSdk(this)
    }
}
