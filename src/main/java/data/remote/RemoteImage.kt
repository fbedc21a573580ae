package data.remote

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.open.smart.ai.chatbot.R
import config.ConfigProviders
import config.ConfigStore
import f1.v_2
import provider.ResponseMapper
import s1.f_2
import us.s_2
import v5.c_2
import v5.n_2

@Composable
fun RemoteImage(
    filePath: String,
    modifier: Modifier = Modifier,
    placeholder: Int = R.drawable.ic_place_holder,
    transform: (c_2.b_2) -> c_2.b_2 = c_2.w,
    onError: ((c_2.b_2) -> Unit)? = null,
    alignment: a1.a_2 = a1.a_2.a_3.e,
    contentScale: f_2 = f_2.a_2.a,
    alpha: Float = 1.0f,
    colorFilter: v_2? = null,
    filterQuality: Int = 1
) {
    // remember keeps the token across recompositions, so a changed stored value is only read again
    // once this call leaves composition.
    val token = remember {
        ResponseMapper.lazyInstance(ConfigProviders.b.c)
        (ResponseMapper.lazyInstance(ConfigProviders.a.c).value as ConfigStore).getString("github_access_token")
    }
    val context: Context = LocalContext.current

    // Raw file request authorized with the stored access token
    val request = e6.f_2.a_2(context)
    // filePath is appended as given, without encoding, under the main branch of the repository.
    request.c = "https://raw.githubusercontent.com/example-org/Chat_GPT_Data/main/$filePath"
    request.z = placeholder
    request.A = null
    // The header holder is created on first use; re-reading request.n before each header keeps
    // both in the same holder.
    var acceptHeaders = request.n
    if (acceptHeaders == null) {
        acceptHeaders = s_2.a_2()
        request.n = acceptHeaders
    }
    // This media type makes GitHub return the raw file body instead of JSON metadata.
    acceptHeaders.a("Accept", "application/vnd.github.v3.raw")
    var authHeaders = request.n
    if (authHeaders == null) {
        authHeaders = s_2.a_2()
        request.n = authHeaders
    }
    authHeaders.a("Authorization", "token $token")
    request.L = 1

    // The request is rebuilt on every recomposition; only the token is remembered.
    n_2.a(
        request.a(),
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
