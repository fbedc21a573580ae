/*
 * Shared no-op callback for places that require a handler but need no action.
 */
package ui.gradient

val EmptyAction: () -> Unit = {}
