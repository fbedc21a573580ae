/*
 * Checks that LanguageSelectionScreenViewModel stores the user's choice through AppDataRepository,
 * the app's DataStore. A first view model stores a default language when nothing is saved. A
 * second one lists the languages with that language selected, and choosing another one and sending
 * Retry must store it. The stored value is read by blocking on the repository's first emission.
 */
package com.open.chat.gbt.ai.presentation.language_selection_screen

import androidx.test.core.app.ApplicationProvider
import app.ai.Language
import app.ai.LanguageOption
import app.ai.Result
import app.chat3.AppDataRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import screens.awaitOnMain

/** The language screen's view model saves the chosen language in the app's DataStore. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LanguageSelectionScreenViewModelTest {
    /**
     * The repository is shared by both view models, so the second one sees what the first stored.
     */
    private val repository = AppDataRepository(ApplicationProvider.getApplicationContext())

    private fun storedLanguage() = runBlocking { (repository.getUiState().first() as? Result.Success)?.data }

    @Test
    fun aSubmittedChoiceIsSaved() {
        // A first open with nothing saved stores English.
        LanguageSelectionScreenViewModel(repository)
        // The first view model is only created for its side effect of storing the default
        // language.
        awaitOnMain { storedLanguage() != null }

        val vm = LanguageSelectionScreenViewModel(repository)
        awaitOnMain { vm.uiState.value.languages.isNotEmpty() }
        // Exactly one language is expected to be selected, and it must be the stored one.
        val current = vm.uiState.value.languages.single { it.isSelected }
        assertEquals(storedLanguage(), current.language)
        // Picks a target that is always different from the current language: Korean unless Korean
        // is current, then Japanese.
        val target = if (current.language == Language.KOREAN) Language.JAPANESE else Language.KOREAN

        vm.handleAction(LanguageSelectionAction.SetSelection(LanguageOption(target, false)))
        // The selection alone is not expected to be stored; the test waits for it only after
        // Retry.
        vm.handleAction(LanguageSelectionAction.Retry)

        awaitOnMain { storedLanguage() == target }
    }
}
