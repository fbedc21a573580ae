/*
 * Compose effect result that removes the given observer from the owner's lifecycle when the effect
 * is disposed.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class LifecycleObserverDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleObserver,
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
