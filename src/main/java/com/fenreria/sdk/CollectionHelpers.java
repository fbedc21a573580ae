/*
 * Makes an ad's data parcelable, so it can travel inside an Android Parcel. writeToParcel writes
 * the fields in a fixed order, and the Parcel constructor reads them back in that same order. The
 * JSON extras and the ad object travel as strings and are rebuilt on read. CREATOR is the entry
 * point Android uses to rebuild single instances and arrays.
 */
package com.fenreria.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

public final class CollectionHelpers extends AdInfo {
    public static final Parcelable.Creator<CollectionHelpers> CREATOR = new Parcelable.Creator<CollectionHelpers>() {
        @Override
        public final CollectionHelpers createFromParcel(Parcel parcel) {
            return new CollectionHelpers(parcel);
        }

        @Override
        public final CollectionHelpers[] newArray(int size) {
            return new CollectionHelpers[size];
        }
    };

    /**
     * Reads must match writeToParcel one for one. Moving, adding or dropping a field on one side
     * only shifts every later value and corrupts the result.
     */
    public CollectionHelpers(Parcel parcel) {
        String json;
        this.adId = parcel.readString();
        this.adType = parcel.readString();
        this.clickUrl = parcel.readString();
        this.impressionUrl = parcel.readString();
        this.landingUrl = parcel.readString();
        this.imageUrl = parcel.readString();
        this.iconUrl = parcel.readString();
        this.title = parcel.readString();
        this.description = parcel.readString();
        this.expireTime = parcel.readLong();
        json = parcel.readString();
        // A null string was written for absent extras, so extraJson stays unset.
        if(json != null) {
            this.extraJson = JsonParser.parseString(json).getAsJsonObject();
        }

        this.tracks = parcel.createTypedArray(AdInfo.Track.CREATOR);
        this.tags = parcel.createStringArray();
        this.primaryImage = (AdInfo.PrimaryImage) parcel.readParcelable(AdInfo.PrimaryImage.class.getClassLoader());
        this.secondaryImage = (AdInfo.SecondaryImage) parcel.readParcelable(AdInfo.SecondaryImage.class.getClassLoader());
        this.logo = (AdInfo.Logo) parcel.readParcelable(AdInfo.Logo.class.getClassLoader());
        json = parcel.readString();
        // adType was read earlier and is passed in here to pick which ad object to build from the
        // JSON.
        if(json != null) {
            String adType = this.adType;
            AdObject adObject;
            try {
                GsonBuilder builder = new GsonBuilder();
                // Field names in the JSON use lower case with underscores, so a field adType is
                // read from ad_type.
                builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
                adObject = AdJsonAdapter.createAdWithNative(builder.create(), JsonParser.parseString(json), adType);
            } catch (Exception e) {
                e.printStackTrace();
                adObject = null;
            }
            this.config = adObject;
        }
    }

    public CollectionHelpers() {}

    @Override
    public final int describeContents() {
        // No file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.adId);
        parcel.writeString(this.adType);
        parcel.writeString(this.clickUrl);
        parcel.writeString(this.impressionUrl);
        parcel.writeString(this.landingUrl);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.iconUrl);
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        parcel.writeLong(this.expireTime);
        parcel.writeString((this.extraJson != null ? this.extraJson.toString() : null));
        parcel.writeTypedArray(this.tracks, flags);
        parcel.writeStringArray(this.tags);
        parcel.writeParcelable(this.primaryImage, flags);
        parcel.writeParcelable(this.secondaryImage, flags);
        parcel.writeParcelable(this.logo, flags);
        // Writes a null string when there is no ad object, and the reader treats that as absent.
        if(this.config != null) {
            parcel.writeString(AdObject.serialize(this.config));
            return;
        }

        parcel.writeString(null);
    }
}
