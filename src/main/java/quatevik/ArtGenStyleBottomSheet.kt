/*
 * Shows a modal bottom sheet for picking an art-generation style, with a fixed centred title above
 * a scrolling grid of every style. Opening the sheet logs one analytics event. Each tile reports
 * its own style to the caller, who decides whether to change the selection or dismiss.
 */
package quatevik

import app.ai.QuateVik
import app.analytics.util.AnalyticsLogger
import app.theme3.AppTypography
import app.theme3.ThemeColors
import app.ui.styleItem
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.open.smart.ai.chatbot.R

/**
 * Lists every QuateVik and marks the one equal to currentStyle as selected. A tap only calls
 * onClickStyle. The sheet does not close itself; it closes only through onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun ArtGenStyleBottomSheet(
    currentStyle: QuateVik,
    onClickStyle: (QuateVik) -> Unit,
    onDismiss: () -> Unit
) {
  // The context is read during composition because the effect below needs it for logging.
  val context = LocalContext.current
  val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)

  // Keyed on Unit, the effect runs once each time the sheet enters composition, not on every
  // recomposition.
  LaunchedEffect(Unit) {
    AnalyticsLogger.logEvent(context, "more_style_show", null)
  }

  // Uses the shared handle object, so the same lambda instance is passed on every recomposition.
  ModalBottomSheet(
      onDismissRequest = onDismiss,
      sheetState = bottomSheetState,
      containerColor = ThemeColors.colorSlot88,
      dragHandle = ArtGenStyleSingletons.iconLambda
  ) {
    Text(
        text = stringResource(id = R.string.style),
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = AppTypography.displayMedium
    )

    // Only this column scrolls, and the title above stays in place.
    androidx.compose.foundation.layout.Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
    ) {
      Spacer(Modifier.height(20.dp))
      // A row holds at most four tiles, each 22% of the width, so a full row uses 88%.
      // SpaceBetween spreads the remaining 12% over its three gaps.
      FlowRow(
          modifier = Modifier
              .fillMaxWidth()
              .padding(horizontal = 12.dp),
          horizontalArrangement = Arrangement.SpaceBetween,
          verticalArrangement = Arrangement.spacedBy(12.dp),
          maxItemsInEachRow = 4
      ) {
        for (style in QuateVik.entries) {
          // Kotlin gives each loop pass a fresh style value, so every tile's click lambda reports
          // its own entry.
          styleItem(
              style = style,
              selected = style == currentStyle,
              onClickStyle = { onClickStyle(style) },
              modifier = Modifier.fillMaxSize(0.22f)
          )
        }
      }
      Spacer(Modifier.height(20.dp))
    }
  }
}
