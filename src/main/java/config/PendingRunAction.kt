package config

class PendingRunAction(
    private val store: ConfigStore,
) : (Boolean) -> Unit {

    /**
     * The flag is ignored. If run throws, onClear stays set and can run again.
     */
    override fun invoke(p1: Boolean) {
        // Runs the pending action at most once.
        store.onClear?.run()
        store.onClear = null
    }
}
