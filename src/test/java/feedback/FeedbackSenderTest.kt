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
    @Test
    fun feedbackLandsInTheFeedbacksCollection() {
        var written = 0
        FeedbackSender().sendFeedback("The answers are great", { written++ }, null)
        ShadowLooper.idleMainLooper()
        assertEquals(1, written)
        // The stand-in keeps its documents by path; the id is random, so read them all.
        val field = FirebaseFirestore::class.java.getDeclaredField("documents").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val stored = (field.get(FirebaseFirestore.getInstance()) as Map<String, Map<String, Any>>)
            .filterKeys { it.startsWith("Feedbacks/") }
        assertEquals(listOf("The answers are great"), stored.values.map { it["message"] })
        assertEquals(20, stored.keys.single().removePrefix("Feedbacks/").length)
    }
}
