/*
 * Maps each ad format to the AdObject subclass that models it and to its string type code. The
 * codes are all distinct, but FlowImgBAdObject backs both NATIVE_IMG_S_ONE and NATIVE_IMG_B, so
 * the class alone does not identify one type.
 */
package com.fenreria.sdk;

public enum AdType {
    NATIVE_IMG_S_ONE(FlowImgBAdObject.class, "23"),

    NATIVE_IMG_S_THREE(FlowImgThreeAdObject.class, "2"),

    NATIVE_IMG_B(FlowImgBAdObject.class, "3"),

    NATIVE_VIDEO(FlowVideoAdObject.class, "5"),
    
    INTERSTITIAL(InterstitialAdObject.class, "7"),
    
    REWARDED_VIDEO(RewardedVideoBasicAdObject.class, "8"),
    REWARDED_VIDEO1(RewardedVideoAd.class, "9"),
    REWARDED_VIDEO2(RewardedVideoAdObject.class, "10"),
    REWARDED_VIDEO3(RewardedVideo3AdObject.class, "11"),
    REWARDED_VIDEO4(RewardedVideo4AdObject.class, "12"),
    REWARDED_VIDEO201(RewardedVideo201AdObject.class, "201"),

    SPLASH_IMG(SplashImgAdObject.class, "19"),
    SPLASH_VIDEO(SplashVideoAdObject.class, "21"),

    FLOW_VAST_VIDEO(VastVideoAdObject.class, "29"),

    WEB_VIDEO(WebVideoAdObject.class, "67");
    
    public final String typeCode;
    public final Class<? extends AdObject> adClass;
    
    /**
     * Arguments arrive class first, code second.
     */
    AdType(Class<? extends AdObject> adClass, String typeCode) {
        this.typeCode = typeCode;
        this.adClass = adClass;
    }
}
