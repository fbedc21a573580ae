package decoder;

/**
 * Written from its users (com.fenreria.sdk's GIF frame tasks): holds a banner's GIF decoder; the
 * tasks lock on the holder while they read or move the decoder's frame.
 */
public final class DecoderHolder {
    public final Object decoder;

    public DecoderHolder(Object decoder) {
        this.decoder = decoder;
    }
}
