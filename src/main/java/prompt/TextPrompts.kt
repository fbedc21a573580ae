package prompt

/**
 * The prompt as the image request's text prompts: one prompt holding the whole text.
 */
fun String.toTextPrompts(): List<String> = listOf(this)
