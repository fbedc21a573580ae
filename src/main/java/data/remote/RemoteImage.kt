/*
 * Loads an image from a remote base location plus a relative path and shows it through Coil's
 * AsyncImage. An access token is read once from the config store and kept across recompositions.
 * It is then sent as an Authorization header on the request, with disk caching enabled. All
 * display options pass straight through to AsyncImage.
 */
package data.remote

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.open.smart.ai.chatbot.R
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest
import config.ConfigFacade

@Composable
fun RemoteImage(
    filePath: String,
    modifier: Modifier = Modifier,
    placeholder: Int = R.drawable.ic_place_holder,
    transform: (AsyncImagePainter.State) -> AsyncImagePainter.State = AsyncImagePainter.DefaultTransform,
    onError: ((AsyncImagePainter.State) -> Unit)? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1.0f,
    colorFilter: ColorFilter? = null,
    filterQuality: FilterQuality = FilterQuality.Low
) {
    // Kept with remember so the store lookup for the github_access_token key runs only on first
    // composition, not on every recomposition.
    val token = remember {
        lazy(ConfigFacade.RemoteConfigFactory)
        lazy(ConfigFacade.StoreFactory).value.getString("github_access_token")
    }
    val context: Context = LocalContext.current

    // Raw file request authorized with the stored access token
    val request = ImageRequest.Builder(context)
    // The base comes from a system property when one is set. filePath is appended with no
    // separator, so it must be relative, e.g. "icons/a.png" after a base ending in a slash.
    request.data(System.getProperty("remote.images.baseUrl", "https://raw.githubusercontent.com/example-org/Chat_GPT_Data/main/") + filePath)
    request.placeholder(placeholder)
    request.addHeader("Accept", "application/vnd.github.v3.raw")
    request.addHeader("Authorization", "token $token")
    request.diskCachePolicy(CachePolicy.ENABLED)

    // The content description is null, so accessibility services get no label for this image.
    AsyncImage(
        request.build(),
        null,
        modifier,
        transform,
        onError,
        alignment,
        contentScale,
        alpha,
        colorFilter,
        filterQuality
    )
}
