/*
 * Sends one feedback text through FeedbackSender and checks that it landed in the Firestore
 * instance's in-memory map under Feedbacks/, reading that map by reflection. Keys present before
 * the send are set aside, so documents left by earlier tests in the same process do not count.
 */
package feedback

import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FeedbackSenderTest {
    // The stand-in keeps its documents by path for the whole process; ids are random.
    @Suppress("UNCHECKED_CAST")
    private fun feedbacks(): Map<String, Map<String, Any>> {
        // Reads the private documents field by reflection, so renaming that field breaks this
        // helper.
        val field = FirebaseFirestore::class.java.getDeclaredField("documents").apply { isAccessible = true }
        return (field.get(FirebaseFirestore.getInstance()) as Map<String, Map<String, Any>>)
            .filterKeys { it.startsWith("Feedbacks/") }
    }

    @Test
    fun feedbackLandsInTheFeedbacksCollection() {
        val before = feedbacks().keys
        var written = 0
        FeedbackSender().sendFeedback("The answers are great", { written++ }, null)
        // Runs pending main-looper work so the success callback has fired before the count is
        // checked.
        ShadowLooper.idleMainLooper()
        assertEquals(1, written)
        val added = feedbacks().filterKeys { it !in before }
        assertEquals(listOf("The answers are great"), added.values.map { it["message"] })
        // The generated id after the collection prefix is expected to be 20 characters long.
        assertEquals(20, added.keys.single().removePrefix("Feedbacks/").length)
    }
}
