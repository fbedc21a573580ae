/*
 * Html.TagHandler that, on the first custom tag Html.fromHtml reports, installs itself as the
 * XMLReader's ContentHandler. From then on it forwards every SAX event to the handler it replaced.
 * Before forwarding each startElement, it gives the element's local name and attributes to the
 * HtmlResourceCollector host. The host thus sees every later element, while the normal
 * HTML-to-Spanned conversion carries on unchanged.
 */
package com.fenreria.sdk;

import android.text.Editable;
import android.text.Html;

import java.util.ArrayDeque;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public final class SaxTagHandler implements Html.TagHandler, ContentHandler {

   
    public final TagHost host;

    /**
     * Holds one entry per open element; the popped value decides whether endElement is forwarded,
     * and every entry pushed in this class is false, so end tags are forwarded.
     */
    public final ArrayDeque<Boolean> elementStack = new ArrayDeque();
    /**
     * Null until the first handleTag call; the forwarding methods assume it has been set.
     */
    public ContentHandler delegate;

    public SaxTagHandler(HtmlResourceCollector host) {
        this.host = host;
    }

    /**
     * Matches by local name and returns the first match's value, or null when absent.
     */
    public static String getAttributeValue(Attributes attributes, String name) {
        int length = attributes.getLength();
        for (int i = 0; i < length; i++) {
            if (name.equals(attributes.getLocalName(i))) {
                return attributes.getValue(i);
            }
        }
        return null;
    }

    @Override
    public final void characters(char[] ch, int start, int length) throws SAXException {
        this.delegate.characters(ch, start, length);
    }

    @Override
    public final void endDocument() throws SAXException {
        this.delegate.endDocument();
    }

    @Override
    public final void endElement(String uri, String localName, String qName) throws SAXException {
        if (!this.elementStack.removeLast()) {
            this.delegate.endElement(uri, localName, qName);
        }
    }

    @Override
    public final void endPrefixMapping(String prefix) throws SAXException {
        this.delegate.endPrefixMapping(prefix);
    }

    @Override
    public final void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // The element that triggered this call started before the swap, so an entry is pushed for
        // it to keep its end event balanced; later calls do nothing.
        if (this.delegate == null) {
            this.delegate = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
            this.elementStack.addLast(Boolean.FALSE);
        }
    }

    @Override
    public final void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        this.delegate.ignorableWhitespace(ch, start, length);
    }

    @Override
    public final void processingInstruction(String target, String data) throws SAXException {
        this.delegate.processingInstruction(target, data);
    }

    @Override
    public final void setDocumentLocator(Locator locator) {
        this.delegate.setDocumentLocator(locator);
    }

    @Override
    public final void skippedEntity(String name) throws SAXException {
        this.delegate.skippedEntity(name);
    }

    @Override
    public final void startDocument() throws SAXException {
        this.delegate.startDocument();
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        ((HtmlResourceCollector) this.host).handleElement(true, localName, attributes);
        this.elementStack.addLast(Boolean.FALSE);
        this.delegate.startElement(uri, localName, qName, attributes);
    }

    @Override
    public final void startPrefixMapping(String prefix, String uri) throws SAXException {
        this.delegate.startPrefixMapping(prefix, uri);
    }

    public interface TagHost {
    }
}
