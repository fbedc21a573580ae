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
import androidx.navigation.NavController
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
    sessionRepository: NavController,
    onRetry: () -> Unit,
    onPreferences: (AdsPreferences) -> Unit,
    onClose: () -> Unit,
) {
    val dialogState = LocalFocusManager.current
    val context = LocalContext.current

    rememberCoroutineScope()

    val canShowAds = remember {
        mutableStateOf(true)
    }

    stringResource(com.appsflyer.adrevenue.R.string.app_name)

    val currentRoute = remember(navBackStackEntry) {
        sessionRepository.currentBackStackEntry?.destination?.route ?: ""
    }

    val chatBySessionScreenViewModel: ChatBySessionScreenViewModel = hiltViewModel()

    val dislikeFeedbackDialogViewModel: DislikeFeedbackDialogViewModel =
        hiltViewModel()

    val viewModel: PaywallViewModel = koinViewModel()

    val uiState = chatBySessionScreenViewModel.uiState.collectAsStateWithLifecycle()
    val remainingQuota = viewModel.remainingQuota().collectAsState(initial = 0)
    val dislikeMessageId = dislikeFeedbackDialogViewModel.uiState.collectAsStateWithLifecycle()

    LaunchedEffect(uiState.value.messages) {
        ChatBySessionScreenEffect(
            chatState,
            viewModel,
            uiState,
            onRetry,
            canShowAds,
            chatBySessionScreenViewModel
        )
    }

    LaunchedEffect(
        chatState.vipTrackingPrefs.chatCount,
        uiState.value.isTypewritingEffectActivated,
        canShowAds.value
    ) {
        AdsPromptEffect(chatState, dialogState, context, onPreferences, uiState, canShowAds)
    }

    if (uiState.value.isReceivedMessagePopupVisible) {
        ReceivedMessagePopup(
            selectedText = uiState.value.selectedText,
            onRegenerate = ItemIdToggleHandler(chatBySessionScreenViewModel),
            onCopyResponse = ItemIdFlagHandler(chatBySessionScreenViewModel),
            onShare = onSuccess,
            onDownload = onDismiss,
            onDismissRequest = ResetSelectionHandler(chatBySessionScreenViewModel)
        )
    }

    ChatBySessionScreen(
        uiStateModel = uiState.value,
        shareState = chatState,
        remainingQuotaText = remainingQuota.value,
        isPremium = chatState.isPremium,
        onTextChanged = TextInputHandler(chatBySessionScreenViewModel),
        onSend = SendMessageHandler(
            chatState,
            onClose,
            chatBySessionScreenViewModel,
            context,
            uiState,
            remainingQuota
        ),
        onStartTypewritingEffect = IdFlagHandler(chatBySessionScreenViewModel),
        onRetry = RegenerateHandler(
            context,
            chatState,
            chatBySessionScreenViewModel,
            remainingQuota
        ),
        onDismissRetryPopup = NoOpBoolAction,
        onEvent = onEvent,
        onCopyResponse = ToggleStateHandler(chatBySessionScreenViewModel),
        onClickQuestion = QuestionClickHandler(
            chatState,
            context,
            chatBySessionScreenViewModel
        ),
        onShowReceivedMessagePopup = MessageEventHandler(chatBySessionScreenViewModel),
        onDismissReceivedMessagePopup = MethodSelectHandler(chatBySessionScreenViewModel),
        onBack = BackToMainAction(currentRoute, context, sessionRepository),
        onNewChat = remember(onQueryChanged) { OpenChatAction(onQueryChanged) },
        onQueryChanged = onTextChanged,
        onDismissReceivedMessageLongClickPopup = MessageIdFlagHandler(
            chatBySessionScreenViewModel
        ),
        onShowReceivedMessageLongClickPopup = MessageIdToggleHandler(
            chatBySessionScreenViewModel
        ),
        showTypewritingEffect = MessageFlagHandler(chatBySessionScreenViewModel),
        onToolClick = ThemePreviewHandler(context, chatBySessionScreenViewModel, sessionRepository),
        onShareConversation = onSuccess,
        onDownloadConversation = onDismiss,
        onClearHistory = ClearHistoryAction(sessionRepository)
    )

}
