/*
 * Converts AdInfo to and from JSON with Gson, using snake_case field names. deserialize picks the
 * concrete AdInfo class from typeMap by the "type" value, then builds the native ad from
 * "admnative" through createAdWithNative. createAdWithNative chooses an AdType by style id and
 * fills @AssetId fields from the ad's asset list by reflection. serialize writes the ad back and
 * puts config under "admnative", the key deserialize reads the native ad from.
 */
package com.fenreria.sdk;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.HashMap;

public final class AdJsonAdapter implements JsonSerializer<AdInfo>, JsonDeserializer<AdInfo> {
    private static final String TYPE_SDK = "sdk";
    /**
     * Maps the JSON "type" value to the class Gson builds. The constructor registers only "ssp",
     * so the "sdk" branch in deserialize applies only after a class is put under that key.
     */
    public final HashMap<String, Class<?>> typeMap;

    public AdJsonAdapter() {
        HashMap<String, Class<?>> hashMap = new HashMap<>();
        this.typeMap = hashMap;
        hashMap.put("ssp", CollectionHelpers.class);
    }

    /**
     * Returns null when element is null, or when no AdType has a typeCode equal to styleId, which
     * includes a null styleId.
     */
    public static AdObject createAdWithNative(Gson gson, JsonElement element, String styleId) {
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
        AdObject adObject = (AdObject) gson.fromJson(element, cls);
        // Maps each asset id to its asset data; if an id repeats, the later asset wins.
        HashMap hashMap = new HashMap();
        if (adObject.getAssets() != null) {
            for (ListHelpers adAsset : adObject.getAssets()) {
                hashMap.put(adAsset.getAssetId(), adAsset.getAssetData());
            }
        }
        // Fill annotated fields from the asset whose id the annotation names.
        Field[] declaredFields = cls.getDeclaredFields();
        // getDeclaredFields covers only fields declared on the chosen class itself, not inherited
        // ones.
        for (Field field : declaredFields) {
            AssetId annotation = field.getAnnotation(AssetId.class);
            if (annotation != null) {
                // Asset data must be a JsonObject. An id with no matching asset gives a null
                // element, which Gson turns into null, so that field is set to null.
                Object value = gson.fromJson((JsonObject) hashMap.get(annotation.id()), field.getType());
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
     * The native ad goes into config. For "sdk" this happens only when default_ad is true, with a
     * missing default_ad_styleid falling back to adType. Other types always get it, keyed by adType.
     */
    @Override
    public final AdInfo deserialize(JsonElement element, Type typeOfT, JsonDeserializationContext context) {
        AdInfo adInfo;
        JsonObject jsonObject = element.getAsJsonObject();
        String type = jsonObject.get("type").getAsString();
        GsonBuilder builder = new GsonBuilder();
        // With this policy a Java field such as adType is read from the key "ad_type".
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        Gson gson = builder.create();
        // A type with no entry in typeMap yields null rather than an exception.
        Class<?> cls = this.typeMap.get(type);
        if (cls != null) {
            AdInfo adInfo2 = (AdInfo) gson.fromJson(jsonObject, cls);
            if (TYPE_SDK.equals(type)) {
                JsonElement defaultAdElement = jsonObject.get("default_ad");
                JsonElement styleIdElement = jsonObject.get("default_ad_styleid");
                boolean defaultAd = defaultAdElement != null ? defaultAdElement.getAsBoolean() : false;
                String styleId = styleIdElement == null ? null : styleIdElement.getAsString();
                if (defaultAd) {
                    if (styleId == null) {
                        styleId = adInfo2.adType;
                    }
                    adInfo2.config = createAdWithNative(gson, jsonObject.get("admnative"), styleId);
                }
            } else {
                String str = adInfo2.adType;
                adInfo2.config = createAdWithNative(gson, jsonObject.get("admnative"), str);
            }
            adInfo = adInfo2;
        } else {
            adInfo = null;
        }
        return adInfo;
    }

    /**
     * config is written under "admnative" explicitly, the same key deserialize reads it from.
     */
    @Override
    public final JsonElement serialize(AdInfo obj, Type typeOfSrc, JsonSerializationContext context) {
        AdInfo adInfo = obj;
        // A fresh Gson is built on each call, as in deserialize, instead of using the passed
        // context.
        GsonBuilder builder = new GsonBuilder();
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        Gson gson = builder.create();
        JsonObject jsonObject = gson.toJsonTree(adInfo).getAsJsonObject();
        jsonObject.add("admnative", gson.toJsonTree(adInfo.config));
        return jsonObject;
    }
}
