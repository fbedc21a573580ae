/*
 * Adapts java.util.zip.CRC32 to the MessageDigest API, so callers can feed bytes through the
 * standard update and digest calls and get the checksum back as four bytes.
 */
package analytics.session;

import java.security.MessageDigest;
import java.util.zip.CRC32;

/**
 * A MessageDigest backed by CRC32.
 */

public final class Crc32Digest extends MessageDigest {
    public final CRC32 crc = new CRC32();

    @Override
    public final byte[] engineDigest() {
        long crc32Value = this.crc.getValue();
        // MessageDigest expects digest to leave the engine reset, so the next message starts from
        // a fresh checksum.
        this.crc.reset();
        long j = crc32Value & -16777216;
        // Emits the 32-bit checksum high byte first: a value of 0x0A0B0C0D yields the bytes 0A,
        // 0B, 0C, 0D.
        return new byte[]{(byte) ((int) (j >> 24)), (byte) ((int) ((16711680 & crc32Value) >> 16)), (byte) ((int) ((65280 & crc32Value) >> 8)), (byte) ((int) ((crc32Value & 255) >> 0))};
    }

    @Override
    public final void engineReset() {
        this.crc.reset();
    }

    @Override
    public final void engineUpdate(byte b) {
        this.crc.update(b);
    }

    @Override
    public final void engineUpdate(byte[] bArr, int i, int i2) {
        this.crc.update(bArr, i, i2);
    }

    public Crc32Digest() {
        super("CRC");
    }
}
