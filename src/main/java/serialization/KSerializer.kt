package serialization

/**
 * Type-specific deserialization strategy.
 */
public interface KSerializer<T> : DeserializationStrategy<T>
