/*
 * Builds the chat-by-session screen. It gets the chat and dislike-feedback view models through
 * Hilt and the paywall view model through Koin, collects their state, and passes it into
 * ChatBySessionScreen along with handler objects that wrap the chat view model. One LaunchedEffect
 * runs ChatBySessionScreenEffect when typing stops. The other re-runs AdsPromptEffect whenever the
 * answered count, the typing flag or canShowAds changes. The received-message popup and the
 * dislike-feedback dialog are drawn on top while their state flags are set.
 */
package app.chat.screen

import androidx.compose.animation.AnimatedVisibilityScope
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
import com.open.chat.gbt.ai.presentation.chat_by_session_screen.ChatBySessionScreenAction
import app.ai.ChatEngineType
import velvonix.ReceivedMessagePopup
import app.presentation.settings.SharedState
import app.paywall.di.PaywallViewModel
import com.open.chat.gbt.ai.domain.model.AdsPreferences
import com.open.chat.gbt.ai.presentation.chat_by_session_screen.ChatBySessionScreenEffect
import com.open.chat.gbt.ai.presentation.chat_by_session_screen.ChatBySessionScreenViewModel
import com.open.chat.gbt.ai.presentation.chat_by_session_screen.IdFlagHandler
import com.open.chat.gbt.ai.presentation.chat_by_session_screen.ItemIdFlagHandler
import com.open.chat.gbt.ai.presentation.chat_by_session_screen.ItemIdToggleHandler
import com.open.chat.gbt.ai.presentation.chat_by_session_screen.MessageEventHandler
import com.open.chat.gbt.ai.presentation.chat_by_session_screen.MessageFlagHandler
import com.open.chat.gbt.ai.presentation.chat_by_session_screen.MessageIdFlagHandler
import com.open.chat.gbt.ai.presentation.chat_by_session_screen.MessageIdToggleHandler
import com.open.chat.gbt.ai.presentation.chat_by_session_screen.MethodSelectHandler
import com.open.chat.gbt.ai.presentation.chat_by_session_screen.QuestionClickHandler
import com.open.chat.gbt.ai.presentation.chat_by_session_screen.RegenerateHandler
import com.open.chat.gbt.ai.presentation.chat_by_session_screen.ResetSelectionHandler
import com.open.chat.gbt.ai.presentation.chat_by_session_screen.SendMessageHandler
import com.open.chat.gbt.ai.presentation.chat_by_session_screen.TextInputHandler
import com.open.chat.gbt.ai.presentation.chat_by_session_screen.ThemePreviewHandler
import com.open.chat.gbt.ai.presentation.chat_by_session_screen.ToggleStateHandler
import com.open.chat.gbt.ai.presentation.dislike_feedback_screen.DislikeFeedbackDialog
import com.open.chat.gbt.ai.presentation.dislike_feedback_screen.DislikeFeedbackDialogViewModel
import org.koin.androidx.compose.koinViewModel

@Composable
fun AnimatedVisibilityScope.ChatBySessionContent(
    navBackStackEntry: NavBackStackEntry,
    chatState: SharedState,
    onSuccess: () -> Unit,
    onDismiss: () -> Unit,
    onEvent: (ChatEngineType) -> Unit,
    onQueryChanged: (String) -> Unit,
    onTextChanged: (String) -> Unit,
    sessionRepository: NavHostController,
    onRetry: () -> Unit,
    onPreferences: (AdsPreferences) -> Unit,
    onClose: () -> Unit,
) {
    // Focus manager and context are read here because AdsPromptEffect, a suspend function, cannot
    // read composition locals. It clears focus and casts the context to FragmentActivity to show
    // its dialog.
    val dialogState = LocalFocusManager.current
    val context = LocalContext.current

    rememberCoroutineScope()

    // Starts true, which keeps AdsPromptEffect from prompting until it turns false. The
    // MutableState itself goes to ChatBySessionScreenEffect, and any change to it relaunches the
    // ads-prompt effect.
    val canShowAds = remember {
        mutableStateOf(true)
    }

    stringResource(com.open.smart.ai.chatbot.R.string.app_name)

    // Keyed on navBackStackEntry, so the route is read once per entry rather than on every
    // recomposition. With no current entry or route it is an empty string, which BackToMainAction
    // then receives.
    val currentRoute = remember(navBackStackEntry) {
        sessionRepository.currentBackStackEntry?.destination?.route ?: ""
    }

    val chatBySessionScreenViewModel: ChatBySessionScreenViewModel = hiltViewModel()

    val dislikeFeedbackDialogViewModel: DislikeFeedbackDialogViewModel =
        hiltViewModel()

    // Unlike the two Hilt view models above, the paywall view model comes from Koin. It supplies
    // the free-message quota and is passed to ChatBySessionScreenEffect.
    val viewModel: PaywallViewModel = koinViewModel()

    val uiState = chatBySessionScreenViewModel.state.collectAsStateWithLifecycle()
    // Before the LiveData emits, the quota reads as 0.
    val remainingQuota = viewModel.subscriptionLiveData.observeAsState(initial = 0)
    val dislikeMessageId = dislikeFeedbackDialogViewModel.scope.collectAsStateWithLifecycle()

    // Restarts each time the typewriting flag flips; an answer is counted once it is typed out,
    // not again when the next send turns the flag on.
    LaunchedEffect(uiState.value.isTypewritingEffectActivated) {
        // With the flag already false on first composition, this also runs once when the screen is
        // entered.
        if (!uiState.value.isTypewritingEffectActivated) ChatBySessionScreenEffect(
            chatState,
            viewModel,
            uiState,
            onRetry,
            canShowAds,
            chatBySessionScreenViewModel
        )
    }

    // Any key change cancels the running coroutine and starts a new one. If typing starts during
    // the 600 ms wait inside AdsPromptEffect, that run is dropped and the dialog is not shown, and
    // the new run then fails the typing check.
    LaunchedEffect(
        chatState.vipTrackingPrefs.answeredQuestionsCount,
        uiState.value.isTypewritingEffectActivated,
        canShowAds.value
    ) {
        AdsPromptEffect(chatState, dialogState, context, onPreferences, uiState, canShowAds)
    }

    // The popup's like and dislike go to the view model through handler objects, while its
    // incrementing callbacks are the caller's onSuccess and onDismiss.
    if (uiState.value.isMessagePopupDialogShown) {
        ReceivedMessagePopup(
            shownChatBubble = uiState.value.currentMessagePopup,
            onClickLike = MessageIdFlagHandler(chatBySessionScreenViewModel),
            onClickDislike = MessageIdToggleHandler(chatBySessionScreenViewModel),
            incrementLikeAnswers = onSuccess,
            incrementDislikeAnswers = onDismiss,
            onDismiss = ResetSelectionHandler(chatBySessionScreenViewModel)
        )
    }

    // A dislike asks why; closing the dialog clears the flag that opened it.
    if (uiState.value.isDislikeFeedbackDialogShown) {
        DislikeFeedbackDialog(dislikeFeedbackDialogViewModel) {
            chatBySessionScreenViewModel.onAction(ChatBySessionScreenAction.ChangeDislikeFeedbackDialogVisibility(false))
        }
    }

    // The screen gets a snapshot of the state on each recomposition. SendMessageHandler and
    // RegenerateHandler receive the quota State object itself, so they can read the quota as it
    // stands when invoked. OpenChatAction is remembered against onQueryChanged, so a new wrapper
    // is made only when that callback changes; the other handlers are built anew on each
    // recomposition.
    ChatBySessionScreen(
        state = uiState.value,
        sharedState = chatState,
        freeMessagesLeft = remainingQuota.value,
        isPremiumUser = chatState.isPremium,
        onPromptChange = TextInputHandler(chatBySessionScreenViewModel),
        onClickSubmitPrompt = SendMessageHandler(
            chatState,
            onClose,
            chatBySessionScreenViewModel,
            context,
            uiState,
            remainingQuota
        ),
        onClickChangeTimeVisibility = IdFlagHandler(chatBySessionScreenViewModel),
        onClickRegenerateAnswer = RegenerateHandler(
            context,
            chatState,
            chatBySessionScreenViewModel,
            remainingQuota
        ),
        onClickChangeChatEngineInfoDialogVisibility = NoOpBoolAction,
        onClickSetChatEngine = onEvent,
        onClickChangeSuggestedQuestionsSheetVisibility = ToggleStateHandler(chatBySessionScreenViewModel),
        onClickSuggestedQuestions = QuestionClickHandler(
            chatState,
            context,
            chatBySessionScreenViewModel
        ),
        // MessageEventHandler takes a bubble only; the error row ends its typing with null.
        onFinishTypewritingEffect = { bubble ->
            if (bubble != null) MessageEventHandler(chatBySessionScreenViewModel)(bubble)
            else chatBySessionScreenViewModel.onAction(ChatBySessionScreenAction.FinishTypewritingEffect(null))
        },
        onInputMethodChange = MethodSelectHandler(chatBySessionScreenViewModel),
        onClickBack = BackToMainAction(currentRoute, context, sessionRepository),
        saveNewCurrentScreen = remember(onQueryChanged) { OpenChatAction(onQueryChanged) },
        saveNewCurrentTopic = onTextChanged,
        onClickLike = ItemIdToggleHandler(chatBySessionScreenViewModel),
        onClickDislike = ItemIdFlagHandler(chatBySessionScreenViewModel),
        onClickChangeMessagePopupVisibility = MessageFlagHandler(chatBySessionScreenViewModel),
        onClickThemeButton = ThemePreviewHandler(context, chatBySessionScreenViewModel, sessionRepository),
        incrementLikedAnswers = onSuccess,
        incrementDislikedAnswers = onDismiss,
        startNewChat = ClearHistoryAction(sessionRepository)
    )

}
