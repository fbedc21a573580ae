/*
 * Adapts a String callback into a no-argument action that always passes "main".
 */
package app.mainscreen

class SelectMainTopicAction(
    val onTopicSelected: (String) -> Unit
): () -> Unit {
    override operator fun invoke() {
        onTopicSelected("main")
    }
}
