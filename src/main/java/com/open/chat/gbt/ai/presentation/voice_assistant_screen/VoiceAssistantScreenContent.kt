/*
 * Runs one voice round in Compose by reacting to state through effects rather than by direct
 * calls. The composable owns a SpeechRecognizer and a TextToSpeech for as long as it stays
 * composed. When isRecognizerListening turns false, the send callback runs. A non-blank textForTts
 * turns the speaking flag on, which makes the TTS effect speak, and SpeechEndListener clears both
 * the text and the flag when speaking ends. ON_STOP resets listening, speaking and the popup, and
 * disposal releases both engines. The language sheet is composed only while its flag is set, with
 * its own view model.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

import android.Manifest
import android.content.pm.PackageManager
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.ai.Language2
import app.chat2.ShownChatBubble
import app.presentation.settings.SharedState
import app.theme3.AppTypography
import app.theme3.ThemeColors
import com.open.chat.gbt.ai.presentation.voice_lang_select_bottom_sheet.VoiceLanguageEvent
import com.open.chat.gbt.ai.presentation.voice_lang_select_bottom_sheet.VoiceLanguageSelectionBottomSheet
import com.open.chat.gbt.ai.presentation.voice_lang_select_bottom_sheet.VoiceLanguageSelectionSheetViewModel
import com.open.smart.ai.chatbot.R
import extensions.getStringResId
import java.util.Locale

/**
 * The voice tab: the conversation, the recognised text, the language button and the microphone.
 * A round is: listen (SpeechRecognizer), send the final text when listening ends, read the answer
 * out (TextToSpeech). The parameters are named as VoiceAssistantRouteContent passes them; what
 * each one does:
 * - onToggleHelpSheet: recogniser listening on/off; onUpdateRecognizedText: recognised text;
 *   onUpdatePermissionAsked: the RECORD_AUDIO request was made.
 * - onOpenLanguageSelectionSheet: opens the daily-reward dialog; onOpenMore: the "more" button.
 * - onSelectLanguage: a row's typewriting has ended; onStartVoiceRequest: sends the recognised text.
 * - onToggleStartTypewritingOfNewMessage: language sheet shown/hidden; onReplayRequestClick: the
 *   chosen recognition language.
 * - onSubmitTextInput: text to speak and its speaking flag; onPlayTextForTtsClick: speaking on/off.
 * - onReceivedMessagePopupDismissed / onReceivedForwardTimedAltChanged: like / dislike a row;
 *   onReceivedPrimaryClick / onReceivedSecondaryClick: count a liked / disliked answer;
 *   onReceivedAdditionalAlternativeClick: opens the message popup;
 *   onReceivedMessagePopupPopForLastExclusion: closes it when the screen stops.
 * - onEnterUpgradePlan: the paywall, from the free-limit error row.
 */
@Composable
fun VoiceAssistantScreen(
    state: VoiceAssistantScreenState,
    sharedState: SharedState,
    standingPremiumMessages: Int,
    onToggleHelpSheet: (Boolean) -> Unit,
    onUpdateRecognizedText: (String) -> Unit,
    onUpdatePermissionAsked: (Boolean) -> Unit,
    onOpenLanguageSelectionSheet: () -> Unit,
    onOpenMore: () -> Unit,
    onSelectLanguage: (ShownChatBubble?) -> Unit,
    onStartVoiceRequest: () -> Unit,
    onToggleStartTypewritingOfNewMessage: (Boolean) -> Unit,
    onSubmitTextInput: (String, Boolean) -> Unit,
    onPlayTextForTtsClick: (Boolean) -> Unit,
    onReplayRequestClick: (Language2) -> Unit,
    onReceivedMessagePopupDismissed: (Boolean, Long) -> Unit,
    onReceivedForwardTimedAltChanged: (Boolean, Long) -> Unit,
    onReceivedPrimaryClick: () -> Unit,
    onReceivedSecondaryClick: () -> Unit,
    onReceivedAdditionalAlternativeClick: (Boolean, ShownChatBubble) -> Unit,
    onReceivedMessagePopupPopForLastExclusion: () -> Unit,
    onEnterUpgradePlan: () -> Unit,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Remembered without keys, so one recognizer serves the whole composition; the
    // DisposableEffect on recognizer and tts destroys it.
    val recognizer = remember { SpeechRecognizer.createSpeechRecognizer(context) }
    // The init callback is empty, so readiness is never recorded; the speak result in the TTS
    // effect is the only place an engine that is not ready shows up.
    val tts = remember { TextToSpeech(context) {} }
    // Read once on first composition; after that only the launcher result below changes it.
    val hasPermission = remember {
        mutableStateOf(
            ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) ==
                PackageManager.PERMISSION_GRANTED
        )
    }
    // The result is written into hasPermission; the launcher and that same state holder are both
    // handed to StartListeningAction.
    val permissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            hasPermission.value = granted
        }
    // Shared by the LazyColumn and the scroll effect, which moves it to the newest message.
    val listState = rememberLazyListState()

    // Leaving the screen stops listening, ends (and drops) the answer being read, and closes the
    // popup, so coming back does not read it again.
    DisposableEffect(lifecycleOwner) {
        // Only ON_STOP is handled; every other lifecycle event is ignored.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP) {
                recognizer.stopListening()
                onToggleHelpSheet(false)
                // An empty text with false also sends the TTS effect into its else branch, so
                // tts.stop() cuts off any answer being read.
                onSubmitTextInput("", false)
                onReceivedMessagePopupPopForLastExclusion()
            }
        }
        // Registered each time this effect starts, that is, on first composition and whenever
        // lifecycleOwner changes.
        lifecycleOwner.lifecycle.addObserver(observer)
        LifecycleObserverDisposable(lifecycleOwner, observer)
    }
    // Both keys are remembered once and never change, so this disposes only when the screen leaves
    // composition; neither engine may be used after that.
    DisposableEffect(recognizer, tts) {
        onDispose {
            recognizer.destroy()
            tts.shutdown()
        }
    }

    // Listening has ended: the recognised text (if any) is sent.
    LaunchedEffect(state.isRecognizerListening) {
        // LaunchedEffect also runs on first composition with the initial false value, so the send
        // callback is called before any listening and must accept an empty recognised text.
        if (!state.isRecognizerListening) onStartVoiceRequest()
    }
    // A new answer is read out; once read, its text is dropped.
    LaunchedEffect(state.textForTts) {
        // Keyed on the text alone: the cleared blank text never starts speaking, and the same
        // answer text arriving twice in a row does not restart this effect.
        if (state.textForTts.isNotBlank()) onPlayTextForTtsClick(true)
    }
    // Keyed on both values, so a new text arriving while speaking restarts the effect. For
    // example, with "A" being read and "B" set with the flag true, speak("B") runs, and
    // QUEUE_FLUSH drops the rest of "A".
    LaunchedEffect(state.isTtsSpeaking, state.textForTts) {
        if (state.isTtsSpeaking) {
            // A fresh listener is set before every speak. When it reports the end, it clears the
            // text and the flag, which restarts this effect into the else branch, where stop has
            // nothing left to interrupt.
            tts.setOnUtteranceProgressListener(SpeechEndListener(onSubmitTextInput))
            // The chosen language's tag sets the voice; with none chosen the engine's default stays.
            if (state.selectedLang != Language2.UNDETERMINED) tts.language = Locale.forLanguageTag(state.selectedLang.label)
            // An engine that cannot speak (not ready, no voice) ends the turn at once.
            if (tts.speak(state.textForTts, TextToSpeech.QUEUE_FLUSH, null, "voice_answer") == TextToSpeech.ERROR) {
                // Gives the same reset as a finished utterance, so the flag never stays true with
                // nothing playing.
                onSubmitTextInput("", false)
            }
        } else {
            // Also runs on first composition and after every normal end, where there is nothing to
            // stop.
            tts.stop()
        }
    }
    LaunchedEffect(state.messageList.size) {
        // Keyed on size, so changes inside existing rows (likes, the end of typing) do not scroll.
        // With 5 messages it scrolls to index 4.
        if (state.messageList.isNotEmpty()) listState.animateScrollToItem(state.messageList.size - 1)
    }

    Column(modifier = Modifier.fillMaxSize().background(ThemeColors.backgroundFillColor)) {
        Row(modifier = Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(text = stringResource(R.string.voice), style = AppTypography.titleSmallEmphasized)
            Spacer(modifier = Modifier.weight(1f))
            IconButton(onClick = onOpenLanguageSelectionSheet) {
                Icon(painterResource(R.drawable.ic_credit_glitter), contentDescription = null, tint = Color.Unspecified)
            }
            IconButton(onClick = onOpenMore) {
                Icon(painterResource(R.drawable.ic_more_new), contentDescription = null, tint = Color.Unspecified)
            }
        }
        // The result is called below with each item's scope and index to draw that message row.
        val rows = MessageListItemContent(
            state.messageList,
            sharedState,
            onSelectLanguage,
            onReceivedMessagePopupDismissed,
            onReceivedForwardTimedAltChanged,
            onReceivedPrimaryClick,
            onReceivedSecondaryClick,
            onReceivedAdditionalAlternativeClick,
        )
        LazyColumn(modifier = Modifier.weight(1f).fillMaxWidth(), state = listState) {
            items(state.messageList.size) { index -> rows(this, index) }
            // Always added after the messages, so the list holds messageList.size + 1 items, while
            // the scroll effect targets the last message, not this row.
            item {
                VoiceAssistantErrorItem(
                    state = state,
                    onLanguageChanged = onSelectLanguage,
                    onTextSubmitted = onSubmitTextInput,
                    settings = sharedState,
                    onRetry = NoOpVoidAction,
                    onOtherError = onEnterUpgradePlan,
                )
            }
        }
        // Shown only while some recognised text is held, between the list and the controls.
        if (state.recognizedTextInput.isNotEmpty()) {
            Text(
                text = state.recognizedTextInput,
                modifier = Modifier.padding(horizontal = 16.dp),
                style = AppTypography.titleSmallEmphasized,
            )
        }
        Row(modifier = Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = ChooseLanguageClick(state, context, onToggleStartTypewritingOfNewMessage)) {
                // UNDETERMINED, the "none chosen" value, shows the auto label; any other language
                // shows its own string resource.
                Text(
                    text = if (state.selectedLang == Language2.UNDETERMINED) stringResource(R.string.voice_language_auto)
                    else stringResource(state.selectedLang.getStringResId())
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            // The action is picked from the listening flag on each recomposition, so one button
            // both starts and stops listening.
            IconButton(
                onClick = if (state.isRecognizerListening) {
                    StopListeningAction(recognizer, onToggleHelpSheet, context, NoOpAction)
                } else {
                    StartListeningAction(
                        context, state, onUpdatePermissionAsked, permissionLauncher, hasPermission, sharedState,
                        standingPremiumMessages, onUpdateRecognizedText, recognizer, onToggleHelpSheet,
                    )
                },
                modifier = Modifier.size(64.dp),
            ) {
                // The same icon is used in both modes; only the content description changes.
                Icon(
                    painterResource(R.drawable.ic_voice_nav_bar_selected),
                    contentDescription = stringResource(
                        if (state.isRecognizerListening) R.string.voice_stop_listening else R.string.voice_tap_to_speak
                    ),
                    tint = Color.Unspecified,
                )
            }
        }
    }

    // Composed only while the flag is set, so the sheet's view model and state are fetched when it
    // opens.
    if (state.toShowLanguageSelectionSheet) {
        val sheetViewModel: VoiceLanguageSelectionSheetViewModel = hiltViewModel()
        val sheetState by sheetViewModel.state.collectAsState()
        // Keyed on Unit, so it runs once each time the sheet appears: it seeds the sheet with the
        // screen's language and asks for the full list (true), while later taps pass false.
        LaunchedEffect(Unit) {
            sheetViewModel.onEvent(VoiceLanguageEvent.LanguageSelected(state.selectedLang, true))
        }
        VoiceLanguageSelectionBottomSheet(
            state = sheetState,
            onDismiss = HideLanguageSheet(onToggleStartTypewritingOfNewMessage),
            onQueryTextChangeAndFilter = { query, names ->
                sheetViewModel.onEvent(VoiceLanguageEvent.LoadLanguage(query, names))
            },
            onClickSelectLang = { sheetViewModel.onEvent(VoiceLanguageEvent.LanguageSelected(it, false)) },
            onApplySelectedLang = {
                LanguageSelected(onReplayRequestClick, onToggleStartTypewritingOfNewMessage)(sheetState.selectedLang)
            },
        )
    }
}

/** The end (or failure) of speaking clears the text to speak and the speaking flag. */
private class SpeechEndListener(private val onTtsChanged: (String, Boolean) -> Unit) : UtteranceProgressListener() {
    override fun onStart(utteranceId: String?) {}
    /**
     * Ending and failing share one reset, so the screen state leaves speaking whichever way the
     * utterance finishes.
     */
    override fun onDone(utteranceId: String?) = onTtsChanged("", false)
    /**
     * The one-argument onError is the abstract form in UtteranceProgressListener, so it must be
     * overridden even though it is deprecated.
     */
    @Deprecated("Deprecated in Java")
    override fun onError(utteranceId: String?) = onTtsChanged("", false)
}
