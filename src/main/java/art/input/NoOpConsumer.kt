package art.input

import g2.j0_2

/**
 * Ignores its argument. The preview uses it to fill onPromptShare without doing any work.
 */
object NoOpConsumer : (j0_2) -> Unit {

    override fun invoke(it: j0_2) { /* No-op */
    }
}
