package app.ads4

/**
 * Result of an ad load. Failures arrive as a NullPointerException that carries the reason as its
 * message; nothing is thrown.
 */
interface ResultCallback<T> {
    fun onSuccess(data: T)

    fun onFailure(error: NullPointerException)
}
