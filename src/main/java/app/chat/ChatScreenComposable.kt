/*
 * Builds the chat screen for one navigation destination. It obtains the chat, dislike-feedback and
 * paywall view models, collects their state, and passes it into ChatScreen together with handler
 * objects that wrap the view model, context, shared state or constructor callbacks. Two
 * LaunchedEffects run side work keyed on the typewriting flag, the answered-questions count and a
 * permission-visibility flag that this composable owns and hands to both effects. The message
 * popup and the dislike feedback dialog are drawn before ChatScreen, each only while its flag in
 * the chat state is set. The send and regenerate handlers get holders whose values are refreshed
 * on every recomposition.
 */
package app.chat

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.runtime.livedata.observeAsState
import app.chat.screen.OpenChatAction
import com.open.smart.ai.chatbot.R
import com.open.chat.gbt.ai.domain.model.AdsPreferences
import com.open.chat.gbt.ai.presentation.chat_screen.ChatScreenViewModel
import com.open.chat.gbt.ai.presentation.chat_screen.DismissMessagePopup
import com.open.chat.gbt.ai.presentation.chat_screen.OnChatEngineInfoDialogVisibility
import com.open.chat.gbt.ai.presentation.chat_screen.OnDislikeClick
import com.open.chat.gbt.ai.presentation.chat_screen.OnDislikeClickFromMessage
import com.open.chat.gbt.ai.presentation.chat_screen.OnInputMethodChange
import com.open.chat.gbt.ai.presentation.chat_screen.OnLikeClick
import com.open.chat.gbt.ai.presentation.chat_screen.OnLikeClickFromMessage
import com.open.chat.gbt.ai.presentation.chat_screen.OnMessagePopupVisibility
import com.open.chat.gbt.ai.presentation.chat_screen.OnRegenerateClick
import com.open.chat.gbt.ai.presentation.chat_screen.OnSuggestedQuestionClick
import com.open.chat.gbt.ai.presentation.chat_screen.OnSuggestedSheetVisibility
import com.open.chat.gbt.ai.presentation.chat_screen.OnThemeClick
import com.open.chat.gbt.ai.presentation.chat_screen.OnTypewritingFinished
import com.open.chat.gbt.ai.presentation.chat_screen.ChatInputHandler
import com.open.chat.gbt.ai.presentation.chat_screen.ReadStatusHandler
import com.open.chat.gbt.ai.presentation.chat_screen.SendClickAction
import com.open.chat.gbt.ai.presentation.chat_screen.ChatScreenEffectJob
import com.open.chat.gbt.ai.presentation.dislike_feedback_screen.DislikeFeedbackDialog
import com.open.chat.gbt.ai.presentation.dislike_feedback_screen.DislikeFeedbackDialogViewModel
import com.open.chat.gbt.ai.presentation.chat_screen.ChatScreenAction
import app.presentation.settings.SharedState
import app.ai.ChatEngineType
import app.paywall.di.PaywallViewModel
import org.koin.androidx.compose.koinViewModel
import velvonix.ReceivedMessagePopup

/**
 * Holds the callbacks and the NavHostController; invoke is the composable body, called with an
 * animation scope and the back stack entry of the destination.
 */
class ChatScreenComposable(
    val sharedState: SharedState,
    val onRetry: () -> Unit,
    val onStop: () -> Unit,
    val onAction: (ChatEngineType) -> Unit,
    val onTextChanged: (String) -> Unit,
    val onFeedbackSubmit: (String) -> Unit,
    val backStack: NavHostController,
    val onClearChat: () -> Unit,
    val onAdsPreferences: (AdsPreferences) -> Unit,
    val onDismiss: () -> Unit,
    val onOpenSettings: () -> Unit,
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // Composition locals can only be read during composition, so the focus manager and context
        // are captured here for the effects and handlers below.
        val focusManager = LocalFocusManager.current
        val context = LocalContext.current
        rememberCoroutineScope()
        stringResource(R.string.app_name)

        // Starts true and survives recomposition; ChatScreenEffectJob and AdsPreferenceCoroutine
        // receive the same state object, and any change of its value restarts the second effect.
        val isPermissionVisible = remember { mutableStateOf(true) }

        // Route of the current destination, re-read whenever the back stack entry changes
        val currentScreenRoute: String = remember(navBackStackEntry) {
            // Falls back to an empty string when there is no current entry or its destination has
            // no route; BackToMainAction receives this value.
            backStack.currentBackStackEntry?.destination?.route ?: ""
        }

        // The first two come through Hilt from the current view model store owner, and the paywall
        // one comes from Koin.
        val viewModel: ChatScreenViewModel = hiltViewModel()
        val dislikeFeedbackDialogViewModel: DislikeFeedbackDialogViewModel = hiltViewModel()
        val paywallViewModel: PaywallViewModel = koinViewModel()

        // Collection pauses below the STARTED lifecycle state, so while the screen is in the
        // background it keeps the last value it received.
        val chatScreenState = viewModel.stateFlow.collectAsStateWithLifecycle()
        // Reads 0 until the LiveData emits; ChatScreen shows this value and the holder below
        // copies it.
        val messageCount = paywallViewModel.subscriptionLiveData.observeAsState(initial = 0)
        dislikeFeedbackDialogViewModel.scope.collectAsStateWithLifecycle()

        // The send and regenerate handlers take MutableState and read it when clicked; these
        // hold the collected values of this composition.
        val chatScreenStateHolder = remember { mutableStateOf(chatScreenState.value) }.apply { value = chatScreenState.value }
        // The initial 0 is replaced on every recomposition, so if the observed count is 3 the
        // handlers read 3; remember only keeps the holder object stable.
        val messageCountHolder = remember { mutableStateOf(0) }.apply { value = messageCount.value }

        // Restarts each time the typewriting flag flips; an answer is counted once it is typed out,
        // not again when the next send turns the flag on before its request has started.
        LaunchedEffect(
            chatScreenState.value.isTypewritingEffectActivated
        ) {
            // The job runs only while the flag is false, so after typing ends or on a first
            // composition that starts with the flag off; while typing is on, the effect does
            // nothing.
            if (!chatScreenState.value.isTypewritingEffectActivated) ChatScreenEffectJob(sharedState, paywallViewModel, chatScreenState, onClearChat, isPermissionVisible, viewModel)
        }
        // Restarts when the answered count, the typewriting flag or isPermissionVisible changes.
        LaunchedEffect(
            sharedState.vipTrackingPrefs.answeredQuestionsCount,
            chatScreenState.value.isTypewritingEffectActivated,
            isPermissionVisible.value,
        ) {
            // A key change cancels the running coroutine before a new one starts, so only one
            // instance runs, always for the latest key values.
            AdsPreferenceCoroutine(sharedState, focusManager, context, onAdsPreferences, chatScreenState, isPermissionVisible)
        }

        // currentMessagePopup is read only while the flag is set; like, dislike and dismiss go to
        // the view model, while retry and stop go straight to the constructor callbacks.
        if (chatScreenState.value.isMessagePopupDialogShown) {
            ReceivedMessagePopup(
                chatScreenState.value.currentMessagePopup,
                OnLikeClickFromMessage(viewModel),
                OnDislikeClickFromMessage(viewModel),
                onRetry,
                onStop,
                DismissMessagePopup(viewModel),
            )
        }

        // A dislike asks why; closing the dialog clears the flag that opened it.
        if (chatScreenState.value.isDislikeFeedbackDialogShown) {
            // The trailing lambda is the dialog's close callback.
            DislikeFeedbackDialog(dislikeFeedbackDialogViewModel) {
                viewModel.onAction(ChatScreenAction.ChangeDislikeFeedbackDialogVisibility(false))
            }
        }

        // Rebuilt only when a different onTextChanged arrives, so ChatScreen keeps getting the
        // same object while the callback is unchanged.
        val textChangeAction = remember(onTextChanged) { OpenChatAction(onTextChanged) }

        // Arguments are positional and must stay in ChatScreen's parameter order. Most handlers
        // are built anew on each recomposition, and the engine lambda unwraps engine.engine before
        // calling onAction.
        ChatScreen(
            chatScreenState.value,
            sharedState,
            messageCount.value,
            sharedState.isPremium,
            ChatInputHandler(viewModel),
            SendClickAction(sharedState, onDismiss, onOpenSettings, viewModel, context, chatScreenStateHolder, messageCountHolder),
            ReadStatusHandler(viewModel),
            OnRegenerateClick(context, sharedState, viewModel, messageCountHolder),
            OnChatEngineInfoDialogVisibility(viewModel),
            { engine -> onAction(engine.engine) },
            OnSuggestedSheetVisibility(sharedState, onDismiss, viewModel),
            OnSuggestedQuestionClick(sharedState, context, onDismiss, viewModel),
            OnTypewritingFinished(viewModel),
            OnInputMethodChange(viewModel),
            BackToMainAction(currentScreenRoute, context, sharedState, onDismiss, backStack),
            textChangeAction,
            onFeedbackSubmit,
            OnLikeClick(viewModel),
            OnDislikeClick(viewModel),
            OnMessagePopupVisibility(viewModel),
            OnThemeClick(context, viewModel, backStack),
            onRetry,
            onStop,
            NavigateBackAction(backStack),
        )
    }
}
