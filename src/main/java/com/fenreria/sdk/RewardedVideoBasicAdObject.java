package com.fenreria.sdk;

/**
 * Rewarded video ad of style "8". No code reads its assets.
 */
public final class RewardedVideoBasicAdObject extends AdObject {
}
