/*
 * Stores a non-empty feedback message with a creation timestamp under a random document id in the
 * Feedbacks Firestore collection, then reports the outcome through optional callbacks.
 * sendFeedback builds the field map, picks the id and calls set. It then chains a continuation on
 * the main thread that rethrows any write error, so SuccessListener runs only after a completed
 * write. Failures go to a FailureListener built from the error callback.
 */
package feedback

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import listeners.FailureListener
import com.google.firebase.Timestamp
import java.security.SecureRandom

internal class FeedbackSender {
    fun sendFeedback(
        finalFeedback: String,
        onSuccess: (() -> Unit)?,
        onError: ((e: Exception?) -> Unit)?
    ) {
        // Empty input returns at once, and neither callback is ever called.
        if (finalFeedback.isEmpty()) {
            return
        }

        val feedbackUser = hashMapOf<String, Any>(
            "createdat" to Timestamp.now(),
            "message" to finalFeedback
        )

        // 20-character document id drawn from [A-Za-z0-9] with a secure random source
        val documentId = ('A'..'Z')
            .plus('a'..'z')
            .plus('0'..'9')
            .let { chars ->
                (1..20)
                    .map { chars[SecureRandom().nextInt(62)] }
                    .joinToString("")
            }

        val feedbackDocument = FirebaseFirestore.getInstance().collection("Feedbacks").document(documentId)
        val task: Task<DocumentReference> = feedbackDocument.set(feedbackUser)
            .continueWith(TaskExecutors.MAIN_THREAD) { result ->
                result.exception?.let { throw it }
                // On success the chained task's result is the written document's reference.
                feedbackDocument
            }

        task
            .addOnSuccessListener(SuccessListener(onSuccess)).addOnFailureListener(FailureListener(onError))
    }

    /**
     * Wraps the nullable success callback; a null callback makes success a no-op.
     */
    class SuccessListener(private val onSuccess: (() -> Unit)?) : OnSuccessListener<DocumentReference> {
        override fun onSuccess(documentReference: DocumentReference) {
            val callback = onSuccess
            if (callback != null) {
                callback()
            }
        }
    }
}
