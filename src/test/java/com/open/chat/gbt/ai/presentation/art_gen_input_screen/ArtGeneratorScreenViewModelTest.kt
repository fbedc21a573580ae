/*
 * Runs ArtGeneratorScreenViewModel against an ImageGenerationServer through the app's own
 * ArtGeneratorRepositoryImpl and a Retrofit ImageApi. Actions are sent in the order the screen
 * would send them: prompt, then size, then generate. The test then waits on the main looper until
 * loading ends and checks the resulting state. A success must decode to a PNG of the chosen size,
 * and a failing path must leave an empty result and the error text.
 */
package com.open.chat.gbt.ai.presentation.art_gen_input_screen

import androidx.compose.ui.text.input.TextFieldValue
import app.ai.ImageSize
import app.api.ImageApi
import app.chat3.ArtGeneratorRepositoryImpl
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import screens.awaitOnMain
import stubs.server.ImageGenerationServer
import java.io.ByteArrayInputStream
import java.util.Base64
import javax.imageio.ImageIO

/** The image generator's view model asks the stand-in image server through the app's repository. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ArtGeneratorScreenViewModelTest {
    private val server = ImageGenerationServer().start()

    @After
    fun stop() = server.stop()

    /**
     * Uses Moshi with the Kotlin reflection adapter here too, so the DTOs are read as the app
     * reads them.
     */
    private fun viewModel(baseUrl: String) = ArtGeneratorScreenViewModel(
        ArtGeneratorRepositoryImpl(
            Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
                .build().create(ImageApi::class.java)
        )
    )

    @Test
    fun generatesAnImageOfTheChosenSizeFromThePrompt() {
        val vm = viewModel(server.url())
        // The prompt keeps its spaces, and the share text is expected to keep them exactly.
        vm.onAction(ScreenAction.PromptTextFieldChange(TextFieldValue("  a lighthouse at dawn ")))
        // 512 by 768, so the decoded image must be 512 wide and 768 high.
        vm.onAction(ScreenAction.ClickSize(ImageSize.SIZE_512_768))
        vm.onAction(ScreenAction.ClickGenerate)

        awaitOnMain { !vm.state.value.isLoading }

        val state = vm.state.value
        // The result is a Base64 string that is decoded and read as an image with ImageIO.
        val png = ImageIO.read(ByteArrayInputStream(Base64.getDecoder().decode(state.currentBase64StringResult)))
        assertEquals(512 to 768, png.width to png.height)
        assertEquals("  a lighthouse at dawn ", state.shareTextFieldVal.text)
        assertEquals(null, state.error)
    }

    @Test
    fun aFailedRequestLeavesNoImageAndAnError() {
        // Replacing the path makes every request miss the server's route, so the call fails.
        val vm = viewModel(server.url().replace("/v1/generation/", "/nowhere/"))
        vm.onAction(ScreenAction.PromptTextFieldChange(TextFieldValue("a fox")))
        vm.onAction(ScreenAction.ClickGenerate)

        awaitOnMain { !vm.state.value.isLoading }

        // On failure the result stays empty and the error carries the repository's message.
        assertEquals("" to "Response error happened!", vm.state.value.currentBase64StringResult to vm.state.value.error)
    }
}
