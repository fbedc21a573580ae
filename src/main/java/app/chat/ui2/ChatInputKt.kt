/*
 * Renders the chat composer: an optional Stop or Regenerate pill, a free-message banner, and an
 * input row with an icon, a text field and a send button. chatInputBar owns the draft as a
 * TextFieldValue and resets it to prompt whenever prompt changes. The draft flows down into
 * inputTextField, edits flow back up through onValueChange, and a send hands the text to
 * onMessageChange and then clears the draft. Flags from the caller, such as isTypewriting,
 * isLoadingPrompt and isTokensLimitExceeded, decide which controls appear and which taps take
 * effect. inputTextField draws either an editable field or, when chatIndex is true, a disabled
 * one-line preview that reports taps.
 */
package app.chat.ui2

import android.app.Activity
import android.speech.RecognizerIntent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ai.ChatEngine
import app.theme3.AppTypography
import app.theme3.ThemeColors
import com.open.smart.ai.chatbot.R

/**
 * Apart from the draft text, all state is owned by the caller: this composable reads the flags on
 * each recomposition and reports user actions only through its callbacks.
 */
@Composable
fun chatInputBar(
    prompt: String,
    chatEngine: ChatEngine?,
    messageCount: Int,
    isLoadingPrompt: Boolean,
    isTypewriting: Boolean,
    isComplete: Boolean?,
    isSuggestedQuestionsAreaShown: Boolean,
    color: Color,
    isTokensLimitExceeded: Boolean,
    disableInput: Boolean? = false,
    maxLines: Int = 0,
    focusRequester: FocusRequester,
    onMessageChange: (String) -> Unit,
    onClickRegenerateAnswer: () -> Unit,
    onClickStop: () -> Unit = {},
    onClickVoice: () -> Unit = {},
    modifier: Modifier = Modifier,
    chatIndex: Boolean = false,
    onFinishTyping: () -> Unit = {},
    onVoiceResult: (String) -> Unit = {},
    onFinishTypewritingFromInputArea: () -> Unit,
) {
    val context = LocalContext.current
    // Keyed on prompt, so a new prompt from the caller discards any local edits and replaces the
    // draft, with the cursor after the last character; for prompt "Hi" the selection is
    // TextRange(2). Between prompt changes, only typing and the send button's clear change this
    // state.
    val userMessage = remember(prompt) {
        mutableStateOf(TextFieldValue(prompt, TextRange(prompt.length)))
    }
    // derivedStateOf reads userMessage, so this flag follows the user's typing even though its
    // remember key is prompt, and each flip of the flag changes one of canSend's keys below.
    val isTextEmpty by remember(prompt) { derivedStateOf { userMessage.value.text.isEmpty() } }
    // Sending is allowed only with text, an engine, and nothing running
    val canSend by remember(isTextEmpty, chatEngine, isLoadingPrompt, isTypewriting, isTokensLimitExceeded) {
        // This is a plain snapshot recomputed only when one of its keys changes, so every value it
        // reads must also appear in the key list, or the button would keep acting on a stale
        // answer.
        mutableStateOf(
            !isTextEmpty &&
                    chatEngine != null &&
                    !isLoadingPrompt &&
                    !isTypewriting &&
                    !isTokensLimitExceeded
        )
    }
    // Regenerate needs more than one message (for example, messageCount 2), an engine, and no
    // loading, typewriting or the suggested questions area. Keyed the same way as canSend.
    val showRegenerate by remember(isLoadingPrompt, messageCount, chatEngine, isTypewriting, isSuggestedQuestionsAreaShown) {
        // Unlike canSend, this does not depend on the draft text, so typing never shows or hides
        // the Regenerate button.
        mutableStateOf(
            !isLoadingPrompt &&
                    messageCount > 1 &&
                    chatEngine != null &&
                    !isTypewriting &&
                    !isSuggestedQuestionsAreaShown
        )
    }

    rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                val matches =
                    data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                val spokenText = matches?.getOrNull(0) ?: ""

                userMessage.value =
                    TextFieldValue(
                        spokenText,
                        TextRange(spokenText.length)
                    )

                onVoiceResult("voice")
            }
        }
    }

    Column(Modifier.fillMaxWidth()) {
        // The tap only calls onFinishTypewritingFromInputArea; the button goes away only once the
        // caller passes isTypewriting as false.
        if (isTypewriting) {
            // The Regenerate button requires isTypewriting to be false, so this Stop button
            // and Regenerate are never shown together.
            Button(
                onClick = onFinishTypewritingFromInputArea,
                modifier = Modifier.align(Alignment.CenterHorizontally).height(28.dp),
                shape = RoundedCornerShape(38.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                border = BorderStroke(1.dp, ThemeColors.buttonBorder)
            ) {
                Text(text = "Stop")
            }
            Spacer(Modifier.height(8.dp))
        }

        // Each pill is followed by its 8 dp spacer only when it is shown, so no gap is left above
        // the banner when both pills are hidden.
        if (showRegenerate) {
            Button(
                onClick = onClickRegenerateAnswer,
                modifier = Modifier.align(Alignment.CenterHorizontally).height(28.dp),
                shape = RoundedCornerShape(38.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                border = BorderStroke(1.dp, ThemeColors.buttonBorder)
            ) {
                Text(text = "Regenerate")
            }
            Spacer(Modifier.height(8.dp))
        }

        // Free-message banner only while the chat is not finished and input is not disabled
        val showFreeMessages = disableInput != true && isComplete == false

        // AnimatedVisibility animates the banner in and out when showFreeMessages changes, instead
        // of removing it at once. Because isComplete is compared with false, a null value hides
        // the banner just as true does.
        AnimatedVisibility(visible = showFreeMessages) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(28.dp)
                    .background(ThemeColors.bannerBackground),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // maxLines is used as the count here: 3 selects the plural string formatted with
                // 3, while 1 and the default 0 both fall to the singular string, formatted with
                // that same value.
                val freeMessagesText = if (maxLines > 1) {
                    stringResource(R.string.multiple_free_messages_indicator, maxLines)
                } else {
                    stringResource(R.string.single_free_message_indicator, maxLines)
                }
                Text(
                    text = freeMessagesText,
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = AppTypography.bannerText
                )

                Text(
                    text = stringResource(R.string.earn_more_now),
                    modifier = Modifier.clickable { onClickStop() },
                    color = ThemeColors.linkText,
                    style = AppTypography.bannerText
                )
            }
        }

        // The modifier parameter is applied only to this input row, not to the surrounding Column,
        // so the caller's padding or sizing does not reach the pills or the banner.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(ThemeColors.inputBackground)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // While isTokensLimitExceeded is true, taps on this icon are ignored and it takes the
            // colorSlot78 tint.
            Icon(
                painter = painterResource(R.drawable.ic_discover_new),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable { if (!isTokensLimitExceeded) onClickVoice() },
                tint = if (!isTokensLimitExceeded) ThemeColors.iconTint else ThemeColors.colorSlot78
            )
            Spacer(Modifier.width(8.dp))

            // isBusy disables editing while isTokensLimitExceeded is true. showPlaceholder receives
            // the empty-text flag.
            inputTextField(
                modifier = Modifier.weight(1f),
                chatIndex = chatIndex,
                isBusy = isTokensLimitExceeded,
                onClickVoice = onFinishTyping,
                value = userMessage.value,
                showPlaceholder = isTextEmpty,
                isComplete = isComplete,
                focusRequester = focusRequester,
                onValueChange = { userMessage.value = it },
                onVoiceResult = onVoiceResult
            )
            Spacer(Modifier.width(8.dp))

            // The button stays clickable at all times. When canSend is false, a tap does nothing,
            // and the tint reflects only isTokensLimitExceeded, not canSend. The text is passed on
            // as it is, and the field is cleared for the next message.
            IconButton(
                onClick = { if (canSend) { onMessageChange(userMessage.value.text); userMessage.value = TextFieldValue() } },
                modifier = Modifier.size(24.dp)
            ) {
                // When the limit is not exceeded, the tint is the caller's color argument, while
                // the icon at the start of the row uses a fixed theme tint.
                Icon(
                    painter = painterResource(R.drawable.ic_send),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = if (!isTokensLimitExceeded) color else ThemeColors.colorSlot78
                )
            }
        }
    }
}

/**
 * Holds no state of its own: the value, placeholder flag and busy flag all come from the caller,
 * and every edit goes back through onValueChange instead of being stored here.
 */
@Composable
fun inputTextField(
    modifier: Modifier = Modifier,
    chatIndex: Boolean = false,
    isBusy: Boolean,
    onClickVoice: () -> Unit = {},
    value: TextFieldValue,
    showPlaceholder: Boolean,
    isComplete: Boolean?,
    focusRequester: FocusRequester,
    onValueChange: (TextFieldValue) -> Unit,
    onVoiceResult: (String) -> Unit
) {
    val context = LocalContext.current
    // heightIn sets only a minimum of 44 dp. Because the editable branch sets no maxLines, the
    // surface can grow as the text wraps onto more lines.
    Surface(
        modifier = modifier.heightIn(min = 44.dp),
        shape = RoundedCornerShape(26.dp),
        color = ThemeColors.inputBackground,
        border = BorderStroke(1.5.dp, ThemeColors.inputBorder)
    ) {
        Row(
            verticalAlignment = Alignment.Bottom
        ) {
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.CenterStart
            ) {
                // chatIndex picks between two modes. False gives a real, focusable editor. True
                // gives a read-only one-line preview whose taps call onClickVoice, which
                // chatInputBar wires to onFinishTyping.
                if (!chatIndex) {

                    // The focusRequester is attached only to this field, not to the preview
                    // branch. When isBusy is true, the field is disabled, so it cannot be edited
                    // or focused, but it still shows its current value.
                    BasicTextField(
                        value = value,
                        onValueChange = { onValueChange(it) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp, vertical = 12.dp)
                            .focusRequester(focusRequester),
                        enabled = !isBusy,
                        textStyle = AppTypography.bodyMedium,
                        cursorBrush = SolidColor(Color(0xFF00897B)),
                        decorationBox = { innerTextField ->
                            if (showPlaceholder) {
                                // The placeholder is drawn before innerTextField in the same
                                // decoration box, so the cursor paints over it; it appears only
                                // while the caller reports empty text.
                                Text(text = "Message", color = Color.Gray)
                            }
                            innerTextField()
                        }
                    )

                } else {

                    // This field gets an empty TextFieldValue and enabled = false, so it never
                    // holds or edits text. The visible line is the Text in the decoration box,
                    // which shows value.text cut to one line, and taps are handled by the
                    // clickable modifier rather than by text input.
                    BasicTextField(
                        value = TextFieldValue(),
                        onValueChange = onValueChange,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 4.dp)
                            .clickable { onClickVoice() },
                        enabled = false,
                        textStyle = TextStyle(fontSize = 14.sp),
                        maxLines = 1,
                        cursorBrush = SolidColor(Color(0xFF00897B)),
                        decorationBox = { innerTextField ->
                            Text(text = value.text, maxLines = 1)
                            innerTextField()
                        }
                    )
                }
            }
        }
    }
}
