/*
 * Composable route body for the voice assistant screen. It resolves the screen view model through
 * Hilt and the paywall view model through Koin from the same store owner, then collects their
 * state. Each screen callback is wired to a small action object that sends an event to the view
 * model. Two effects react to state: one runs the post-answer effect when loading ends, and the
 * other recomputes the busy flag from four activity flags. The message popup is drawn over the
 * screen only while the state asks for it.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import org.koin.androidx.compose.koinViewModel
import app.paywall.di.PaywallViewModel
import velvonix.ReceivedMessagePopup
import app.presentation.settings.SharedState

/**
 * Holds navigation-level callbacks and the shared state, so the route can be invoked as a
 * composable for each back stack entry.
 */
class VoiceAssistantRouteContent(
    private val onBusyChanged: (Boolean) -> Unit,
    private val onPrimaryAction: () -> Unit,
    private val onSecondaryAction: () -> Unit,
    private val sharedState: SharedState,
    private val onLanguageSheetVisible: (Boolean) -> Unit,
    private val navController: NavController,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val context = LocalContext.current
        // Throws if no store owner is in composition, instead of creating a view model without a
        // scope.
        val owner = LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val vm: VoiceAssistantScreenViewModel = hiltViewModel(owner)

        val paywallViewModelStoreOwner =
            LocalViewModelStoreOwner.current
                ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        // Resolved against the same owner as the screen view model, so both share one lifetime.
        val paywallViewModel: PaywallViewModel = koinViewModel<PaywallViewModel>(
            viewModelStoreOwner = paywallViewModelStoreOwner,
        )

        // Reads 0 until the LiveData emits; the value feeds the premium message count below.
        val subscriptionState = paywallViewModel.subscriptionLiveData.observeAsState(
            initial = 0,
        )
        // uiState keeps the State object for the effects to read later values; screenState is this
        // composition's snapshot.
        val uiState = vm.state.collectAsState()
        val screenState by uiState
        // Remembered across recompositions, starting true; the same holder is handed to the
        // post-answer effect.
        var isExpertModeDialogShown = remember { mutableStateOf(true) }
        // Restarts whenever isLoading flips; the running effect is cancelled first. It sees the
        // state captured at that recomposition. An answer is counted once it has come, not again
        // when the next question starts loading.
        LaunchedEffect(screenState.isLoading) {
            // isLoading defaults to false, so this also runs on first composition, before any
            // question.
            if (!screenState.isLoading) VoiceAssistantScreenEffect(
                screenState = sharedState,
                navigator = paywallViewModel,
                ttsState = uiState,
                showDialog = isExpertModeDialogShown
            ).run()
        }
        // Keyed on all four activity flags, so the busy flag is recomputed whenever any one
        // changes.
        androidx.compose.runtime.LaunchedEffect(
            screenState.isLoading,
            screenState.isTypewritingEffectActivated,
            screenState.isRecognizerListening,
            screenState.isTtsSpeaking,
        ) {
            // Receives uiState rather than the snapshot, so it can see values newer than this
            // launch.
            computeBusyFlagCoroutine(onBusyChanged, uiState)
        }


        // The popup gets the current popup message and the same primary and secondary callbacks as
        // the screen.
        if (screenState.isMessagePopupDialogShown)
            ReceivedMessagePopup(
                screenState.currentMessagePopup,
                ForwardTimedEvent(vm),
                ForwardTimedFlagAlt(vm),
                onPrimaryAction,
                onSecondaryAction,
                SendDismissEvent(vm),
                true
            )


        // Every wrapper except the language sheet action is rebuilt on each recomposition; that
        // one is remembered per onLanguageSheetVisible.
        VoiceAssistantScreen(
            state = screenState,
            sharedState = sharedState,
            standingPremiumMessages = subscriptionState.value.toInt(),
            onToggleHelpSheet = SendBooleanEvent(vm),
            onUpdateRecognizedText = RecognizedTextHandler(vm),
            onUpdatePermissionAsked = PermissionAskHandler(vm),
            onOpenLanguageSelectionSheet = remember(onLanguageSheetVisible) { SetTrueAction(onLanguageSheetVisible) },
            onOpenMore = ShowFullMoreAction(sharedState, context, navController),
            onSelectLanguage = ForwardLanguageEvent(vm),
            onStartVoiceRequest = VoiceRequestAction(
                context = context,
                vm = vm,
                state = screenState,
            ),
            onToggleStartTypewritingOfNewMessage = ToggleEventDispatcher(vm),
            onSubmitTextInput = TextSubmitHandler(vm),
            onPlayTextForTtsClick = FlagEventDispatcher(vm),
            onReplayRequestClick = ItemSelectHandler(vm),
            onReceivedMessagePopupDismissed = ForwardTimedToggleEvent(vm),
            onReceivedForwardTimedAltChanged = ForwardTimedFlagEvent(vm),
            onReceivedPrimaryClick = onPrimaryAction,
            onReceivedSecondaryClick = onSecondaryAction,
            onReceivedAdditionalAlternativeClick = ForwardMessageToggleEvent(vm),
            onReceivedMessagePopupPopForLastExclusion = SendSingletonEventAction(vm),
            onEnterUpgradePlan = OpenPurchaseAction(context),
        )
    }
}
