package com.open.chat.gbt.ai.presentation.art_gen_input_screen

/**
 * Runs once the interstitial after a free user's Generate click is done: shows the result screen,
 * where the request already started shows its loading state.
 */
class InterstitialCallback(
    private val viewModel: ArtGeneratorScreenViewModel,
) : Runnable {
    override fun run() {
        viewModel.onAction(ScreenAction.ShowLoading)
    }
}
