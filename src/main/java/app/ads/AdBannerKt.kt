/*
 * Renders a full-width white ad slot that shows a shimmer placeholder until an ad loader reports a
 * state other than LoadingState.LOADING. The loader is chosen by adKey: "banner_main" goes to
 * showPositionedBannerAd and any other key goes to showBannerAd. Both loaders receive the same
 * position and a callback that writes the reported state into one remembered holder. Each write
 * recomposes the slot, so the placeholder disappears once the state leaves LOADING and returns if
 * LOADING is reported again.
 */
package app.ads

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ads2.BannerPosition
import app.chat2.LoadingState
import app.ui.shimmerEffect
import com.open.smart.ai.chatbot.R
import androidx.compose.ui.graphics.Color

@Composable
fun AdBannerContent(
    adKey: String,
    position: BannerPosition
) {

    // Remembered without keys, so the reported state survives recomposition but is not reset when
    // adKey or position change. It starts at LOADING so the first frame shows the placeholder.
    val isDialog = remember { mutableStateOf(LoadingState.LOADING) }

    Column(
        modifier = Modifier.fillMaxWidth()
        , verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Box stacks its children, so whatever the loader below draws is overlaid on the
        // placeholder column in the same white area rather than placed after it.
        Box(
            modifier = Modifier.fillMaxWidth()
                .background(color = Color.White)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally

            ) {
                // Shimmer placeholder shown until the ad reports another state
                if (isDialog.value == LoadingState.LOADING) {
                    // Placeholder row: the ad icon, a 7dp gap, a 58dp shimmer square, an 8dp gap,
                    // then a column of three shimmer bars.
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.img_ads),
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.CenterVertically)
                        )
                        Spacer(modifier = Modifier.width(7.dp))
                        Column(
                            modifier = Modifier.size(58.dp)
                                .shimmerEffect(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {}
                        Spacer(modifier = Modifier.width(8.dp))
                        Column(
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The bars are 134x24, 187x16 and 94x16 dp with 1dp spacers, so the
                            // text column is 24+1+16+1+16 = 58dp tall, matching the square beside
                            // it.
                            Column(
                                modifier = Modifier.width(134.dp).height(24.dp)
                                    .shimmerEffect(),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {}
                            Spacer(modifier = Modifier.height(1.dp))
                            Column(
                                modifier = Modifier.width(187.dp).height(16.dp)
                                    .shimmerEffect(),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {}
                            Spacer(modifier = Modifier.height(1.dp))

                            Column(
                                modifier = Modifier.width(94.dp).height(16.dp)
                                    .shimmerEffect(),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {}
                        }


                    }
                }

            }
            // Exact, case-sensitive match, so every other key, including unknown ones, takes the
            // showBannerAd path. Both lambdas only store the reported state, so the loaders
            // control the placeholder only through this callback.
            if (adKey=="banner_main") showPositionedBannerAd(adKey,position,{
                isDialog.value = it
            })
            else showBannerAd(adKey,position,{
                isDialog.value = it
            })

        }
    }

}
