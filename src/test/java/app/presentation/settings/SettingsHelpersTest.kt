/*
 * Checks the two settings helpers that write into the VIP tracking profile. One raises the
 * answered-question count and leaves the generated-result count alone; the other stores the
 * current screen without touching the current topic. Each test builds a real SharedViewModel over
 * real repositories and seeds the profile through the PurchaseRepository it shares with the view
 * model. It then calls the helper and reads the stored profile back from that repository's flow.
 * Afterwards the view model's scope is cancelled and the main looper is drained.
 */
package app.presentation.settings

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.ai.VipTrackingInfoPreferences
import app.chat3.AdsRepositoryImpl
import app.chat3.AppDataRepository
import app.chat3.ChatRepositoryImpl
import app.chat3.DataSourceRepository
import app.chat3.PurchaseRepository
import app.chat3.StorageRepository
import chat.domain.ChatStateStore
import com.google.firebase.firestore.FirebaseFirestore
import com.open.chat.gbt.ai.presentation.core.base.SharedViewModel
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** The settings helpers persist through the repository member that matches their name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsHelpersTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    /**
     * Builds a dynamic proxy whose every call throws with the called method's name, so a
     * dependency this path should not touch fails loudly if it is used; Proxy.newProxyInstance
     * only accepts interfaces, so T must be one.
     */
    private inline fun <reified T> notUsedHere(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("not used: ${m.name}") } as T

    /**
     * Shared by the view model and the assertions, so what the helpers write is read back from the
     * same repository.
     */
    private val tracking = PurchaseRepository(context)

    private fun sharedViewModel(): SharedViewModel {
        // One proxy fills both ChatStateStore slots: the chat repository's and the view model's
        // own.
        val config = notUsedHere<ChatStateStore>()
        return SharedViewModel(ChatRepositoryImpl(notUsedHere(), notUsedHere(), config, context, FirebaseFirestore.getInstance()),
            AdsRepositoryImpl(context), config, tracking, DataSourceRepository(context), StorageRepository(context), AppDataRepository(context))
    }

    // the view model's collectors hold the process-wide DataStores: end them
    private fun SharedViewModel.end() {
        viewModelScope.cancel()
        // Idling the main looper lets anything the cancellation queued on it run before the test
        // returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun answeredQuestionCountGoesToItsOwnCounter() = runBlocking {
        val viewModel = sharedViewModel()
        // Seeded as 2 answered questions and 5 generated results; the helper should bring the
        // first to 3 and keep the second at 5.
        tracking.updateProfile(VipTrackingInfoPreferences(answeredQuestionsCount = 2, assGenResCount = 5))

        saveNewAnsweredQuestionsCountForVipPrefs(viewModel)

        // first() takes the profile's value as it is now, after the helper has written it.
        val saved = tracking.getProfile().first().data!!
        assertEquals(3 to 5, saved.answeredQuestionsCount to saved.assGenResCount)
        viewModel.end()
    }

    @Test
    fun currentScreenIsSavedAndShownAsTheScreenNotTheTopic() = runBlocking {
        val viewModel = sharedViewModel()
        tracking.updateProfile(VipTrackingInfoPreferences(currentTopic = "Love"))

        saveNewCurrentScreenForVipPrefs("chat", viewModel)

        val saved = tracking.getProfile().first().data!!
        // The view model's shown state must carry the screen name in currentScreen, and its
        // currentTopic must not have picked up that name.
        val shown = viewModel.uiState.value.vipTrackingPrefs
        assertEquals("chat" to "Love", saved.currentScreen to saved.currentTopic)
        assertEquals("chat", shown.currentScreen)
        assertNotEquals("chat", shown.currentTopic)
        viewModel.end()
    }
}
