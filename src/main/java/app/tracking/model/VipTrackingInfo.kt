/*
 * Immutable snapshot of per-install tracking values: the install flag and time, current screen and
 * topic, several counters, and whether the in-app rating dialog was shown.
 */
package app.tracking.model

/**
 * The defaults describe a fresh install, with every counter at zero and the rating dialog not
 * shown.
 */
data class VipTrackingInfo (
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
) {
    /**
     * Replaces the data-class toString with the fixed prefix VipTrackingInfoPreferencesIapModel
     * and lists every field in declaration order, so a new field shows up in this text only if it
     * is added here by hand.
     */
    override fun toString(): String {
        return "VipTrackingInfoPreferencesIapModel(isFirstInstallation=$isFirstInstallation, " +
                "currentScreen=$currentScreen, " +
                "answeredQuestionsCount=$answeredQuestionsCount, " +
                "currentTopic=$currentTopic, " +
                "installationTimeInEpochMillis=$installationTimeInEpochMillis, " +
                "iapAfterSplashCount=$iapAfterSplashCount, " +
                "discountDialogAfterSplashCount=$discountDialogAfterSplashCount, " +
                "assGenResCount=$assGenResCount, " +
                "artGenResCount=$artGenResCount, " +
                "isGooglePlayInAppRatingDialogShown=$isGooglePlayInAppRatingDialogShown" +
                ")"
    }
}
