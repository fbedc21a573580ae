/*
 * Lists eight settings entries, from language choice to chat history.
 */
package app.chat2

enum class SettingsItem {
    LANGUAGE,
    MORE_APP,
    MANAGE_SUBSCRIPTION,
    RATE_APP,
    SHARE_APP,
    FEEDBACK,
    PRIVACY,
    HISTORY
}
