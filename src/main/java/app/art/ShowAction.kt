package app.art

internal class ShowAction(
    private val onVisibilityChange: (Boolean) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        // Always passes true. ArtGeneratorRoute uses this as onClose.
        onVisibilityChange(true)
    }
}
