package com.fenreria.sdk;

/** Written from its caller (AppWebViewClient): the per-page record kept in ObjectRegistry, looked up only. */
public final class PageRecord {
}
