/*
 * Tracks, for one view, the current ViewTargetRequest, its job and a delegate, and reacts to
 * attach and detach events. On re-attach, the delegate's request is enqueued again and isAttached
 * is set. The next getOrCreateTarget call on the main thread then reuses the existing target once,
 * instead of cancelling the job and creating a new target. Detaching and dispose both cancel the
 * delegate's job and remove its lifecycle observers, but only dispose also drops the delegate.
 */
package app.request

import android.os.Looper
import android.view.View
import androidx.lifecycle.LifecycleObserver
import coil.request.ViewTargetRequestDelegate
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job

internal class ViewTargetRequestManager(val view: View) : View.OnAttachStateChangeListener {

    var currentTarget: ViewTargetRequest? = null
    var job: Job? = null
    var delegate: ViewTargetRequestDelegate? = null
    var isAttached = false

    @Synchronized
    fun getOrCreateTarget(result: CompletableDeferred<ImageResult>): ViewTargetRequest {
        val currentTarget = currentTarget
        // Reuse the current target once when the view was re-attached on the main thread.
        if (currentTarget?.let { Looper.myLooper() == Looper.getMainLooper() && isAttached } == true) {
            isAttached = false
            currentTarget.result = result
            return currentTarget
        } else {
            // In every other case the previous job is cancelled before a fresh target replaces the
            // current one.
            job?.cancel(null)
            job = null
        }

        return ViewTargetRequest(view, result).also { this.currentTarget = it }
    }

    fun dispose() {
        delegate?.run {
            job.cancel()
            if (target is LifecycleObserver) {
                lifecycle.removeObserver(target)
            }
            lifecycle.removeObserver(this)
        }
        delegate = null
    }

    override fun onViewAttachedToWindow(v: View) {
        val delegate = delegate
        if (delegate != null) {
            isAttached = true
            delegate.imageLoader.enqueue(delegate.request)
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        delegate?.run {
            job.cancel()
            if (target is LifecycleObserver) {
                lifecycle.removeObserver(target)
            }
            lifecycle.removeObserver(this)
        }
    }
}
