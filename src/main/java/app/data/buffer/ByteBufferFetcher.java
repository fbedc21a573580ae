/*
 * Lets Glide reread a ByteBuffer by resetting its position to zero on each rewindAndGet. The
 * nested factory builds one rewinder per buffer for the ByteBuffer data class.
 */
package app.data.buffer;

import com.bumptech.glide.load.data.DataRewinder;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferFetcher implements DataRewinder {
    public final ByteBuffer buffer;

    public ByteBufferFetcher(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    @Override
    public final void cleanup() {
    }

    // Rewinds the wrapped buffer to its start and hands back the same instance.
    @Override
    public final Object rewindAndGet() throws IOException {
        // Only the position is reset below; the limit stays, so a buffer already read to its end
        // becomes readable again from byte zero.
        ByteBuffer byteBuffer = this.buffer;
        ((Buffer) byteBuffer).position(0);
        return byteBuffer;
    }


    public static final class ByteBufferFetcherFactory implements DataRewinder.Factory {

        @Override
        public final Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public final DataRewinder build(Object data) {
            ByteBuffer byteBuffer = (ByteBuffer) data;
            return new ByteBufferFetcher(byteBuffer);
        }
    }
}
