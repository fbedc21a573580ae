/*
 * Reply tones, each paired with a label; PRO's label is spelled out.
 */
package app.chat2

enum class ReplyTone(val label: String) {
    FUNNY("funny"),
    PRO("professional"),
    CASUAL("casual"),
    ENTHUSIASTIC("enthusiastic"),
    INFORMATIONAL("informational")
}
