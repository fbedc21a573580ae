package app.ai

/**
 * App language. code is what the language data store saves and what Locale is built from;
 * UNDETERMINED (empty code) means no language has been chosen.
 */
enum class Language(val code: String) {
    ENGLISH("en"),
    SPANISH("es"),
    PORTUGUESE("pt"),
    HINDI("hi"),
    KOREAN("ko"),
    JAPANESE("ja"),
    UNDETERMINED("");

    companion object {
        /** A code that matches no language gives UNDETERMINED. */
        fun fromCode(code: String?): Language = values().find { it.code == code } ?: UNDETERMINED
    }
}
