/*
 * Wraps GetNowCardContent with v0.b_2.c into getNowCardComposable; init also passes
 * GetNowPreviewScreen.
 */
package app.promo

object GetNowPreviews {
    val getNowCardComposable: v0.a_2 = v0.b_2.c(-2028323524, GetNowCardContent, false)

    init {
        v0.b_2.c(-94984868, GetNowPreviewScreen, false)
    }
}
