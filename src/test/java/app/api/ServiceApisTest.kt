package app.api

import app.network.PassThroughInterceptor
import com.google.firebase.auth.FirebaseAuth
import com.open.chat.gbt.ai.data.model.ChatCompletionsBodyDto
import com.open.chat.gbt.ai.data.model.TextPromptDto
import com.open.chat.gbt.ai.data.model.TextToImageBodyDto
import com.open.chat.gbt.ai.data.model.TurboMessageDto
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import di.AuthenticationInterceptor
import di.BearerHeaderInterceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.server.ChatCompletionsServer
import stubs.server.ImageGenerationServer
import java.io.ByteArrayInputStream
import java.util.Base64
import javax.imageio.ImageIO

/** The app's HTTP APIs and interceptors against the local stand-in servers. */
class ServiceApisTest {
    private val chatServer = ChatCompletionsServer().start()
    private val imageServer = ImageGenerationServer().start()

    @After
    fun stop() {
        chatServer.stop()
        imageServer.stop()
    }

    private inline fun <reified T> api(url: String, vararg interceptors: Interceptor): T {
        val client = OkHttpClient.Builder().apply { interceptors.forEach { addInterceptor(it) } }.build()
        return Retrofit.Builder().baseUrl(url).client(client)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .build().create(T::class.java)
    }

    @Test
    fun chatCompletionAnswersTheUserMessage() = runBlocking {
        val auth = AuthenticationInterceptor(FirebaseAuth.getInstance(), CoroutineScope(Dispatchers.IO))
        val completions: CompletionsApi = api(chatServer.url(), auth, PassThroughInterceptor())

        val response = completions.createChatCompletion(
            ChatCompletionsBodyDto("gpt-3.5-turbo", listOf(TurboMessageDto("user", "Tell me about owls")), maxTokens = 200)
        )

        val body = response.body()!!
        assertTrue(body.choices.single().message.content, body.choices.single().message.content.contains("Tell me about owls"))
        assertTrue(body.usage.totalTokens > 0)
    }

    @Test
    fun textToImageGivesAPngOfTheRequestedSize() = runBlocking {
        val images: ImageApi = api(imageServer.url(), BearerHeaderInterceptor(), PassThroughInterceptor())

        val response = images.createImage(TextToImageBodyDto(height = 64, width = 96, stylePreset = null, textPrompts = listOf(TextPromptDto("a red fox"))))

        val png = ImageIO.read(ByteArrayInputStream(Base64.getDecoder().decode(response.body()!!.artifacts.single().base64)))
        assertEquals(96 to 64, png.width to png.height)
    }
}
