/*
 * Calls the image repository through a real Retrofit client against a local image server, then
 * decodes the returned picture to check its size. A fresh server starts with each test instance
 * and is stopped after the test.
 */
package app.api

import app.ai.ImageSize
import app.ai.QuateVik
import app.ai.Result
import app.ai.TextToImageRequest
import app.ai.TextToImageResponse
import app.chat3.ArtGeneratorRepositoryImpl
import app.network.PassThroughInterceptor
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import di.BearerHeaderInterceptor
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.server.ImageGenerationServer
import java.io.ByteArrayInputStream
import java.util.Base64
import javax.imageio.ImageIO

/** Text-to-image through the app's ImageApi and its repository, against the local stand-in. */
class ServiceApisTest {
    private val server = ImageGenerationServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun textToImageGivesAPngOfTheRequestedSize() = runBlocking {
        // as app/di wires the image client: bearer header, pass-through, Moshi
        val api = Retrofit.Builder().baseUrl(server.url())
            .client(OkHttpClient.Builder().addInterceptor(BearerHeaderInterceptor()).addInterceptor(PassThroughInterceptor()).build())
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .build().create(ImageApi::class.java)

        // Sends one prompt at SIZE_512_768 in the ANIME style; the size is what the assertion
        // below checks.
        val result = ArtGeneratorRepositoryImpl(api).sendMessage(TextToImageRequest(ImageSize.SIZE_512_768, QuateVik.ANIME, listOf("a red fox")))

        // The cast fails on any non-success result, and single() requires exactly one base64
        // image.
        val base64 = (result as Result.Success<TextToImageResponse>).data!!.base64Strings.single()
        val png = ImageIO.read(ByteArrayInputStream(Base64.getDecoder().decode(base64)))
        // Width is compared first, so 512 to 768 means an image 512 wide and 768 tall.
        assertEquals(512 to 768, png.width to png.height)
    }
}
