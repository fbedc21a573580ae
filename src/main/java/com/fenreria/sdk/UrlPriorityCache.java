/*
 * Process-wide singleton that maps hosts to long flag values. recordUrl stores, under a URL's
 * cookie domain, 1 ORed with what getPriority already returns for that URL. getPriority checks the
 * URL's host variants and returns the first positive combination of the counts and flags tables.
 */
package com.fenreria.sdk;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Objects;

public final class UrlPriorityCache {

    public static UrlPriorityCache instance;

    // Flags recorded per host
    public final HashMap<String, Long> counts = new HashMap<>();
    /**
     * ORed with counts for the same host in getPriority.
     */
    public final Hashtable<String, Long> flags = new Hashtable<>();

    public static UrlPriorityCache getInstance() {
        if (instance == null) {
            instance = new UrlPriorityCache();
        }
        return instance;
    }


    /**
     * Get the flags recorded for a URL.
     *
     * @param urlStr The URL to check
     * @return The combined flags of the first host variant that has any, or 0
     */

    public final long getPriority(String urlStr) {
        // Get all domain variants to check
        String[] all_hosts = null;
        try{
            all_hosts = UrlUtils.getHostVariants(new URL(urlStr));

            for (String host : all_hosts) {
                // Example: counts holding 1 and flags holding 4 for the same variant give 5, which
                // is returned at once; a malformed URL skips the loop and yields 0.
                long value = flags.containsKey(host) ? flags.get(host).longValue() : 0L;
                long flag = counts.containsKey(host) ? counts.get(host).longValue() : 0L;
                flag |= value;
                if (flag > 0) {
                    return flag;
                }
            }
        } catch (MalformedURLException e) {
        e.printStackTrace();
        }
        Arrays.toString(all_hosts);

 
        return 0;
    }

    public final void recordUrl(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Bit 1 is always set, so a URL with no prior value stores 1 and one whose host already
        // reports 4 stores 5; non-http(s) URLs and unparsable URIs store nothing.
        long priority = 1L;
        priority |= getPriority(url);

        HashSet<String> commonCookieTlds = UrlUtils.COMMON_TLDS;
        String cookieDomain = null;
         if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            try {
                cookieDomain = UrlUtils.getCookieDomain(new URI(url));
            } catch (URISyntaxException e) {
                cookieDomain = null;
            }
        } else {
            cookieDomain = null;
        }
        
        if (cookieDomain == null) {
            return;
        }

        counts.put(cookieDomain, Long.valueOf(priority));
        Objects.toString(counts);
    }

    
}
