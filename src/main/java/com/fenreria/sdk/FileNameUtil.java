package com.fenreria.sdk;

/**
 * File names for cached downloads.
 */
public final class FileNameUtil {
    /**
     * The extension of the last path segment of a URL, with its dot (".png"), or "" when that
     * segment has none. The query and fragment are not part of it.
     */
    public static String suffix(String url) {
        String path = url;
        int end = path.indexOf('?');
        if (end >= 0) path = path.substring(0, end);
        end = path.indexOf('#');
        if (end >= 0) path = path.substring(0, end);
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot) : "";
    }
}
