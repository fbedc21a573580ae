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
    private val repository = AppDataRepository(ApplicationProvider.getApplicationContext())

    private fun storedLanguage() = runBlocking { (repository.getUiState().first() as? Result.Success)?.data }

    @Test
    fun firstOpenSavesEnglishThenASubmittedChoiceIsSaved() {
        LanguageSelectionScreenViewModel(repository)
        awaitOnMain { storedLanguage() == Language.ENGLISH }

        val vm = LanguageSelectionScreenViewModel(repository)
        awaitOnMain { vm.uiState.value.languages.isNotEmpty() }
        assertEquals(listOf(Language.ENGLISH), vm.uiState.value.languages.filter { it.isSelected }.map { it.language })

        vm.handleAction(LanguageSelectionAction.SetSelection(LanguageOption(Language.ENGLISH, true)))
        vm.handleAction(LanguageSelectionAction.SetSelection(LanguageOption(Language.KOREAN, false)))
        vm.handleAction(LanguageSelectionAction.Retry)

        awaitOnMain { storedLanguage() == Language.KOREAN }
    }
}
