/*
 * Checks that the themes preview view model starts from the theme kept in StorageRepository, or
 * GREEN when none is kept. It also checks that picking another theme and confirming it writes that
 * theme to the store and makes it the current theme. The store can already hold a theme when the
 * test starts, so the test picks whichever of BLACK and PINK differs from the starting theme,
 * which keeps the change observable.
 */
package com.open.chat.gbt.ai.presentation.themes_preview_screen

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.ai.Color
import app.ai.Result
import app.chat3.StorageRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import screens.awaitOnMain

/** The themes preview applies the picked theme through the app's theme store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ThemesPreviewScreenViewModelTest {
    private val repository = StorageRepository(ApplicationProvider.getApplicationContext())

    /**
     * Gives null when the repository answers anything other than Success, which lets the first
     * check fall back to GREEN.
     */
    private fun storedTheme() = runBlocking { (repository.getCurrentTheme().first() as? Result.Success)?.data }

    @Test
    fun confirmingThePickedThemeSavesIt() {
        val vm = ThemesPreviewScreenViewModel(repository, SavedStateHandle(mapOf("sourceDest" to "settings", "selectedTheme" to "")))
        // Waiting until currentlySelectedTheme is set lets the asynchronous load finish before
        // currentTheme is compared.
        awaitOnMain { vm.uiState.value.currentlySelectedTheme != null }
        assertEquals(storedTheme() ?: Color.GREEN, vm.uiState.value.currentTheme)
        val picked = if (vm.uiState.value.currentTheme == Color.BLACK) Color.PINK else Color.BLACK

        vm.onAction(ThemesPreviewAction.SetCurrentlySelectedTheme(picked))
        vm.onAction(ThemesPreviewAction.ConfirmThemeAction)

        // Both the store and the UI state must show the picked theme, and the store is read again
        // on each poll.
        awaitOnMain { storedTheme() == picked && vm.uiState.value.currentTheme == picked }
    }
}
