/*
 * Three-state mark: UNDETERMINED before any choice, then TRUE or FALSE.
 */
package app.claim

enum class Likeness {
    UNDETERMINED,

    TRUE,

    FALSE,
}
