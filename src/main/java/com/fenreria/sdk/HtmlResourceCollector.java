/*
 * Collects resolved resource URLs from parsed HTML elements. handleElement gets each tag with its
 * attributes and picks the URL attribute for the tag kinds enabled at construction. It resolves
 * the URL against baseUrl with ResourceLoader.resolveUrl and adds the result to the caller's set,
 * so the set fills in place and duplicates collapse.
 */
package com.fenreria.sdk;

import java.util.HashSet;
import java.util.Set;

import org.xml.sax.Attributes;

public final class HtmlResourceCollector implements SaxTagHandler.TagHost {
    public final boolean allowImg;
    public final boolean allowLink;
    public final boolean allowScript;
    public final boolean allowStyle;
    public final String baseUrl;
    /**
     * Belongs to the caller, who reads it after parsing ends.
     */
    public final Set urls;

    public HtmlResourceCollector(boolean allowImg, boolean allowLink, boolean allowScript, boolean allowStyle,
            String baseUrl, HashSet urls) {
        this.allowImg = allowImg;
        this.allowLink = allowLink;
        this.allowScript = allowScript;
        this.allowStyle = allowStyle;
        this.baseUrl = baseUrl;
        this.urls = urls;
    }

    /**
     * Only opening tags count. img, script and style read src, and link reads href. A null
     * attribute value or a null resolved URL adds nothing.
     */
    public void handleElement(boolean open, String tag, Attributes attrs) {
        if (open) {
            String resourceUrl;

            if ("img".equals(tag) && allowImg) {
                resourceUrl = SaxTagHandler.getAttributeValue(attrs, "src");
            } else if ("link".equals(tag) && allowLink) {
                resourceUrl = SaxTagHandler.getAttributeValue(attrs, "href");
            } else if (("script".equals(tag) && allowScript) || ("style".equals(tag) && allowStyle)) {
                resourceUrl = SaxTagHandler.getAttributeValue(attrs, "src");
            } else {
                resourceUrl = null;
            }

            if (resourceUrl != null) {
                String resolvedUrl = ResourceLoader.resolveUrl(baseUrl, resourceUrl);
                if (resolvedUrl != null) {
                    urls.add(resolvedUrl);
                }
            }
        }
    }
}
