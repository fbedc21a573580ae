/*
 * Declares how a decoder's input becomes a value of type T, described by a serial descriptor.
 */
package serialization

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.descriptors.SerialDescriptor

public interface DeserializationStrategy<T> {
    public val descriptor: SerialDescriptor

    /**
     * Deserializes object using a given [decoder]
     */
    public fun deserialize(decoder: Decoder): T
}
