/*
 * When an utterance finishes, clears isSpeaking on the UI thread and shuts down the shared engine;
 * errors take the same path.
 */
package velvonix

import android.app.Activity
import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class TtsProgressListener(
    val context: Context,
    val ttsRef: Ref.ObjectRef<TextToSpeech?>,
    val isSpeaking: MutableState<Boolean>
) : UtteranceProgressListener() {
    override fun onStart(utteranceId: String?) {}

    /**
     * The cast requires context to be an Activity, and runOnUiThread moves the Compose state write
     * onto the main thread.
     */
    override fun onDone(utteranceId: String?) {
        (context as Activity).runOnUiThread {
            isSpeaking.value = false
        }
        ttsRef.element?.shutdown()
    }

    override fun onError(utteranceId: String?) {
        onDone(utteranceId)
    }
}
