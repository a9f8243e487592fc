package com.quavibex.xqzg.utils;

import java.io.Closeable;
import java.io.IOException;

public class StreamUtil {

    /**
     * Closes the stream if there is one, ignoring the exception a close may throw.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
