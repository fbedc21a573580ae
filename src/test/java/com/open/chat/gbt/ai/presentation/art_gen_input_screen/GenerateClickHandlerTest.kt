/*
 * Follows the Art tab's generate click for a free user who has credits, from the click handler to
 * the result screen, with the image request going to an ImageGenerationServer. The ad singletons
 * are reset first, so the interstitial step runs on a default Configuration2. After the 100 ms
 * hand-over the result screen flag is already set while the request may still be running, so the
 * test waits for loading to end before it checks the error.
 */
package com.open.chat.gbt.ai.presentation.art_gen_input_screen

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import app.adconfig.AdConfigManager
import app.adconfig.Configuration2
import app.ads4.AdConfigHolder
import app.ads4.AdManager
import app.api.ImageApi
import app.chat3.ArtGeneratorRepositoryImpl
import app.presentation.settings.SharedState
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import screens.awaitOnMain
import stubs.server.ImageGenerationServer

/** Art tab: a free user with credits generates, and the result screen opens after the interstitial step. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GenerateClickHandlerTest {
    private val server = ImageGenerationServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun freeUserWithCreditsGetsTheResultScreenAfterTheAd() {
        // Resets the shared ad state so earlier tests in the same process leave no configuration
        // or managers behind.
        AdConfigHolder.config = Configuration2()
        AdConfigManager.instance = null
        AdManager.instance = null
        // A plain Activity moved to created is enough for the handler's host.
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        val vm = ArtGeneratorScreenViewModel(ArtGeneratorRepositoryImpl(
            Retrofit.Builder().baseUrl(server.url())
                .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
                .build().create(ImageApi::class.java)
        ))
        vm.onAction(ScreenAction.PromptTextFieldChange(TextFieldValue("a fox")))

        // Invoked once with isPremium false and a credit count of 2, so the free path that uses a
        // credit runs.
        GenerateClickHandler(SharedState(isPremium = false), vm, activity, mutableStateOf(2))()
        // With ads off the interstitial step hands over 100 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        // The flag is set as soon as the step hands over, before the network answer arrives.
        assertTrue(vm.state.value.toShowResultScreen)
        awaitOnMain { !vm.state.value.isLoading }
        assertEquals(null, vm.state.value.error)
    }
}
