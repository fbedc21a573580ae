package app.ai

/**
 * The tracking counters as the VIP tracking data store keeps them; app.tracking.model.VipTrackingInfo
 * is the copy handed out by the repository. The defaults are a fresh install.
 */
data class VipTrackingInfoPreferences(
    val isFirstInstallation: Boolean = true,
    val currentScreen: String = "",
    val answeredQuestionsCount: Int = 0,
    val currentTopic: String = "Unspecified",
    val installationTimeInEpochMillis: Long = 0L,
    val iapAfterSplashCount: Int = 0,
    val discountDialogAfterSplashCount: Int = 0,
    val assGenResCount: Int = 0,
    val artGenResCount: Int = 0,
    val isGooglePlayInAppRatingDialogShown: Boolean = false,
)
