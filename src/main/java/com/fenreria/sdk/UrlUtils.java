/*
 * Static URL helpers: a cookie domain guess, a lenient URL equality test, host suffix variants,
 * and small string helpers for trailing slashes, queries and equality where null and empty count
 * as equal. urlsMatch builds on stringsEqual and stripTrailingSlash. getCookieDomain and
 * getHostVariants share IP_PATTERN so that dotted numeric hosts pass through without being split.
 */
package com.fenreria.sdk;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Pattern;

public final class UrlUtils {
    /**
     * Labels treated as generic suffixes when getCookieDomain walks a host from the right; lookups
     * are case-sensitive.
     */
    public static final HashSet<String> COMMON_TLDS = new HashSet<>(Arrays.asList
            ("com", "org", "net", "edu", "gov", "mil", "aero", "biz", "coop", "info", "museum", "name", "pro"));
    public static final Pattern IP_PATTERN = Pattern.compile("(\\d{1,3}\\.){3}(\\d{1,3})");

    /**
     * Prepends labels from the right and stops after the first label not in COMMON_TLDS. For
     * example, a.b.example.com gives .example.com, and shop.co.uk gives .co.uk because co is not
     * listed. A null host returns null.
     */
    public static String getCookieDomain(URI uri) {
        String url = uri.getHost();
        if (url == null) {
            return null;
        }
        if (IP_PATTERN.matcher(url).matches()) {
            return url;
        }
        String[] domain_path = url.split("\\.");
        // A single-label host such as localhost becomes .localhost.
        if (domain_path.length < 2) {
            return "." + url;
        }

        StringBuilder domain = new StringBuilder();
        domain.insert(0, domain_path[domain_path.length - 1]);
        domain.insert(0, ".");

        for (int i = domain_path.length - 2; i >= 0; i--) {
            String label = domain_path[i];
            domain.insert(0, label);
            domain.insert(0, ".");
            if (!COMMON_TLDS.contains(label)) {
                return domain.toString();
            }
        }
        // Reached only when every label left of the last is a listed suffix, for example com.net
        // gives .com.net.
        return "." + url;
    }

    public static boolean urlsMatch(String string1, String string2) {
        // Check for exact string match
        if (stringsEqual(string1, string2)) return (true);

        // URLs can't be null
        if (string1 == null || string2 == null) return (false);

        // Decode them before parsing
        try {
            // The one-argument decode uses the platform default charset; if decoding throws, the
            // string is parsed undecoded.
            string1 = URLDecoder.decode(string1);
        } catch (Exception e) {}

        URL url1;
        try {
            url1 = new URL(string1);
        } catch (MalformedURLException murle) {
            return (false);
        }

        try {
            string2 = URLDecoder.decode(string2);
        } catch (Exception e) {}

        URL url2;
        try {
            url2 = new URL(string2);
        } catch (MalformedURLException murle) {
            return (false);
        }

        // Compare the ref tag
        if (!stringsEqual(url1.getRef(), url2.getRef())) {
            // Refs compare through stringsEqual, so a URL ending in # matches one without a
            // fragment.
            return (false);
        }
        // Compare the query
        if (!stringsEqual(url1.getQuery(), url2.getQuery())) {
            // Queries compare the same way, so a trailing ? matches no query; parameter order
            // still matters.
            return (false);
        }

        boolean equals = true;
        // The reference check is only a shortcut; the case-insensitive comparison decides.
        if (url1.getProtocol() != url2.getProtocol() && (url1.getProtocol() == null ||
                !url1.getProtocol().equalsIgnoreCase(url2.getProtocol()))) {
            equals = false;
        } else {
            String fileName1 = stripTrailingSlash(url1.getPath());
            String fileName2 = stripTrailingSlash(url2.getPath());
            // Paths compare case-sensitively after one trailing slash is stripped, so /a/ equals
            // /a but /a// does not.
            if (fileName1 != fileName2 && (fileName1 == null || !fileName1.equals(fileName2))) {
                equals = false;
            }
            // Compare ports
            else if ((url1.getPort() != -1 ? url1.getPort() : url1.getDefaultPort()) !=
                    (url2.getPort() != -1 ? url2.getPort() : url2.getDefaultPort())) {
                equals = false;
            }
            // Compare hosts, ignoring case
            else if (url1.getHost() != null && url2.getHost() != null) {
                if (!url1.getHost().equalsIgnoreCase(url2.getHost())) {
                    equals = false;
                }
            } else if (url1.getHost() != null || url2.getHost() != null) {
                // Reached when at least one host is null: exactly one null host is a mismatch, and
                // two null hosts count as equal.
                equals = false;
            }
        }

        return (equals);
    }

    public static String[] getHostVariants(URL url) {
        final String host = url.getHost();
        if (IP_PATTERN.matcher(host).matches()) {
            return new String[]{host};
        }

        String[] domain_path = host.split("\\.");
        List<String> hosts = new ArrayList<>();
        for (int i = 0; i < domain_path.length; i++) {
            if (i == 0 && "www".equals(domain_path[i])) {
                continue;
            }
            StringBuilder domain = new StringBuilder();
            for (int j = i; j < domain_path.length; j++) {
                domain.append(".");
                String label = domain_path[j];
                domain.append(label);
            }
            hosts.add(domain.toString());
        }
        return hosts.toArray(new String[hosts.size()]);
    }


    /**
     * Strips a trailing slash, if any.
     *
     * @param path the url path
     * @return the url path without trailing slash
     */
    public static String stripTrailingSlash(String path) {
        // Removes only one final slash; for example, / becomes an empty string and /a// becomes
        // /a/.
        if (path == null) return (path);
        int slash = path.lastIndexOf("/");
        if (slash < 0 || slash != path.length() - 1) return (path);
        return (path.substring(0, path.lastIndexOf("/")));
    }

    /**
     * Plain case-sensitive equality, except that null and empty count as equal, so
     * stringsEqual(null, "") is true.
     */
    public static boolean stringsEqual(String string1, String string2) {
        if (string1 == string2) return (true);

        if (string1 != null && string1.equals(string2)) return (true);

        int length1 = string1 != null ? string1.length() : 0;
        int length2 = string2 != null ? string2.length() : 0;

        if (length1 == 0 && length2 == 0) return (true);

        return (false);
    }

    /**
     * Cuts at the first ?, which also drops any fragment after the query. Without a ?, or with ?
     * at index 0, the string is returned unchanged.
     */
    public static String stripQuery(String url) {
        if (url == null) return (url);
        int slash = url.indexOf("?");
        if (slash <= 0) return (url);
        return (url.substring(0, slash));
    }
}
