/*
 * Writes through the DataStore-backed StorageRepository and VipTrackingInfoPrefsDataStore on
 * Robolectric, then reads the values back through their flows.
 */
package app.datasource

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.ai.Color
import app.ai.Result
import app.ai.VipTrackingInfoPreferences
import app.chat3.StorageRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The DataStore preference files, written and read back through the app's data sources. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferencesDataSourcesTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun themeIsSavedAndReadBackThroughItsRepository() = runBlocking {
        val repository = StorageRepository(context)

        // streamChat is the call that stores the theme, and it reports Success once the write is
        // done.
        assertTrue(repository.streamChat(Color.BLUE) is Result.Success)

        // The first emission of getCurrentTheme confirms the saved colour.
        assertEquals(Color.BLUE, repository.getCurrentTheme().first().data)
    }

    @Test
    fun vipCounterIncrementsOnlyAfterTheRecordWasSaved() = runBlocking {
        val store = VipTrackingInfoPrefsDataStore(context)
        context.vipTrackingPrefsDataStore.edit { it.clear() } // the store lives as long as the test JVM

        // With the store cleared, incrementing has no record to add to and returns Error, and the
        // flow also emits Error.
        assertTrue(store.incrementCurrentAnsweredQuestionsCountToPrefsStore(context) is Result.Error)
        assertTrue(store.vipPrefsFlow.first() is Result.Error)

        store.saveAllInfoToVipTrackingPrefsStore(context, VipTrackingInfoPreferences(answeredQuestionsCount = 2))
        store.incrementCurrentAnsweredQuestionsCountToPrefsStore(context)

        // Reads back 3: the saved 2 plus one increment.
        assertEquals(3, store.vipPrefsFlow.first().data?.answeredQuestionsCount)
    }
}
