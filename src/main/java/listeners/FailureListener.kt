package listeners

import com.google.android.gms.tasks.OnFailureListener

/**
 * Hands a task's failure to the given callback; a null callback ignores it.
 */
internal class FailureListener(private val onError: ((e: Exception?) -> Unit)?) : OnFailureListener {
    override fun onFailure(e: Exception) {
        onError?.invoke(e)
    }
}
