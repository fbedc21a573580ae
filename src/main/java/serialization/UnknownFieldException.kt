/*
 * Signals an unknown field, given either its index or a full message.
 */
package serialization

public open class UnknownFieldException : SerializationException {

    public constructor(index: Int) : this("An unknown field for index $index")

    public constructor(message: String) : super(message)
}
