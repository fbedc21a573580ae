package com.open.chat.gbt.ai

import android.Manifest
import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.speech.SpeechRecognizer
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.feedback.ui.RatingDialogFragment
import com.google.firebase.firestore.FirebaseFirestore
import com.open.smart.ai.iap.ui.PurchaseActivity
import java.io.ByteArrayOutputStream
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowTextToSpeech
import stubs.server.ChatCompletionsServer
import stubs.server.ImageGenerationServer

/** A free user on the shipped remote defaults (3 free messages) against the stand-in chat and image servers. */
@RunWith(RobolectricTestRunner::class)
class FreeUserTest : LaunchedApp() {
    private val chat = ChatCompletionsServer().start()
    private val images = ImageGenerationServer().start()

    @Before
    fun servers() {
        System.setProperty("chat.completions.baseUrl", chat.url())
        System.setProperty("image.generation.baseUrl", images.url())
    }

    @After
    fun stopServers() {
        chat.stop()
        images.stop()
    }

    private fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    /** Answers come from the server's thread, stored counts from DataStore's, both through the looper; answers are
     *  typed out on the compose clock. */
    private fun until(done: () -> Boolean) {
        repeat(200) { if (!done()) { Thread.sleep(50); idleOneSecond(); compose.mainClock.advanceTimeBy(1_000) } }
        assertTrue(done())
    }

    /** The messages the Firestore stand-in holds in its Feedbacks collection. */
    private fun feedbacks(): List<Any?> {
        val documents = FirebaseFirestore::class.java.getDeclaredField("documents").apply { isAccessible = true }
        return (documents.get(FirebaseFirestore.getInstance()) as Map<*, *>).filterKeys { "$it".startsWith("Feedbacks/") }.values.map { (it as Map<*, *>)["message"] }
    }

    private fun clickSend() = clickControl { all -> all.indices.maxBy { all[it].right + all[it].bottom } }

    private fun ask(question: String) {
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(question)
        clickSend()
        until { shown("You said: \"$question\"") && shown("Regenerate") }
    }

    @Test
    fun aFreeUserGetsAnswersUntilTheFreeMessagesAreUsed() {
        ActivityScenario.launch<Activity>(launcher()).use { scenario ->
            getStarted(scenario)
            // "Let's talk" shows a question once the topics are there, and opens a chat that asks it
            val card = compose.onAllNodes(hasText("Let's talk").and(hasClickAction()))
            val question = { card.fetchSemanticsNodes().firstOrNull()?.config?.get(SemanticsProperties.Text)?.first()?.text.orEmpty() }
            until { question().isNotEmpty() && question() != "Let's talk" }
            val asked = question()
            card[0].performClick()
            until { shown("3 free messages left") }
            compose.onAllNodes(hasSetTextAction())[0].assert(hasText(asked))
            clickSend()
            until { shown("You said: \"$asked\"") && shown("Regenerate") }
            // a dislike asks why, and the ticked reason goes out as feedback
            compose.onAllNodes(hasContentDescription("dislike"))[0].performClick()
            waitFor("What was wrong with this answer?")
            compose.onNodeWithText("It is not helpful").performClick()
            compose.onNodeWithText("Send").performClick()
            until { !shown("What was wrong with this answer?") }
            assertTrue(feedbacks().contains("[Android] Dislike: It is not helpful"))
            // the field is empty again, so the next send carries its own question only
            ask("Name two primes")
            // two answers count two: one free message is left and the rating prompt (a View dialog of Material
            // buttons in the app's theme) asks at two
            until { shown("1 free message left") }
            until {
                var rating = false
                scenario.onActivity { rating = (it as FragmentActivity).supportFragmentManager.fragments.any { f -> f is RatingDialogFragment && f.dialog?.isShowing == true } }
                rating
            }
            ask("Is 7 prime?")
            until { shown("0 free message left") }
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("One more")
            clickSend()
            until { shown("You have used all your free messages") }
            compose.onNodeWithText("You said: \"One more\"", substring = true).assertDoesNotExist()
            // the refused question leaves the field, and the chat keeps its answers
            compose.onAllNodes(hasSetTextAction())[0].assert(!hasText("One more"))
            assertTrue(shown("You said: \"Is 7 prime?\""))
        }
    }

    @Test
    fun aFreeUsersAnswerInANewChatFromHomeUsesOneFreeMessage() {
        ActivityScenario.launch<Activity>(launcher()).use { scenario ->
            getStarted(scenario)
            compose.onAllNodes(hasText("Chat").and(hasClickAction()))[0].performClick()
            until { shown("3 free messages left") }
            ask("What is a prime?")
            until { shown("2 free messages left") }
        }
    }

    /** The Voice tab, with the microphone allowed, after onboarding and the paywall. */
    private fun openVoiceTab(scenario: ActivityScenario<Activity>) {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        getStarted(scenario)
        compose.onNodeWithText("Voice").performClick()
        waitFor("Auto")
        // the tab's entry is started once its transition is over; then its free-message count arrives
        repeat(2) { idleOneSecond(); compose.mainClock.advanceTimeBy(1_000) }
    }

    /** A tap on the microphone, and the recogniser hears [question]. */
    private fun speak(question: String) {
        compose.onNodeWithContentDescription("Tap to speak").performClick()
        idleOneSecond()
        val heard = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(question)) }
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard)
    }

    @Test
    fun aFreeUsersVoiceQuestionUsesOneFreeMessageAndAtZeroTheNextOpensThePurchaseScreen() {
        ActivityScenario.launch<Activity>(launcher()).use { scenario ->
            openVoiceTab(scenario)
            for (question in listOf("First question", "Second question", "Third question")) {
                speak(question)
                // answered and read aloud: the microphone is free again
                until { shown("You said: \"$question\"") && compose.onAllNodes(hasContentDescription("Tap to speak")).fetchSemanticsNodes().isNotEmpty() }
            }
            scenario.onActivity { shadowOf(it).clearNextStartedActivities() }
            compose.onNodeWithContentDescription("Tap to speak").performClick()
            scenario.onActivity { assertEquals(PurchaseActivity::class.java.name, shadowOf(it).nextStartedActivity.component!!.className) }
        }
    }

    @Test
    fun aVoiceAnswerIsSpokenInTheLanguageChosenInTheSheet() {
        ActivityScenario.launch<Activity>(launcher()).use { scenario ->
            openVoiceTab(scenario)
            compose.onNodeWithText("Auto").performClick()
            waitFor("Español")
            compose.onNodeWithText("Español").performClick()
            compose.onNodeWithText("Apply").performClick()
            idleOneSecond()
            speak("Hola")
            until { shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText?.contains("Hola") == true }
            assertEquals(Locale.forLanguageTag("es-ES"), shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).currentLanguage)
        }
    }

    @Test
    fun theArtTabTurnsAPromptIntoAnImageThatDownloads() {
        ActivityScenario.launch<Activity>(launcher()).use { scenario ->
            getStarted(scenario)
            compose.onAllNodes(hasText("Art generator").and(hasClickAction()))[0].performClick()
            waitFor("Generate")
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("A red fox")
            compose.onAllNodes(hasText("Generate").and(hasClickAction()))[0].performClick()
            until { compose.onAllNodes(hasContentDescription("A red fox")).fetchSemanticsNodes().isNotEmpty() }
            // MediaStore has no provider under Robolectric: its first insert is <images>/1, whose stream the test holds
            val saved = ByteArrayOutputStream()
            scenario.onActivity {
                shadowOf(it.contentResolver).setNextDatabaseIdForInserts(0)
                shadowOf(it.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), saved)
            }
            compose.onNodeWithText("Download").performScrollTo().performClick()
            scenario.onActivity {
                val insert = shadowOf(it.contentResolver).insertStatements.single { s -> s.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }
                assertTrue(insert.contentValues.getAsString(MediaStore.Images.Media.DISPLAY_NAME).endsWith(".png"))
            }
            assertEquals("PNG", String(saved.toByteArray(), 1, 3))
        }
    }
}
