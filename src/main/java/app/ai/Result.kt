package app.ai

/**
 * Outcome of a data or network call. Success carries the data; Error carries a message that
 * callers show or compare (ChatRepositoryImpl returns "400" for a rejected request).
 */
sealed class Result<out T>(val data: T? = null, val message: String? = null) {
    class Success<T>(data: T) : Result<T>(data)
    class Error<T>(message: String, data: T? = null) : Result<T>(data, message)
}
