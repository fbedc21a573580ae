/*
 * Draws a black bottom navigation bar from a list of items and marks as selected each item whose
 * route appears in the current back-stack destination's hierarchy. Selection comes from the nav
 * controller's back-stack flow, so it follows navigation from anywhere. A tap only calls
 * onItemClick, and the caller has to do the navigating. A selected item shows its selected icon
 * and a title in style q. Any other item shows its unselected icon and a title in style r, plus a
 * "new" badge when the watermark state flags that item's route.
 */
package app.navigation

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import app.ai.WatermarkState
import app.theme3.AppTypography
import app.theme3.ThemeColors
import com.open.smart.ai.chatbot.R

@Composable
fun BottomNavBar(
    items: List<BottomNavItem>,
    navHostController: NavHostController,
    showNewWatermarkState: WatermarkState,
    onItemClick: (BottomNavItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context: Context = LocalContext.current
    // The state starts as null until the flow emits, so no item is selected on the first frame.
    val currentEntry by navHostController.currentBackStackEntryFlow.collectAsState(initial = null)

    NavigationBar(
        modifier = modifier,
        containerColor = Color.Black,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .selectableGroup(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            items.forEach { item ->
                val isSelected = currentEntry?.destination?.hierarchy?.any {
                    it.route == item.getRoute()
                } == true
                // Whether the "new" badge is shown for this item
                val isNewLabelVisible by remember(showNewWatermarkState) {
                    mutableStateOf(
                        when(item.getRoute()) {
                            "ass_cat_list" -> {
                                showNewWatermarkState.isAssistantNew
                            }
                            VoiceDestination.getRoute() -> {
                                showNewWatermarkState.isVoiceAssistantNew
                            }
                            else -> {
                                false
                            }
                        }
                    )
                }

                // Each column has weight 1, so the items split the row width evenly and the whole
                // column is the tap target.
                Column(
                    modifier = Modifier
                        .clickable {
                            onItemClick(item)
                        }
                        .weight(1f)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Selection takes priority, so a selected item never shows the badge even when
                    // its flag is true.
                    if (isSelected) {
                        Spacer(Modifier.height(12.dp))
                        Icon(
                            painter = painterResource(item.getIconRes()),
                            contentDescription = null,
                            modifier = Modifier,
                            tint =  ThemeColors.G,
                        )
                    } else if (isNewLabelVisible) {
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.TopCenter
                        ) {
                            // The icon moves down by 12dp, which matches the 12dp spacer in the
                            // other two branches so the icons line up across items.
                            Icon(
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .padding(top = 12.dp),
                                painter = painterResource(item.getLabelRes()),
                                contentDescription = null,
                                tint = ThemeColors.G,
                            )
                            // The badge is anchored at the top center and shifted right by 72dp of
                            // start padding and down by 5dp, so it sits beside the icon.
                            Icon(
                                painter = painterResource(R.drawable.ic_new_watermark), contentDescription = null,
                                modifier = Modifier
                                    .align(Alignment.TopCenter)
                                    .padding(start = 72.dp, top = 5.dp, end = 0.dp, bottom = 0.dp),
                                tint = ThemeColors.G,
                            )
                        }
                    } else {
                        Spacer(Modifier.height(12.dp))
                        Icon(
                            painter = painterResource(item.getLabelRes()),
                            contentDescription = null,
                            modifier = Modifier,
                            tint =  ThemeColors.G
                        )
                    }
                    // There is a 5dp gap between icon and title in all three branches.
                    Spacer(Modifier.height(5.dp))
                    // Only the text style differs between selected and unselected titles; each is
                    // one line, cut off with an ellipsis.
                    if (isSelected) {
                        Text(
                            text = stringResource(item.getName()),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = AppTypography.q
                        )
                    } else {
                        Text(
                            text = stringResource(item.getName()),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = AppTypography.r
                        )
                    }
                }
            }
        }
    }
}
