/*
 * Runs AssistantScreenViewModel against a ChatBackEnd whose config holds one "writing" category
 * with an "email" option. The view model finds its option by the saved-state "optionId", takes the
 * title from the category and fills the option's template with the length, the tone and the
 * trimmed input. The test expects the reply to contain that filled prompt and to have no error.
 */
package com.open.chat.gbt.ai.presentation.assistant_screen

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import app.ai.Category
import app.ai.CategoryOption
import app.chat.ChatBackEnd
import app.chat2.ReplyTone
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import screens.awaitOnMain

/** The writing assistant fills its category's template and gets the text from the stand-in chat server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AssistantScreenViewModelTest {
    /** Remote config holding one category with the "email" option. */
    private val backEnd = ChatBackEnd(flowOf(listOf(Category("writing", "Writing", listOf(
        CategoryOption("email", "Email", "Write an email", listOf("Write a [length] email in a [tone] tone about", "[content]"))
    )))))

    @After
    fun close() = backEnd.close()

    @Test
    fun generatesTextForTheOptionsTemplate() {
        // "email" must match the option's id in the config; the category gives the screen title.
        val vm = AssistantScreenViewModel(SavedStateHandle(mapOf("optionId" to "email")), backEnd.repository, backEnd.config)
        // The config flow is collected asynchronously, so the title shows that the option has been
        // loaded.
        awaitOnMain { vm.uiState.value.screenTitle == "Writing" }

        // The input's spaces are trimmed: " my new neighbour " with FUNNY fills "[tone]" with
        // "funny", "[length]" falls back to "medium-length", and the two template lines join into
        // "Write a medium-length email in a funny tone about my new neighbour.".
        vm.handleAction(AssistantAction.TextFieldChange(TextFieldValue(" my new neighbour ")))
        vm.handleAction(AssistantAction.ClickAssistantTone(ReplyTone.FUNNY))
        vm.handleAction(AssistantAction.Generate)
        awaitOnMain { !vm.uiState.value.isLoading }

        val text = vm.uiState.value.generatedText
        assertTrue(text, text.contains("Write a medium-length email in a funny tone about my new neighbour."))
        assertEquals(null, vm.uiState.value.error)
    }
}
