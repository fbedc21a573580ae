/*
 * Builds ConfigRepositoryImpl on a TopicsSource whose remote values are all null, then checks the
 * topics read from the bundled asset.
 */
package app.chat3

import androidx.test.core.app.ApplicationProvider
import app.ai.Language
import app.api.TopicsSource
import chat.domain.SyncRepository
import config.ConfigSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** The topics come from the bundled asset when remote config has none. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConfigRepositoryImplTest {
    /**
     * Returning null for every key leaves TopicsSource with no remote topics.
     */
    private val emptyConfig = object : ConfigSource {
        override fun getLong(key: String): Long? = null
        override fun getBoolean(key: String): Boolean? = null
        override fun getString(key: String): String? = null
    }

    @Test
    fun topicsFallBackToBundledAsset() {
        // The proxy implements SyncRepository with a handler that returns null from every method.
        val repository = ConfigRepositoryImpl(
            TopicsSource(emptyConfig, ApplicationProvider.getApplicationContext()),
            // getItems never reads the language repository.
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SyncRepository::class.java)) { _, _, _ -> null } as SyncRepository
        )

        val topics = repository.getItems(Language.ENGLISH)

        // The asset must hold five topics with Entertainment first, each marked local and carrying
        // demo questions.
        assertEquals(5, topics.size)
        assertEquals("Entertainment", topics[0].name)
        assertTrue(topics.all { it.isLocal && it.demoQuestionsList.isNotEmpty() })
    }
}
