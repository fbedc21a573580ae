package serialization

/**
 * Exception for missing fields.
 *
 * Property [missingFields] lists the fields that were missing.
 */
public class MissingFieldException(
    public val missingFields: List<String>,
    message: String?,
    cause: MissingFieldException?
) : SerializationException(message, cause)
