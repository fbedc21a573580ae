package app.ai

/**
 * Language of the voice assistant. label is the locale tag handed to speech recognition and
 * text-to-speech; UNDETERMINED means none is chosen and is left out of the shown list.
 */
enum class Language2(val label: String) {
    ENGLISH("en-US"),
    SPANISH("es-ES"),
    PORTUGUESE("pt-BR"),
    HINDI("hi-IN"),
    KOREAN("ko-KR"),
    JAPANESE("ja-JP"),
    UNDETERMINED("")
}
