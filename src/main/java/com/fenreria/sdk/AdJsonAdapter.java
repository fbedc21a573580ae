package com.fenreria.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * Only "ssp" is registered, so any other type deserializes to null.
 */
public final class AdJsonAdapter implements vj.t_2<AdInfo>, vj.m_2<AdInfo> {
    private static final String TYPE_SDK = "sdk";
    public final HashMap<String, Class<?>> typeMap;

    public AdJsonAdapter() {
        HashMap<String, Class<?>> hashMap = new HashMap<>();
        this.typeMap = hashMap;
        hashMap.put("ssp", AdParcel.class);
    }

    /**
     * Returns null for a null element or a styleId that matches no AdType typeCode.
     */
    public static AdObject createAdWithNative(vj.i gson, vj.n_2 element, String styleId) {
        if (element == null) {
            return null;
        }
        Class cls = null;
        for (AdType adType : AdType.values()) {
            if (adType.typeCode.equals(styleId)) {
                cls = adType.adClass;
                break;
            }
        }
        if (cls == null) {
            return null;
        }
        AdObject adObject = (AdObject) gson.d(element, cls);
        HashMap hashMap = new HashMap();
        if (adObject.getAssets() != null) {
            // With duplicate asset ids, the last asset wins.
            for (AdAsset adAsset : adObject.getAssets()) {
                hashMap.put(adAsset.getAssetId(), adAsset.getAssetData());
            }
        }
        // Fill annotated fields from the asset whose id the annotation names.
        Field[] declaredFields = cls.getDeclaredFields();
        for (Field field : declaredFields) {
            m6.a_2 annotation = field.getAnnotation(m6.a_2.class);
            if (annotation != null) {
                Object value = gson.d((vj.q_2) hashMap.get(annotation.id()), field.getType());
                try {
                    field.setAccessible(true);
                    field.set(adObject, value);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return adObject;
    }

    /**
     * The native ad goes into s. For "sdk" this happens only when default_ad is true, with a
     * missing default_ad_styleid falling back to d. Other types always get it, keyed by d.
     */
    @Override
    public final AdInfo a(vj.n_2 element) {
        AdInfo adInfo;
        vj.q_2 jsonObject = element.h();
        String type = jsonObject.x("type").o();
        vj.j_2 builder = new vj.j_2();
        // Field names map to lower case with underscores, so a field styleId reads the key
        // style_id.
        builder.c = vj.b_2.LOWER_CASE_WITH_UNDERSCORES;
        vj.i gson = builder.a();
        Class<?> cls = this.typeMap.get(type);
        if (cls != null) {
            AdInfo adInfo2 = (AdInfo) gson.d(jsonObject, cls);
            if (TYPE_SDK.equals(type)) {
                vj.n_2 defaultAdElement = jsonObject.x("default_ad");
                vj.n_2 styleIdElement = jsonObject.x("default_ad_styleid");
                boolean defaultAd = defaultAdElement != null ? defaultAdElement.d() : false;
                String styleId = styleIdElement == null ? null : styleIdElement.o();
                if (defaultAd) {
                    if (styleId == null) {
                        styleId = adInfo2.d;
                    }
                    adInfo2.s = createAdWithNative(gson, jsonObject.x("admnative"), styleId);
                }
            } else {
                String str = adInfo2.d;
                adInfo2.s = createAdWithNative(gson, jsonObject.x("admnative"), str);
            }
            adInfo = adInfo2;
        } else {
            adInfo = null;
        }
        return adInfo;
    }

    /**
     * s is written under "admnative" explicitly, the same key a() reads it from.
     */
    @Override
    public final vj.q_2 b(Object obj) {
        AdInfo adInfo = (AdInfo) obj;
        vj.j_2 builder = new vj.j_2();
        builder.c = vj.b_2.LOWER_CASE_WITH_UNDERSCORES;
        vj.i gson = builder.a();
        vj.q_2 jsonObject = gson.k(adInfo).h();
        jsonObject.r("admnative", gson.k(adInfo.s));
        return jsonObject;
    }
}
