/*
 * Draws the chat screen in Compose and reports user actions through the callbacks it receives. It
 * holds only focus, ad and scroll state itself, and everything else shown is read from
 * ChatScreenState and SharedState on each recomposition. ChatScreen layers a theme background
 * under a transparent Scaffold. The Scaffold body stacks an optional top banner, then either the
 * suggested-questions area or the message list, then the input bar and an optional bottom banner.
 * The private helpers below are the input bar's handlers and use the list state and coroutine
 * scope created inside that body. countAnsweredQuestion stands apart from the UI and decides,
 * through its two callbacks and its result, whether a finished answer is counted.
 */
package app.chat

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ads.AdBannerContent
import app.ads2.BannerPosition
import app.ads2.AdsLoader
import app.analytics.util.AnalyticsLogger
import app.chat.ui2.chatInputBar
import app.chat2.MessageType
import app.chat2.ShownChatBubble
import app.presentation.settings.SharedState
import app.ai.ChatEngine
import app.ai.ChatErrorType
import app.ai.SuggestedQuestion
import app.suggestedquestions.NewSuggestedQuestionsArea
import app.suggestedquestions.showSuggestedQuestionsBottomSheet
import app.theme3.chatInputBarColor
import app.draw.shadow.sideGradientDraw
import com.open.smart.ai.chatbot.R
import app.chat.screen.OpenPurchaseChatAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.job

/**
 * Side effects for analytics, focus and back handling are set up before the layout. Callbacks are
 * passed on to child composables unchanged, except where a helper below wraps them.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun ChatScreen(
    state: ChatScreenState,
    sharedState: SharedState,
    maxInputLength: Int,
    isLivePreviewMode: Boolean?,
    onPromptChange: (value: String) -> Unit,
    onClickSubmitPrompt: () -> Unit,
    onClickChangeTimeVisibility: (date: Long, isVisible: Boolean) -> Unit,
    onClickRegenerateAnswer: () -> Unit,
    onClickChangeChatEngineInfoDialogVisibility: (shown: Boolean) -> Unit,
    onClickSetChatEngine: (chatEngine: ChatEngine) -> Unit,
    onClickChangeSuggestedQuestionsSheetVisibility: (shown: Boolean) -> Unit,
    onClickSuggestedQuestions: (suggestedQuestion: SuggestedQuestion) -> Unit,
    onFinishTypewritingEffect: (shownChatBubble: ShownChatBubble?) -> Unit,
    onInputMethodChange: (currentInputMethod: String) -> Unit,
    onClickBack: () -> Unit,
    saveNewCurrentScreen: () -> Unit,
    saveNewCurrentTopic: (newValue: String) -> Unit,
    onClickLike: (isActivated: Boolean, messageId: Long) -> Unit,
    onClickDislike: (isActivated: Boolean, messageId: Long) -> Unit,
    onClickChangeMessagePopupVisibility: (isShown: Boolean, shownChatBubble: ShownChatBubble) -> Unit,
    onClickThemeButton: () -> Unit,
    incrementLikedAnswers: () -> Unit,
    incrementDislikedAnswers: () -> Unit,
    startNewChat: () -> Unit,
) {
    val localContext = LocalContext.current
    val focusManager = LocalFocusManager.current
    // Remembered across recompositions and shared by the input bar and ChatErrorCallback, so the
    // focus request made at start reaches whatever the input bar attaches it to.
    val focusRequester = remember {
        FocusRequester()
    }
    // Recomputed only when isLivePreviewMode changes. Null and false both run the ad check, while
    // true skips it. The cast requires LocalContext to be an Activity and throws
    // ClassCastException otherwise.
    val isAddShown: Boolean = remember(isLivePreviewMode) {
        if (isLivePreviewMode != true) {
            AdsLoader.hasEnabledAd(localContext as Activity, "banner_chat")
        } else false
    }
    // Holds an AdPosition when the banner is enabled, otherwise the text "null"
    val bannerPosition = remember(isAddShown) {
        // The state is rebuilt whenever isAddShown changes. The "null" string never equals either
        // BannerPosition, so neither banner check below matches it and no banner is drawn.
        if (isAddShown) {
            mutableStateOf<Any?>(AdsLoader.getBannerPosition(localContext as Activity, "banner_chat"))
        } else {
            mutableStateOf<Any?>("null")
        }
    }

    // Runs once each time the screen enters composition. It logs the show event with the topic,
    // then records this screen and topic; state.topicType is read at that moment, so later topic
    // changes are not recorded here.
    LaunchedEffect(Unit) {
        // Premium users are logged under a separate event name, and a null premium status counts
        // as not premium.
        val eventName = if (sharedState.isPremium == true) "user_free_chat_show" else "chat_show"
        AnalyticsLogger.logEvent(
            localContext,
            eventName,
            hashMapOf("topics_name" to state.topicType),
        )
        saveNewCurrentScreen()
        saveNewCurrentTopic(state.topicType)
    }

    // Two frames are awaited so the input bar has been composed and has attached focusRequester
    // before focus is requested. The handler is registered on this effect's own job, which
    // completes as soon as the block returns, so focus is requested right then. If the screen
    // leaves composition during the wait, the job is cancelled before registration and the handler
    // never runs.
    LaunchedEffect(Unit) {
        repeat(times = 2) {
            awaitFrame()
        }
        coroutineContext.job.invokeOnCompletion(ChatErrorCallback(focusRequester))
    }

    // BackHandler is enabled by default, so a system back press during loading or typewriting is
    // consumed and ignored rather than leaving the screen.
    BackHandler {
        if (!state.isLoading && !state.isTypewritingEffectActivated) {
            // Clears focus without forcing it, then logs and navigates in the same order as the
            // top bar back button, with "system" as the "by" value.
            focusManager.clearFocus(false)
            AnalyticsLogger.logEvent(
                localContext,
                "chat_click_back",
                hashMapOf("by" to "system"),
            )
            onClickBack()
        }
    }

    // Keyed on the flag, so the event is logged each time the dialog becomes visible, including on
    // first composition if it is already shown; hiding the dialog logs nothing.
    LaunchedEffect(state.isChatEngineInfoDialogShown) {
        if (state.isChatEngineInfoDialogShown) {
            AnalyticsLogger.logEvent(
                localContext,
                "chat_change_level_show",
                null,
            )
        }
    }

    val currentTheme = sharedState.currentTheme
    Box(
        modifier = Modifier
            .fillMaxSize()
            .sideGradientDraw(currentTheme = currentTheme),
    ) {
        // Backgrounds are chosen by enum position, so reordering the theme enum changes the
        // mapping. Ordinals 0, 1 and 2 pick the pink, blue and black images, and any other ordinal
        // leaves only the side gradient drawn on the Box.
        when (currentTheme.ordinal) {
            0 -> Image(
                painter = painterResource(
                    id = R.drawable.img_pink_chat_background,
                ),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            1 -> Image(
                painter = painterResource(
                    id = R.drawable.img_blue_chat_background,
                ),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            2 -> Image(
                painter = painterResource(
                    id = R.drawable.img_black_chat_background,
                ),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
        // The Scaffold and its bar are transparent so the background image shows through. Zero
        // content insets leave inset handling to the body Box. That Box pads by innerPadding and
        // marks it consumed, so the following imePadding does not count that space twice, and then
        // adds keyboard and navigation bar padding.
        Scaffold(
            topBar = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .pointerInput(Unit) {
                            // Tapping anywhere in the top bar area drops focus from the input.
                            detectTapGestures(onTap = { focusManager.clearFocus() })
                        },
                ) {
                    TopAppBar(
                        title = {
                            ChatTopBarTitle(state)
                        },
                        navigationIcon = {
                            ChatTopBarNavigationIcon(state, focusManager, localContext, onClickBack)
                        },
                        actions = {
                            TopBarContent(state, focusManager, onClickThemeButton)
                        },
                        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
                    )
                }
            },
            containerColor = Color.Transparent,
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
        ) { innerPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Transparent)
                    .padding(innerPadding)
                    .consumeWindowInsets(innerPadding)
                    .imePadding()
                    .navigationBarsPadding(),
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .pointerInput(Unit) {
                            // Same tap-to-clear-focus as the top bar, covering the body column.
                            detectTapGestures(onTap = { focusManager.clearFocus() })
                        },
                ) {
                    // The list state and scope are created here so submitPrompt can scroll the
                    // same list the LazyColumn below uses.
                    val listState = rememberLazyListState()
                    val coroutineScope = rememberCoroutineScope()
                    // Read during composition, so the value passed to the effect is the one from
                    // the composition that started it.
                    val isScrollInProgress = listState.isScrollInProgress
                    // Runs once when the body first composes and jumps to item 0 when there are
                    // messages.
                    LaunchedEffect(Unit) {
                        scrollToLatestMessage(isScrollInProgress, state, listState)
                    }
                    // The equality check also guards the cast, which would fail for the "null"
                    // string.
                    if (bannerPosition.value == BannerPosition.TOP_BANNER) {
                        AdBannerContent(
                            adKey = "banner_chat",
                            position = bannerPosition.value as BannerPosition,
                        )
                    }
                    // Exactly one of the suggested-questions area and the message list is shown.
                    // Each takes weight 1f, so it fills whatever height the banners and input bar
                    // leave.
                    if (state.isSuggestedQuestionsAreaShown) {
                        NewSuggestedQuestionsArea(
                            demoQuestionsList = state.demoQuestionsList,
                            onClickDemoQuestion = { onClickSuggestedQuestions(it) },
                            modifier = Modifier
                                .weight(weight = 1f)
                                .fillMaxWidth(),
                        )
                    } else {
                        // reverseLayout anchors the content at the bottom, so item 0 sits next to
                        // the input bar and the list grows upward; scrolls to index 0 therefore
                        // reach the bottom.
                        LazyColumn(
                            modifier = Modifier
                                .weight(weight = 1f)
                                .fillMaxWidth(),
                            state = listState,
                            contentPadding = PaddingValues(start = 8.dp, top = 12.dp, end = 8.dp, bottom = 12.dp),
                            reverseLayout = true,
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // ItemListContent returns a builder that is applied here to this
                            // LazyColumn's LazyListScope receiver.
                            ItemListContent(
                                state,
                                onFinishTypewritingEffect,
                                sharedState,
                                startNewChat,
                                localContext,
                                onClickChangeTimeVisibility,
                                onClickChangeChatEngineInfoDialogVisibility,
                                onClickLike,
                                onClickDislike,
                                incrementLikedAnswers,
                                incrementDislikedAnswers,
                                onClickChangeMessagePopupVisibility,
                            )(this)
                        }
                    }
                    // Only the code "400" sets the token-limit flag. For example,
                    // "excd_free_mess_lim" maps to EXCEED_FREE_MESS_LIMIT and gives false, any
                    // other non-null code maps to OTHERS and gives false, and a null error gives
                    // false without mapping.
                    val errorCode = state.error
                    val isModelTokensLimitExceeded = if (errorCode != null) {
                        val errorType = when (errorCode) {
                            "400" -> ChatErrorType.EXCEED_MODEL_TOKENS_LIMIT
                            "excd_free_mess_lim" -> ChatErrorType.EXCEED_FREE_MESS_LIMIT
                            else -> ChatErrorType.OTHERS
                        }
                        errorType == ChatErrorType.EXCEED_MODEL_TOKENS_LIMIT
                    } else false
                    // The bar keeps its own text and hands it over on send; the free-message banner
                    // shows for non-premium users, and the engine is needed to send at all.
                    chatInputBar(
                        prompt = state.prompt,
                        chatEngine = sharedState.chatEngine,
                        messageCount = state.messageList.size,
                        isLoadingPrompt = state.isLoading,
                        isTypewriting = state.isTypewritingEffectActivated,
                        isComplete = isLivePreviewMode,
                        isSuggestedQuestionsAreaShown = state.isSuggestedQuestionsAreaShown,
                        color = chatInputBarColor(sharedState.currentTheme),
                        isTokensLimitExceeded = isModelTokensLimitExceeded,
                        maxLines = maxInputLength,
                        focusRequester = focusRequester,
                        onMessageChange = { text ->
                            submitPrompt(coroutineScope, onPromptChange, onClickSubmitPrompt, state, listState, text)
                        },
                        onClickRegenerateAnswer = onClickRegenerateAnswer,
                        onClickStop = OpenPurchaseChatAction(localContext),
                        onClickVoice = {
                            showSuggestedQuestionsSheet(localContext, onClickChangeSuggestedQuestionsSheetVisibility)
                        },
                        onVoiceResult = onInputMethodChange,
                        onFinishTypewritingFromInputArea = {
                            finishTypewriting(state, onFinishTypewritingEffect)
                        },
                    )
                    // Places the bottom banner under the input bar; its cast is guarded by the
                    // equality check, as with the top banner.
                    if (bannerPosition.value == BannerPosition.BOTTOM_BANNER) {
                        AdBannerContent(
                            adKey = "banner_chat",
                            position = bannerPosition.value as BannerPosition,
                        )
                    }
                }
                // Drawn inside the body Box rather than the Column, so the sheet takes no space
                // from the column layout. Dismissing it reports false to the visibility callback.
                if (state.isSuggestedQuestionsSheetShown) {
                    showSuggestedQuestionsBottomSheet(
                        topics = state.suggestedTopicsForBottomSheet,
                        isCompact = sharedState.isPremium,
                        onClickDemoQuestion = { onClickSuggestedQuestions(it) },
                        onDismissRequest = {
                            onClickChangeSuggestedQuestionsSheetVisibility(false)
                        },
                    )
                }
            }
        }
    }
}

// Returns true only when a finished answer of a non-purchased user was counted.
fun countAnsweredQuestion(
    isPurchased: Boolean?,
    isStopped: Boolean,
    isFreeAnswer: Boolean,
    errorInfo: String,
    isRegenerated: Boolean,
    incrementAnsweredQuestionsCount: () -> Unit,
    onAnswerNotCounted: () -> Unit,
): Boolean {
    // Users who have not purchased, with null counting as not purchased, and whose answer is not
    // free take this branch; it is the only path that can return true. Example: isPurchased=null,
    // isFreeAnswer=false, isStopped=false, errorInfo="" and isRegenerated=false increments the
    // count and returns true.
    if (isPurchased != true && !isFreeAnswer) {
        // A stopped answer calls neither callback in either branch and returns false.
        if (!isStopped) {
            // The exact value "Initialized" reports the answer as not counted.
            if (errorInfo == "Initialized") {
                onAnswerNotCounted()
                return false
            }
            // Only an empty errorInfo can be counted. Any other non-empty value falls through to
            // false without calling either callback.
            if (errorInfo.isEmpty()) {
                // A regenerated answer is never counted, even when errorInfo is empty.
                if (isRegenerated) {
                    onAnswerNotCounted()
                    return false
                }
                incrementAnsweredQuestionsCount()
                return true
            }
        }
    } else if (!isStopped) {
        // In this branch, for a purchased user or a free answer, the same callbacks run as above,
        // but the result is false in every case.
        if (errorInfo == "Initialized") {
            onAnswerNotCounted()
        }
        // The "Initialized" check above does not return, but that value is non-empty, so this
        // block is skipped for it.
        if (errorInfo.isEmpty()) {
            if (isRegenerated) {
                onAnswerNotCounted()
            } else {
                incrementAnsweredQuestionsCount()
            }
        }
    }
    // Reached by stopped answers, by non-empty errorInfo values other than "Initialized" in the
    // first branch, and by every case of the second branch.
    return false
}

@Composable
private fun ChatTopBarTitle(state: ChatScreenState) {
    // Limited to one line and ellipsized when the topic name is too long for the title slot.
    Text(
        text = state.displayTopicName,
        color = Color.White,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

// Back is refused while an answer is loading or being typed, as with the system back press.
@Composable
private fun ChatTopBarNavigationIcon(
    state: ChatScreenState,
    focusManager: FocusManager,
    context: Context,
    onClickBack: () -> Unit,
) {
    // Uses the enabled flag rather than a check inside onClick, so the button is shown as disabled
    // while back is refused. The "button" value of "by" tells this apart from the system back
    // press.
    IconButton(
        onClick = {
            focusManager.clearFocus(false)
            AnalyticsLogger.logEvent(context, "chat_click_back", hashMapOf("by" to "button"))
            onClickBack()
        },
        enabled = !state.isTypewritingEffectActivated && !state.isLoading,
        content = ChatComposableSingletons.backButtonContent,
    )
}

// The list is reversed, so item 0 is the latest message.
private suspend fun scrollToLatestMessage(isScrollInProgress: Boolean, state: ChatScreenState, listState: LazyListState) {
    // Does nothing while a scroll is under way or when the list is empty; scrollToItem jumps
    // without animation.
    if (!isScrollInProgress && state.messageList.isNotEmpty()) {
        listState.scrollToItem(0)
    }
}

// The bar hands over its text on send: it becomes the prompt and is submitted (the view model
// clears the prompt once it has read it); the list then moves to the latest message.
private fun submitPrompt(
    coroutineScope: CoroutineScope,
    onPromptChange: (String) -> Unit,
    onClickSubmitPrompt: () -> Unit,
    state: ChatScreenState,
    listState: LazyListState,
    text: String,
) {
    // The text is handed to onPromptChange before submission is triggered, so the submit callback
    // runs after the prompt has been given the text.
    onPromptChange(text)
    onClickSubmitPrompt()
    // Launched in the composition's scope and animated, so the caller is not blocked. It is
    // skipped when the message list held by state is empty.
    coroutineScope.launch {
        if (state.messageList.isNotEmpty()) listState.animateScrollToItem(0)
    }
}

// The keyboard is hidden before the sheet opens.
private fun showSuggestedQuestionsSheet(context: Context, onClickChangeSuggestedQuestionsSheetVisibility: (Boolean) -> Unit) {
    // hideSoftInputFromWindow needs the window token of a focused view. When the context is not an
    // Activity or no view has focus, the keyboard is left as is and the sheet still opens.
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    (context as? Activity)?.currentFocus?.let { inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0) }
    onClickChangeSuggestedQuestionsSheetVisibility(true)
}

// Stop ends the typing of the latest answer; nothing happens while the answer is still loading.
private fun finishTypewriting(state: ChatScreenState, onFinishTypewritingEffect: (ShownChatBubble?) -> Unit) {
    // Ignored while loading.
    if (state.isLoading) return
    // Picks the last RECEIVED bubble in messageList; if there is none, onFinishTypewritingEffect
    // is not called.
    state.messageList.lastOrNull { it.messageType == MessageType.RECEIVED }?.let(onFinishTypewritingEffect)
}
