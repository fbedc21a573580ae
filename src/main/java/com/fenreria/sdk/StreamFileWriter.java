/*
 * Copies an InputStream into a file at the given path as an RxJava Single source, emitting the
 * File on success or the exception on failure. The copy runs in 8 KB chunks on the subscribing
 * thread and stops early once the subscriber disposes. The writer takes over the input stream and
 * closes it in the finally block together with the output stream.
 */
package com.fenreria.sdk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class StreamFileWriter implements SingleOnSubscribe<File> {
    public final String path;
    public final InputStream input;

    public StreamFileWriter(InputStream inputStream, String path) {
        this.path = path;
        this.input = inputStream;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        // 创建目标文件
        InputStream input = this.input;
        File file = new File(path);
        FileOutputStream output = null;

        try {
            // FileOutputStream truncates an existing file; a missing parent directory raises an
            // exception that goes to onError.
            output = new FileOutputStream(file);

            byte[] buffer = new byte[8192];
            // 检查取消标志
            while (!emitter.isDisposed()) {
                int bytesRead = input.read(buffer);
                if (bytesRead == -1) {
                    break;
                }
                output.write(buffer, 0, bytesRead);
            }

            // 刷新输出流
            output.flush();
            if (!emitter.isDisposed()) {
                emitter.onSuccess(file);
            }
        } catch (Exception e) {
            // Emitting to a disposed emitter is avoided; errors that happen after disposal are
            // only printed.
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            } else {
                e.printStackTrace();
            }
        } finally {
            // 关闭输入流和输出流（忽略异常）
            try {
                input.close();
            } catch (Exception ignored) {
            }
            if (output != null) {
                try {
                    output.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
