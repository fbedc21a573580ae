/*
 * Adapts a no-argument callback into a tap handler, ignoring the tap offset.
 */
package app.art

import androidx.compose.ui.geometry.Offset

internal class ArtInputClearFocusLambda(
  private val clearFocus: () -> Unit,
) : Function1<Offset, Unit> {
  public override fun invoke(offset: Offset) {
    clearFocus()
  }
}
