package com.fenreria.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

/**
 * One ad as the ad server sends it (read by AdJsonAdapter with snake_case names). adType is the
 * style id that picks the AdObject class of config; "ssp" ads are CollectionHelpers, which carries
 * them through a Parcel.
 */
public abstract class AdInfo implements Parcelable {
    public String adId;
    public String adType;
    public String clickUrl;
    public String impressionUrl;
    public String landingUrl;
    public String imageUrl;
    public String iconUrl;
    public String title;
    public String description;
    public long expireTime;
    public JsonObject extraJson;
    public Track[] tracks;
    public String[] tags;
    public PrimaryImage primaryImage;
    public SecondaryImage secondaryImage;
    public Logo logo;
    public transient AdObject config;
    // Written from the reward players' listeners: the ad's session and criteria ids, which their
    // completion broadcast and feedback report carry. The first commit's ad reader fills neither.
    public String sid;
    public String criteria;

    /** A tracking entry of the ad. */
    public static final class Track extends Part {
        public static final Parcelable.Creator<Track> CREATOR = new PartCreator<>(Track.class);
    }

    /** The ad's main image. */
    public static final class PrimaryImage extends Part {
        public static final Parcelable.Creator<PrimaryImage> CREATOR = new PartCreator<>(PrimaryImage.class);
    }

    /** The ad's second image. */
    public static final class SecondaryImage extends Part {
        public static final Parcelable.Creator<SecondaryImage> CREATOR = new PartCreator<>(SecondaryImage.class);
    }

    /** The advertiser's logo. */
    public static final class Logo extends Part {
        public static final Parcelable.Creator<Logo> CREATOR = new PartCreator<>(Logo.class);
    }

    /**
     * A part of the ad. No code reads its contents, so nothing of it is kept in a Parcel.
     */
    public abstract static class Part implements Parcelable {
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
        }
    }

    static final class PartCreator<T extends Part> implements Parcelable.Creator<T> {
        private final Class<T> type;

        PartCreator(Class<T> type) {
            this.type = type;
        }

        @Override
        public T createFromParcel(Parcel parcel) {
            try {
                return type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public T[] newArray(int size) {
            return (T[]) java.lang.reflect.Array.newInstance(type, size);
        }
    }
}
