/*
 * Hosts SelectionBar with two Compose state values the test owns, so the bar recomposes when its
 * own callbacks change them. Select all flips selectAll and makes checked follow it, which is how
 * the test gets something checked.
 */
package selection

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class SelectionBarTest {

    @get:Rule
    val compose = createComposeRule()

    @Test
    fun deleteWorksOnlyWhileSomethingIsCheckedAndSelectAllTurnsIntoUnselectAll() {
        var checked by mutableStateOf(false)
        var selectAll by mutableStateOf(false)
        var deletes = 0
        compose.setContent {
            SelectionBar(
                checked = checked,
                selectAll = selectAll,
                onClickSelectAll = { selectAll = !selectAll; checked = selectAll },
                onClickDelete = { deletes++ }
            )
        }
        // With nothing checked, the Delete click must not reach onClickDelete.
        compose.onNodeWithText("Delete").performClick()
        assertEquals(0, deletes)

        compose.onNodeWithText("Select all").performClick()
        // Once selectAll is true, the button's label switches to Unselect all.
        compose.onNodeWithText("Unselect all").assertExists()
        compose.onNodeWithText("Delete").performClick()
        assertEquals(1, deletes)
    }
}
