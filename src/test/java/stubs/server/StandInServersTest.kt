package stubs.server

import app.api.ImageApi
import com.open.chat.gbt.ai.data.model.BodyDto
import com.open.chat.gbt.ai.data.model.ChatCompletionsBodyDto
import com.open.chat.gbt.ai.data.model.ChatCompletionsResponseDto
import com.open.chat.gbt.ai.data.model.ResponseDto
import com.open.chat.gbt.ai.data.model.TextPromptDto
import com.open.chat.gbt.ai.data.model.TextToImageBodyDto
import com.open.chat.gbt.ai.data.model.TurboMessageDto
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.ByteArrayInputStream
import java.nio.file.Files
import java.util.Base64
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The stand-in servers do their work over HTTP, in the JSON the app's DTOs read. */
class StandInServersTest {
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val http = OkHttpClient()

    private fun post(url: String, json: String, auth: String? = null): String {
        val request = Request.Builder().url(url).post(json.toRequestBody("application/json".toMediaType()))
        auth?.let { request.header("Authorization", it) }
        return http.newCall(request.build()).execute().use { it.body!!.string() }
    }

    private fun <T> withServer(server: StandInServer, block: (String) -> T): T =
        try { block(server.start().url()) } finally { server.stop() }

    @Test
    fun chatServerAnswersFromTheMessagesWithTokenCountsAndCutsAtMaxTokens() = withServer(ChatCompletionsServer()) { url ->
        fun ask(maxTokens: Int): ChatCompletionsResponseDto {
            val body = ChatCompletionsBodyDto(
                "gpt-3.5-turbo",
                listOf(TurboMessageDto("system", "Be brief."), TurboMessageDto("user", "What is a cat?")),
                maxTokens = maxTokens
            )
            val json = post(url + "chat/completions", moshi.adapter(ChatCompletionsBodyDto::class.java).toJson(body))
            return moshi.adapter(ChatCompletionsResponseDto::class.java).fromJson(json)!!
        }

        val full = ask(100)
        assertEquals("You said: \"What is a cat?\". That is message 1 of this conversation.", full.choices.single().message.content)
        assertEquals("stop", full.choices.single().finishReason)
        assertEquals(listOf(8L, 19L, 27L), listOf(full.usage.promptTokens, full.usage.completionTokens, full.usage.totalTokens))

        val cut = ask(3)
        assertEquals("You said:", cut.choices.single().message.content)
        assertEquals("length", cut.choices.single().finishReason)
        assertEquals(3L, cut.usage.completionTokens)

        val legacy = moshi.adapter(ResponseDto::class.java)
            .fromJson(post(url + "completions", moshi.adapter(BodyDto::class.java).toJson(BodyDto("davinci", "Hi there", maxTokens = 2))))!!
        assertEquals(listOf("You said", "length"), legacy.choices.single().let { listOf(it.text, it.finishedReason) })
        assertEquals(listOf(2L, 2L, 4L), listOf(legacy.usage.promptTokens, legacy.usage.completionTokens, legacy.usage.totalTokens))
    }

    @Test
    fun imageServerDrawsAPngOfTheRequestedSizeInThePromptsColour() = withServer(ImageGenerationServer()) { url ->
        val api = Retrofit.Builder().baseUrl(url).addConverterFactory(MoshiConverterFactory.create(moshi)).build()
            .create(ImageApi::class.java)
        val body = TextToImageBodyDto(height = 96, width = 64, stylePreset = "photographic", textPrompts = listOf(TextPromptDto("a red fox")))

        val artifact = runBlocking { api.createImage(body) }.body()!!.artifacts.single()

        val image = ImageIO.read(ByteArrayInputStream(Base64.getDecoder().decode(artifact.base64)))
        assertEquals(64 to 96, image.width to image.height)
        assertEquals(ImageGenerationServer.colorOf("a red fox"), image.getRGB(63, 95) and 0xffffff)
    }

    @Test
    fun slackServerRecordsPostedMessagesAndRefusesOnesWithoutText() {
        val server = SlackServer()
        withServer(server) { url ->
            val ok = post(url + "chat.postMessage", """{"channel":"C1","text":"[Android] New Feedback: hi"}""", "Bearer t")
            val refused = post(url + "chat.postMessage", """{"channel":"C1"}""")
            assertTrue(ok, ok.contains("\"ok\":true"))
            assertTrue(refused, refused.contains("\"ok\":false"))
        }
        val message = server.messages().single()
        assertEquals(listOf("C1", "[Android] New Feedback: hi", "Bearer t"), listOf(message.channel, message.text, message.authorization))
    }

    @Test
    fun remoteImageServerServesFilesOfItsFolder() {
        val folder = Files.createTempDirectory("remote-images")
        Files.createDirectories(folder.resolve("topics"))
        Files.write(folder.resolve("topics/cat.png"), byteArrayOf(1, 2, 3))
        withServer(RemoteImageServer(folder)) { url ->
            http.newCall(Request.Builder().url(url + "topics/cat.png").build()).execute().use {
                assertEquals("image/png", it.header("Content-Type"))
                assertEquals(listOf<Byte>(1, 2, 3), it.body!!.bytes().toList())
            }
            assertEquals(404, http.newCall(Request.Builder().url(url + "topics/dog.png").build()).execute().use { it.code })
        }
    }
}
