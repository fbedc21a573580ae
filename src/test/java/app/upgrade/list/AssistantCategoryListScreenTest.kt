/*
 * Feeds the assistant category list a back end with one category holding one option. It runs the
 * screen's effect so the view model picks the categories up, then checks that tapping the option's
 * title hands that option's id to the pick callback. A Firebase app is set up only when none
 * exists yet. The back end, and any Firebase app this test created, are closed after the test.
 */
package app.upgrade.list

import android.app.Application
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.ai.Category
import app.ai.CategoryOption
import app.chat.ChatBackEnd
import app.presentation.settings.SharedState
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.open.chat.gbt.ai.presentation.assistant_category_list_screen.AssistantCategoryListScreenEffect
import com.open.chat.gbt.ai.presentation.assistant_category_list_screen.AssistantCategoryListScreenViewModel
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Assistant tab: the remote categories are listed, and picking an option hands it on for its input screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AssistantCategoryListScreenTest {
    @get:Rule
    val compose = createComposeRule()
    /**
     * A single Writing category with a single Email option; Email is the title the test taps.
     */
    private val backEnd = ChatBackEnd(flowOf(listOf(Category("writing", "Writing", listOf(
        CategoryOption("email", "Email", "Write an email")
    )))))

    /**
     * Stays null when a Firebase app already existed, so close() deletes only an app this test
     * created.
     */
    private var firebase: FirebaseApp? = null

    @After
    fun close() {
        backEnd.close()
        firebase?.delete()
    }

    @Test
    fun pickingAnOptionHandsItOn() {
        // the option cards' images read their access token from Remote Config
        val context = ApplicationProvider.getApplicationContext<Application>()
        // initializeApp throws if a default app already exists, which is why it runs only when the
        // list of apps is empty.
        if (FirebaseApp.getApps(context).isEmpty()) firebase = FirebaseApp.initializeApp(
            context,
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("local").build(),
        )
        val viewModel = AssistantCategoryListScreenViewModel(backEnd.config)
        val picked = mutableListOf<String>()
        compose.setContent {
            val lifecycleOwner = LocalLifecycleOwner.current
            // LaunchedEffect(Unit) starts the effect once for the life of this content, with the
            // composition's lifecycle owner.
            LaunchedEffect(Unit) { AssistantCategoryListScreenEffect(lifecycleOwner, viewModel).run() }
            val state by viewModel.uiState.collectAsState()
            // The user is marked premium, the pick callback records the option's id, and the other
            // callbacks do nothing.
            AssistantCategoryListScreen(
                state, SharedState(isPremium = true), true, 0,
                { picked += it.id }, {}, {}, viewModel::updateSelectedCatId,
            )
        }

        compose.onNodeWithText("Email").performClick()
        assertEquals(listOf("email"), picked)
    }
}
