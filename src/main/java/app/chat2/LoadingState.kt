/*
 * Names three states of a load: in progress, succeeded or failed.
 */
package app.chat2

enum class LoadingState {
    LOADING,
    SUCCESS,
    FAILURE
}
