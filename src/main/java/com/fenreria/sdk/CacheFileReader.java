/*
 * Serves cached offline files, and wraps network response bodies in streams that are read ahead on
 * a background thread and copied into the cache once fully read. openCachedFile looks up the file
 * recorded for a URL under the store's cache path and opens it. For a live response,
 * ChunkedInputStream starts a reader thread that pulls the body into 1024-byte chunks. The
 * consumer takes bytes from those chunks and waits on a shared lock when none are queued.
 * CachingStream also keeps a growing copy of each byte handed out and, on close, passes itself to
 * CacheWriteThread when the copy looks complete.
 */
package com.fenreria.sdk;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class CacheFileReader {
    public final Context context;
    public final OfflineConfigManager callback;
    public final OfflineStore config;
    public OfflineConfig statsReporter;

    public CacheFileReader(Context context2, OfflineConfigManager offlineConfigManager, OfflineHtmlFetcher offlineHtmlFetcher, OfflineStore offlineStore) {
        this.context = context2;
        this.callback = offlineConfigManager;
        this.config = offlineStore;
    }

    /**
     * Returns null when no cached path is found, when the file is missing, is not a regular file
     * or is empty, or when opening it throws; otherwise the caller receives an open stream it must
     * close.
     */
    public FileInputStream openCachedFile(String url) {
        File file;
        String findCachedFile = OfflineCacheUtils.findCachedFile(this.config.cachePath, url, true);
        FileInputStream fileInputStream = null;
        if (findCachedFile == null) {
            file = null;
        } else {
            file = new File(findCachedFile);
        }
        if (file != null && file.exists() && file.isFile() && file.length() != 0) {
            file.getName();
            try {
                FileInputStream fileInputStream2 = new FileInputStream(file);
                // When a report object has been set, it records which URL was answered from which
                // cached file.
                if (this.statsReporter != null) {
                    OfflineConfig.AssetConfig htmlConfig = new OfflineConfig.AssetConfig();
                    htmlConfig.setUrl(url);
                    htmlConfig.setPath(file.getPath());
                    this.statsReporter.setHtml(htmlConfig);
                }
                // The last-modified time is set to now while holding the OfflineCacheUtils class
                // monitor, so it does not interleave with other code locking that class.
                synchronized (OfflineCacheUtils.class) {
                    file.setLastModified(System.currentTimeMillis());
                }
                fileInputStream = fileInputStream2;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fileInputStream;
    }

    /**
     * Keeps a copy of every byte read; a complete copy is handed to the cache writer on close.
     */
    public final class CachingStream extends ChunkedInputStream {
        public final CacheFileReader reader = CacheFileReader.this;
        public final String key;
        /**
         * Expected body length, or -1 when unknown; close compares the copied byte count against
         * it.
         */
        public final long totalSize;
        /**
         * Copy of every byte returned so far; only the first writtenCount entries are valid.
         */
        public byte[] buffer;
        public int writtenCount = 0;

        /**
         * totalSize is the response's Content-Length, or -1 when it has none or it cannot be read.
         */
        public CachingStream(String key2, StreamHolder streamHolder) {
            super(streamHolder);
            this.key = key2;
            long contentLength = -1;
            Map<String, List<String>> headers = streamHolder.stream.headers;
            if (headers != null) {
                // The header name is matched case-insensitively and its first value is parsed; if
                // the header appears more than once, the last value that parses wins, and a value
                // that fails to parse keeps whatever was found before.
                for (Map.Entry<String, List<String>> header : headers.entrySet()) {
                    if ("Content-Length".equalsIgnoreCase(header.getKey()) && !header.getValue().isEmpty()) {
                        try {
                            contentLength = Long.parseLong(header.getValue().get(0));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            this.totalSize = contentLength;
            // Starts with room for 10240 bytes; read grows it as needed.
            this.buffer = new byte[10240];
        }

        @Override
        public final int read() {
            byte[] bArr;
            // InputStream's bulk reads call this method once per byte, so every byte the consumer
            // gets is copied here.
            int read = super.read();
            if (read >= 0) {
                byte b = (byte) read;
                int i = this.writtenCount;
                // When full, the copy grows by 4096 bytes: the 10241st byte (writtenCount 10240)
                // enlarges it to 14336.
                if (i >= this.buffer.length) {
                    bArr = Arrays.copyOf(this.buffer, this.buffer.length + 4096);
                } else {
                    bArr = this.buffer;
                }
                this.buffer = bArr;
                byte[] bArr2 = this.buffer;
                this.writtenCount = i + 1;
                bArr2[i] = b;
            }
            return read;
        }

        @Override
        public final void close() throws IOException {
            super.close();
            int i = this.writtenCount;
            long j = this.totalSize;
            // Caching happens only if at least one byte was read and the length was either unknown
            // or equal to the count. With Content-Length 5000, closing after 4000 bytes writes
            // nothing, while closing after 5000 starts a CacheWriteThread.
            if ((j == -1 || j == ((long) i)) && i != 0) {
                new CacheWriteThread(this).start();
            }
        }
    }

    /**
     * Reads the source on a background thread into chunks and serves them byte by byte.
     */
    public static class ChunkedInputStream extends InputStream {
        public final InputStream stream;
        public final StreamHolder source;
        /**
         * Monitor the reader thread holds while reading and signals after each chunk or at the
         * end; read waits on it when no bytes are queued.
         */
        public final Object lock = new Object();
        /**
         * Queue of filled chunks, shared with the reader thread under this stream's own monitor.
         * It is set to null once the stream is closed or drained, which also tells the reader to
         * stop.
         */
        public LinkedList<Chunk> chunks = new LinkedList<>();
        public Chunk currentChunk;
        /**
         * Index of the last byte returned from currentChunk; -1 means none yet.
         */
        public int chunkPosition;
        public volatile Thread readerThread;
        /**
         * Set by the reader at end of body or on a read error.
         */
        public boolean finished = false;

        public static final class Chunk {
            public final byte[] data;
            public final int length;

            public Chunk(byte[] bArr, int i) {
                this.data = bArr;
                this.length = i;
            }
        }

        public ChunkedInputStream(StreamHolder streamHolder) {
            this.source = streamHolder;
            this.stream = streamHolder.stream.body;
            // The reader thread begins pulling the body as soon as the stream is built.
            Thread thread = new Thread(new ReaderTask(), "Source reader for ");
            this.readerThread = thread;
            thread.start();
        }

        /**
         * Moves to the next queued chunk once the current one has no bytes left, then returns the
         * next byte as 0-255, or -1 if nothing is buffered. With a 3-byte chunk, positions 0, 1
         * and 2 are served, and at position 2 the next chunk is taken.
         */
        public final synchronized int readNextByte() {
            int i;
            Chunk chunk2 = this.currentChunk;
            if ((chunk2 == null || this.chunkPosition >= chunk2.length - 1) && this.chunks.size() > 0) {
                this.chunkPosition = -1;
                this.currentChunk = this.chunks.removeFirst();
            }
            Chunk chunk3 = this.currentChunk;
            if (chunk3 == null || (i = this.chunkPosition) >= chunk3.length - 1) {
                return -1;
            }
            this.chunkPosition = i + 1;
            return chunk3.data[this.chunkPosition] & 255;
        }

        @Override
        public int read() {
            // A null queue means closed or already drained, so end of stream is reported at once.
            if (this.chunks == null) {
                return -1;
            }
            int readNextByte = readNextByte();
            if (readNextByte >= 0) {
                return readNextByte;
            }
            // Waits for one signal from the reader, unless the reader has already finished, then
            // tries once more.
            synchronized (this.lock) {
                if (!this.finished) {
                    try {
                        this.lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Thread.currentThread().interrupt();
                    }
                }
            }
            int i = readNextByte();
            if (i >= 0) {
                return i;
            }
            // Once the reader has finished and nothing remains, the queue is dropped so later
            // calls return -1 immediately.
            if (this.finished) {
                this.chunks = null;
                this.currentChunk = null;
            }
            return -1;
        }

        @Override
        public void close() throws IOException {
            super.close();
            // Dropping the queue first makes the reader thread stop at its next chunk; errors from
            // closing the body and the holder are ignored.
            this.chunks = null;
            this.currentChunk = null;
            try {
                this.stream.close();
            } catch (Exception unused) {
            }
            try {
                this.source.close2();
            } catch (Exception unused2) {
            }
        }

        public final class ReaderTask implements Runnable {
            @Override
            public final void run() {
                ChunkedInputStream chunkedInputStream = ChunkedInputStream.this;
                while (true) {
                    synchronized (chunkedInputStream.lock) {
                        System.currentTimeMillis();
                        // Each chunk gets a fresh array, since the queued Chunk keeps a reference
                        // to it.
                        byte[] bArr = new byte[1024];
                        int i;
                        try {
                            i = chunkedInputStream.stream.read(bArr);
                        } catch (IOException e) {
                            e.getMessage();
                            chunkedInputStream.finished = true;
                            chunkedInputStream.lock.notify();
                            return;
                        }
                        System.currentTimeMillis();
                        if (i > 0) {
                            LinkedList<Chunk> list = chunkedInputStream.chunks;
                            // A null queue means the consumer closed the stream, so reading stops
                            // without marking finished.
                            if (list == null) {
                                return;
                            }
                            // The chunk is appended under the stream's monitor, the same one
                            // readNextByte holds.
                            synchronized (chunkedInputStream) {
                                list.addLast(new Chunk(bArr, i));
                            }
                            chunkedInputStream.lock.notify();
                            continue;
                        }
                        // A count of zero or less ends the body: finished is set and a waiting
                        // reader is woken.
                        chunkedInputStream.finished = true;
                        chunkedInputStream.lock.notify();
                        return;
                    }
                }
            }
        }
    }
}
