/*
 * Checkbox selection state that the session card derives and toggles locally.
 */
package app.chat.components

enum class SelectionState(val code: Int) {
    NOT_SELECTED(1),
    SELECTED(2)
}
