package com.veltelix.ads

import android.content.Context
import android.widget.FrameLayout

/**
 * Container that a native ad loader fills with its rendered ad (see app.ads5.NativeAdLoader.populate).
 */
class NativeAdView(context: Context) : FrameLayout(context)
