package com.open.chat.gbt.ai

import android.app.Activity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.espresso.Espresso
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import com.qonversion.android.sdk.QonversionTestHook
import stubs.server.ChatCompletionsServer

/** A chat started from home, in a process of its own (surefire forks one per class): the premium user it
 *  needs leaves process-wide state that StartTest's free user must not meet. */
@RunWith(RobolectricTestRunner::class)
class ChatHistoryTest : LaunchedApp() {
    private val server = ChatCompletionsServer().start()

    @Before
    fun premiumUserAndChatServer() {
        System.setProperty("chat.completions.baseUrl", server.url())
        QonversionTestHook.grantEntitlementForTest("android_ai_entitle")
    }

    @After
    fun stopServer() = server.stop()

    /** A premium user goes straight home once the splash's 800 ms are over. */
    private fun getStartedAsPremium() {
        waitFor("Get started")
        compose.onNodeWithText("Get started").performClick()
        idleOneSecond()
        compose.mainClock.advanceTimeBy(1_000)
        waitFor("No chats yet")
    }

    /** The answer comes from the server on a thread of its own, then through the looper, and is typed out a
     *  word at a time on the compose clock; "Regenerate" shows again once it is all there. */
    private fun answerTypedOut() {
        idleOneSecond()
        repeat(200) {
            if (compose.onAllNodes(hasText("Regenerate")).fetchSemanticsNodes().isEmpty()) {
                Thread.sleep(50)
                idleOneSecond()
                compose.mainClock.advanceTimeBy(1_000)
            }
        }
    }

    /** The stored sessions reach the screen from Room's thread through the looper. */
    private fun arrives(text: String) {
        idleUntil { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
        waitFor(text)
    }

    @Test
    fun aChatStartedFromHomeIsListedInItsHistoryAndReopensFromThere() {
        val answer = "You said: \"What is a prime?\". That is message 1 of this conversation."
        ActivityScenario.launch<Activity>(launcher()).use {
            getStartedAsPremium()
            compose.onAllNodes(hasText("Chat").and(hasClickAction()))[0].performClick()
            // the "start chat" interstitial step hands on through a Handler delay
            repeat(3) { idleOneSecond() }
            waitFor("Message")
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("What is a prime?")
            clickControl { all -> all.indices.maxBy { all[it].right + all[it].bottom } }
            answerTypedOut()
            waitFor(answer)
            Espresso.pressBack()
            waitFor("View all")
            compose.onAllNodes(hasText("What is a prime?", substring = true))[0].performScrollTo().performClick()
            repeat(3) { idleOneSecond() }
            waitFor("Regenerate")
            compose.onNodeWithText(answer).assertExists()
            Espresso.pressBack()
            waitFor("View all")
            compose.onNodeWithText("View all").performScrollTo().performClick()
            waitFor("History")
            compose.onAllNodes(hasText("What is a prime?", substring = true))[0].performClick()
            repeat(3) { idleOneSecond() }
            waitFor("Regenerate")
            Espresso.pressBack()
            waitFor("History")
            // "Select all" turns into "Unselect all"; "Delete all" empties the history after its confirm dialog
            clickControl { all -> all.indices.filter { all[it].top < 64f }.maxBy { all[it].right } }
            compose.onNodeWithText("Select").performClick()
            compose.onNodeWithText("Select all").performClick()
            waitFor("Unselect all")
            clickControl { all -> all.indices.filter { all[it].top < 64f }.maxBy { all[it].right } }
            // the menu's delete-all row reacts on its icon only
            compose.onNode(hasClickAction().and(hasAnySibling(hasText("Delete all"))).and(hasText("Select").not()), useUnmergedTree = true).performClick()
            compose.onAllNodes(hasText("Delete").and(hasClickAction())).let { it[it.fetchSemanticsNodes().size - 1] }.performClick()
            arrives("No chats yet")
            // back from the history goes home, where the exit's rate sheet belongs
            Espresso.pressBack()
            waitFor("Trending topics")
        }
    }
}
