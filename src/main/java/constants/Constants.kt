package constants

/**
 * App-wide constants. stringList is read by the shared view model while it loads the remote
 * config for the topic picker; no strings are bundled with the app.
 */
object Constants {
    val stringList: List<String> = emptyList()
}
