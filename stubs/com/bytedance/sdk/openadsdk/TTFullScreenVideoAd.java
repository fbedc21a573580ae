// Stand-in for the Pangle ad SDK's TTFullScreenVideoAd (com.bytedance.sdk.openadsdk is not served here): a
// loaded ad, which the stand-in never produces.
package com.bytedance.sdk.openadsdk;

public interface TTFullScreenVideoAd {
}
