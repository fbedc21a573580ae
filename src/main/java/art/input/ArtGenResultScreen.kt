/*
 * Draws the art result screen from ArtGeneratorScreenState. The Base64 result is decoded once per
 * result string, and those bytes feed both the image and the Download action. The loading flag
 * picks the body and gates the cards. The prompt field and the regenerate and new-image cards hand
 * their events to the caller's lambdas, so the caller owns every change to state.
 */
package art.input

import android.content.Intent
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.art.ArtComposables
import app.art.ArtGeneratorScreenState
import ui.gradient.CreditCardBadge

/**
 * The art result destination: the image decoded from the latest result (the loading card while a
 * request runs), the prompt that produced it for sharing or editing, the download and share cards,
 * and the regenerate and new-image cards. Free users see their remaining generations in the bar; back goes through
 * onBackPress, like the system back.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ArtGenResultScreen(
    state: ArtGeneratorScreenState,
    isPremium: Boolean?,
    freeGens: Int,
    onPromptShare: (TextFieldValue) -> Unit,
    artMenuModel: () -> Unit,
    onNewImage: () -> Unit,
    onBackPress: () -> Unit,
    onPremiumToggle: () -> Unit,
) {
    // Registered first so that the system back gesture runs the same onBackPress as the bar's back
    // icon, replacing the default back handling while this screen is composed.
    BackHandler(onBack = onBackPress)
    val context = LocalContext.current
    // Keyed on the result string, so the decode runs again only when a new result arrives, not on
    // each recomposition such as a prompt keystroke. With no result there are no bytes, which
    // keeps Download and Share disabled.
    val bytes = remember(state.currentBase64StringResult) { Base64.decode(state.currentBase64StringResult, Base64.DEFAULT) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = titleLambda,
                navigationIcon = { IconButton(onClick = onBackPress, content = backIconLambda) },
                actions = { if (isPremium != true) CreditCardBadge(freeGens, onPremiumToggle) },
            )
        }
    ) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).padding(16.dp).verticalScroll(rememberScrollState())
        ) {
            // Loading wins over any earlier result: while a request runs, the old image is hidden
            // and only the loading card shows.
            if (state.isLoading) {
                Column(Modifier.fillMaxWidth(), content = ArtComposables.loadingCard)
            } else if (state.currentBase64StringResult.isNotEmpty()) {
                // decodeByteArray yields null when the bytes are not an image the platform can
                // read; the image is then left out while the prompt field and cards still render.
                val image = remember(bytes) { BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.asImageBitmap() }
                if (image != null) {
                    // The height follows the requested size's ratio, so 1024 by 768 gives 1.33;
                    // the image fills the width and Fit keeps the whole picture inside that box.
                    Image(
                        bitmap = image,
                        contentDescription = state.shareTextFieldVal.text,
                        modifier = Modifier.fillMaxWidth().aspectRatio(state.size.width / state.size.height.toFloat()),
                        contentScale = ContentScale.Fit,
                    )
                }
            }
            Spacer(Modifier.height(16.dp))
            // Each edit goes to onPromptShare, and the field shows whatever the state holds
            // afterwards.
            TextField(value = state.shareTextFieldVal, onValueChange = onPromptShare, modifier = Modifier.fillMaxWidth())
            Spacer(Modifier.height(16.dp))
            // Download saves the image under the state's file name; Share sends the prompt text.
            val hasImage = !state.isLoading && bytes.isNotEmpty()
            // Both cards take weight 1, so the row splits its width evenly around the 12 dp gap.
            Row(Modifier.fillMaxWidth()) {
                Card(onClick = SaveImageAction(context, state, bytes), enabled = hasImage, modifier = Modifier.weight(1f), content = downloadCardLambda)
                Spacer(Modifier.width(12.dp))
                // Wraps a plain-text ACTION_SEND in an untitled chooser, so the user picks the
                // receiving app each time.
                Card(onClick = {
                    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, state.shareTextFieldVal.text)
                    context.startActivity(Intent.createChooser(send, null))
                }, enabled = hasImage, modifier = Modifier.weight(1f), content = shareCardLambda)
            }
            Spacer(Modifier.height(12.dp))
            Row(Modifier.fillMaxWidth()) {
                // Regenerate and New image need only an idle state, not an image, so they stay
                // usable after an empty result.
                Card(onClick = artMenuModel, enabled = !state.isLoading, modifier = Modifier.weight(1f), content = regenerateCardLambda)
                Spacer(Modifier.width(12.dp))
                Card(onClick = onNewImage, enabled = !state.isLoading, modifier = Modifier.weight(1f), content = newImageCardLambda)
            }
        }
    }
}
