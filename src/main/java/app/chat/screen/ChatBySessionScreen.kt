/*
 * Renders one chat session as a Compose screen: a theme-dependent background, a transparent top
 * bar with back and settings buttons, either the message history or a suggested-questions area, an
 * input bar and optional banner ads. Screen data comes from ChatBySessionScreenState and
 * SharedState, and user actions are passed to the callback parameters, so the screen itself keeps
 * only focus, scroll position and the banner decision. The back and settings actions are ignored
 * while a reply or a database load is in progress. On first composition it logs a show event,
 * records the current screen, jumps the list to item 0 and focuses the input.
 */
package app.chat.screen

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ads2.AdsLoader
import app.ads.AdBannerContent
import app.analytics.util.AnalyticsLogger
import app.presentation.settings.SharedState
import app.suggestedquestions.NewSuggestedQuestionsArea
import app.suggestedquestions.showSuggestedQuestionsBottomSheet
import app.theme3.chatInputBarColor
import app.ads2.BannerPosition
import app.ads2.BannerPosition.BOTTOM_BANNER
import app.ads2.BannerPosition.TOP_BANNER
import app.chat.ui2.chatInputBar
import app.chat2.MessageType
import app.chat2.ShownChatBubble
import app.ai.ChatEngineType
import app.ai.ChatErrorType
import app.ai.SuggestedQuestion
import app.ai.Color as ColorValue
import app.draw.shadow.sideGradientDraw
import com.open.smart.ai.chatbot.R
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

/**
 * The host context must be an Activity, because the ad check, the banner lookup and keyboard
 * hiding cast it to one, and any other Context throws ClassCastException. isPremiumUser may be
 * null; null counts as non-premium for ads and is forwarded unchanged to the input bar.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun ChatBySessionScreen(
    state: ChatBySessionScreenState,
    sharedState: SharedState,
    freeMessagesLeft: Int,
    isPremiumUser: Boolean?,
    onPromptChange: (String) -> Unit,
    onClickSubmitPrompt: () -> Unit,
    onClickChangeTimeVisibility: (timeMillis: Long, isTimeShown: Boolean) -> Unit,
    onClickRegenerateAnswer: () -> Unit,
    onClickChangeChatEngineInfoDialogVisibility: (Boolean) -> Unit,
    onClickSetChatEngine: (ChatEngineType) -> Unit,
    onClickChangeSuggestedQuestionsSheetVisibility: (Boolean) -> Unit,
    onClickSuggestedQuestions: (SuggestedQuestion) -> Unit,
    onFinishTypewritingEffect: (ShownChatBubble?) -> Unit,
    onInputMethodChange: (String) -> Unit,
    onClickBack: () -> Unit,
    saveNewCurrentScreen: () -> Unit,
    saveNewCurrentTopic: (String) -> Unit,
    onClickLike: (isLiked: Boolean, chatPairId: Long) -> Unit,
    onClickDislike: (isDisliked: Boolean, chatPairId: Long) -> Unit,
    onClickChangeMessagePopupVisibility: (isShown: Boolean, data: ShownChatBubble) -> Unit,
    onClickThemeButton: () -> Unit,
    incrementLikedAnswers: () -> Unit,
    incrementDislikedAnswers: () -> Unit,
    startNewChat: () -> Unit,
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // The requester is remembered so that the focus effect below and the input bar share the same
    // instance across recompositions.
    val focusRequester = remember { FocusRequester() }
    // This is recomputed only when isPremiumUser changes. With null or false it is true only if
    // the "banner_chat" ad is enabled, and with true it is always false.
    val isBannerAdEnabled = remember(isPremiumUser) { isPremiumUser != true && AdsLoader.hasEnabledAd(context as Activity, "banner_chat") }
    // When ads are off the state holds the string "null", which equals neither TOP_BANNER nor
    // BOTTOM_BANNER, so both banner slots stay empty. The position is looked up again only when
    // isBannerAdEnabled changes.
    val bannerPosition = remember(isBannerAdEnabled) { if (isBannerAdEnabled) { mutableStateOf<Any?>(AdsLoader.getBannerPosition(context as Activity, "banner_chat")) } else { mutableStateOf<Any?>("null") } }
    // This runs once while the screen stays in composition. If sharedState.isPremium is true it
    // logs "user_free_chat_show", and if it is false or null it logs "chat_show". The topic is
    // always "General", and saveNewCurrentScreen runs after the event is logged.
    LaunchedEffect(Unit) { val eventName = if (sharedState.isPremium == true) "user_free_chat_show" else "chat_show"; AnalyticsLogger.logEvent(context, eventName, hashMapOf("topics_name" to "General")); saveNewCurrentScreen() }
    LaunchedEffect(Unit) {
        // Waiting two frames lets the input bar attach focusRequester to its field first, because
        // asking an unattached requester for focus throws.
        repeat(2) { awaitFrame() }
        // Focus the input once this effect has finished, two frames after the first composition
        coroutineContext.job.invokeOnCompletion { focusRequester.requestFocus() }
    }
    // The handler stays enabled while loading, so a back press at that time is consumed and does
    // nothing. This handler and the top-bar arrow both log "chat_click_back" and differ only in
    // the "by" value, "system" or "button".
    BackHandler {
        if (!state.isLoading && !state.isLoadingFromDb) {
            focusManager.clearFocus(false)
            AnalyticsLogger.logEvent(context, "chat_click_back", hashMapOf("by" to "system"))
            onClickBack()
        }
    }
    val currentTheme = sharedState.currentTheme
    // The gradient covers the whole screen. PINK, BLUE and BLACK also get a cropped image that
    // fills the box, and other themes get no image. The image is drawn first and the Scaffold is
    // drawn over it.
    Box(modifier = Modifier.fillMaxSize().sideGradientDraw(currentTheme = currentTheme)) {
        when (currentTheme) {
            ColorValue.PINK -> Image(painter = painterResource(R.drawable.img_pink_chat_background), contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            ColorValue.BLUE -> Image(painter = painterResource(R.drawable.img_blue_chat_background), contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            ColorValue.BLACK -> Image(painter = painterResource(R.drawable.img_black_chat_background), contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            else -> {}
        }
        // The transparent container lets the background show through. Because contentWindowInsets
        // is zero, paddingValues carry only the top bar's size, and the inner Box adds the
        // navigation bar and keyboard insets itself after consuming those values.
        Scaffold(
            topBar = {
                Column(modifier = Modifier.fillMaxWidth().pointerInput(Unit) { detectTapGestures(onTap = { focusManager.clearFocus() }) }) {
                    TopAppBar(
                        title = {},
                        navigationIcon = {
                            IconButton(onClick = {
                                if (!state.isLoading && !state.isLoadingFromDb) {
                                    focusManager.clearFocus(false)
                                    AnalyticsLogger.logEvent(context, "chat_click_back", hashMapOf("by" to "button"))
                                    onClickBack()
                                }
                            }) { Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null) }
                        },
                        actions = {
                            IconButton(onClick = {
                                if (!state.isLoading && !state.isLoadingFromDb) {
                                    // The settings button is guarded by the same loading check as
                                    // back, but it logs no analytics event before calling
                                    // onClickThemeButton.
                                    focusManager.clearFocus(false)
                                    onClickThemeButton()
                                }
                            }) { Icon(imageVector = Icons.Default.Settings, contentDescription = null) }
                        },
                        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
                    )
                }
            },
            containerColor = Color.Transparent,
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
        ) { paddingValues ->
            Box(modifier = Modifier.fillMaxSize().padding(paddingValues).consumeWindowInsets(paddingValues).navigationBarsPadding().imePadding()) {
                // A tap anywhere in the content column clears focus in the same way as a tap on
                // the top bar.
                Column(modifier = Modifier.fillMaxSize().pointerInput(Unit) { detectTapGestures(onTap = { focusManager.clearFocus() }) }) {
                    val listState = rememberLazyListState()
                    val coroutineScope = rememberCoroutineScope()
                    val isScrollInProgress = listState.isScrollInProgress
                    // This runs only once, using isScrollInProgress and messageList as they were
                    // at first composition, so later messages do not trigger it. With
                    // reverseLayout, item 0 is placed at the bottom edge.
                    LaunchedEffect(Unit) { if (!isScrollInProgress && state.messageList.isNotEmpty()) listState.scrollToItem(0) }
                    // The cast succeeds because the value was just found equal to TOP_BANNER.
                    if (bannerPosition.value == TOP_BANNER) { AdBannerContent("banner_chat", bannerPosition.value as BannerPosition) }
                    // Both branches use weight 1f, so whichever area is shown takes all the height
                    // left after the banners and the input bar.
                    if (state.isSuggestedQuestionsAreaShown) {
                        NewSuggestedQuestionsArea(demoQuestionsList = state.demoQuestionsList, onClickDemoQuestion = onClickSuggestedQuestions, modifier = Modifier.weight(1f).fillMaxWidth())
                    } else {
                        // chat history
                        LazyColumn(
                            modifier = Modifier.weight(1f).fillMaxWidth(),
                            state = listState,
                            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 12.dp),
                            reverseLayout = true,
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // The callbacks are passed under SessionListContent's own parameter
                            // names, one to one. For example, onClickLike goes to
                            // onSessionLongClick and incrementDislikedAnswers goes to
                            // onSelectedPositionCleared.
                            SessionListContent(
                                uiState = state,
                                onSessionClick = onFinishTypewritingEffect,
                                sharedState = sharedState,
                                onToggleSubSessions = startNewChat,
                                context = context,
                                onSessionSelect = onClickChangeTimeVisibility,
                                onSelectionModeChange = onClickChangeChatEngineInfoDialogVisibility,
                                onSessionLongClick = onClickLike,
                                onBubbleSelect = onClickDislike,
                                onLoadMoreSessions = incrementLikedAnswers,
                                onSelectedPositionCleared = incrementDislikedAnswers,
                                onMessageAction = onClickChangeMessagePopupVisibility,
                            )
                        }
                    }
                    val errorCode = state.error
                    // Only the code "400" maps to EXCEED_MODEL_TOKENS_LIMIT and yields true.
                    // "excd_free_mess_lim" maps to EXCEED_FREE_MESS_LIMIT and any other code to
                    // OTHERS, and both yield false, as does a null error.
                    val isExceedTokensLimit = if (errorCode != null) {
                        val errorType = if (errorCode == "400") ChatErrorType.EXCEED_MODEL_TOKENS_LIMIT else if (errorCode == "excd_free_mess_lim") ChatErrorType.EXCEED_FREE_MESS_LIMIT else ChatErrorType.OTHERS
                        errorType == ChatErrorType.EXCEED_MODEL_TOKENS_LIMIT
                    } else {
                        false
                    }
                    // On submit the prompt is cleared after onClickSubmitPrompt runs, and the list
                    // animates to item 0 only when it already has messages. Typewriting completion
                    // is forwarded only while no reply is loading.
                    // The bar keeps its own text and hands it over on send: it becomes the prompt
                    // and is submitted. Stop ends the typing of the latest answer, only
                    // while no reply is loading.
                    chatInputBar(
                        prompt = state.prompt,
                        chatEngine = sharedState.chatEngine,
                        messageCount = state.messageList.size,
                        isLoadingPrompt = state.isLoading || state.isLoadingFromDb,
                        isTypewriting = state.isTypewritingEffectActivated,
                        isComplete = isPremiumUser,
                        isSuggestedQuestionsAreaShown = state.isSuggestedQuestionsAreaShown,
                        color = chatInputBarColor(sharedState.currentTheme),
                        isTokensLimitExceeded = isExceedTokensLimit,
                        maxLines = freeMessagesLeft,
                        focusRequester = focusRequester,
                        onMessageChange = { text ->
                            // The view model clears the prompt once its submit has read it.
                            onPromptChange(text)
                            onClickSubmitPrompt()
                            coroutineScope.launch { if (state.messageList.isNotEmpty()) listState.animateScrollToItem(0) }
                        },
                        onClickRegenerateAnswer = onClickRegenerateAnswer,
                        onClickStop = OpenPurchaseChatAction(context),
                        onFinishTyping = {
                            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            (context as Activity).currentFocus?.let { inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0) }
                        },
                        onClickVoice = { onClickChangeSuggestedQuestionsSheetVisibility(true) },
                        onVoiceResult = onInputMethodChange,
                        onFinishTypewritingFromInputArea = {
                            if (!state.isLoading) onFinishTypewritingEffect(state.messageList.lastOrNull { it.messageType == MessageType.RECEIVED })
                        },
                    )
                    // The bottom banner sits below the input bar in the same padded column, so
                    // imePadding keeps it above an open keyboard.
                    if (bannerPosition.value == BOTTOM_BANNER) { AdBannerContent("banner_chat", bannerPosition.value as BannerPosition) }
                }
                // The sheet is drawn in the content Box after the column. Dismissing it only calls
                // the visibility callback with false, so it stays on screen until
                // state.isSuggestedQuestionsSheetShown turns false. isCompact receives
                // sharedState.isPremium, which may be null.
                if (state.isSuggestedQuestionsSheetShown) { showSuggestedQuestionsBottomSheet(topics = state.suggestedTopicsForBottomSheet, isCompact = sharedState.isPremium, onClickDemoQuestion = onClickSuggestedQuestions, onDismissRequest = { onClickChangeSuggestedQuestionsSheetVisibility(false) }) }
            }
        }
    }
}
