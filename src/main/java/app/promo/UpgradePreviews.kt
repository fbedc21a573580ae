/*
 * Wraps UpgradeCardContent into upgradeCardComposable; init also passes both upgrade preview
 * lambdas to v0.b_2.c.
 */
package app.promo

object UpgradePreviews {
    val upgradeCardComposable: v0.a_2 = v0.b_2.c(-673559627, UpgradeCardContent, false)

    init {
        v0.b_2.c(1334415188, UpgradePreviewDialog, false)
        v0.b_2.c(388506528, UpgradePreviewSheet, false)
    }
}
