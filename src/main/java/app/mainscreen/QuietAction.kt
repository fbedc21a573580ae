/*
 * Do-nothing action; the preview passes it as showDailyRewardDialog.
 */
package app.mainscreen

object QuietAction : Function0<Unit> {
    override operator fun invoke() {}
}
