package serialization

import decoding.InputDecoder
import descriptors.TypeDescriptor

public interface DeserializationStrategy<T> {
    /**
     * Describes the shape of T that deserialize reads.
     */
    public val descriptor: TypeDescriptor

    /**
     * Deserializes object using a given [decoder]
     */
    public fun deserialize(decoder: InputDecoder): T
}
