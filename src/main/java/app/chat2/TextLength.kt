/*
 * Reply lengths, each with a label; MEDIUM's label reads medium-length.
 */
package app.chat2

enum class TextLength(val label: String) {
    LONG("long"),
    MEDIUM("medium-length"),
    SHORT("short")
}
