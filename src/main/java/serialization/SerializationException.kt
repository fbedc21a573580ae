/*
 * Serialization errors extend IllegalArgumentException, so handlers for that type also catch them.
 */
package serialization

/**
 * Base exception for serialization-specific exceptions.
 */
public open class SerializationException : IllegalArgumentException {
    public constructor(message: String?) : super(message)

    /**
     * Only a MissingFieldException is accepted as the cause.
     */
    public constructor(message: String?, cause: MissingFieldException?) : super(message, cause)
}
