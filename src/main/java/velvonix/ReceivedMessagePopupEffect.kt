/*
 * Speaks a chat bubble's text aloud with the platform TextToSpeech engine when isSpeaking is true,
 * and hands the engine to a TtsProgressListener that clears isSpeaking once speech ends.
 */
package velvonix

import android.content.Context
import android.speech.tts.TextToSpeech
import androidx.compose.runtime.MutableState
import app.chat2.ShownChatBubble
import java.util.Locale
import kotlin.jvm.internal.Ref

suspend fun ReceivedMessagePopupEffect(
    context: Context,
    isSpeaking: MutableState<Boolean>,
    shownChatBubble: ShownChatBubble
) {
    // The engine sits in a mutable box because the init callback must reach the very engine that
    // its own constructor call returns.
    val ttsRef = Ref.ObjectRef<TextToSpeech?>()
    if (isSpeaking.value) {
        ttsRef.element = TextToSpeech(context) { status ->
            if (status == TextToSpeech.SUCCESS) {
                ttsRef.element?.language = Locale.getDefault()
                ttsRef.element?.speak(
                    shownChatBubble.text,
                    TextToSpeech.QUEUE_FLUSH,
                    null,
                    "tts1"
                )
                ttsRef.element?.setOnUtteranceProgressListener(
                    TtsProgressListener(
                        context,
                        ttsRef,
                        isSpeaking
                    )
                )
            } else {
                // Init failed, so the engine is released and isSpeaking is reset, which lets the
                // user try again.
                ttsRef.element?.shutdown()
                ttsRef.element = null
                isSpeaking.value = false
            }
        }
    }
}
