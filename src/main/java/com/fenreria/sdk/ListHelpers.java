/*
 * Holds an ad asset as parsed by Gson: a numeric id plus the raw JSON object found under "data".
 * The nested static classes are value types for the asset payloads: text, button, icon, image,
 * image list, link, sponsor, tag, countdown, VAST and video. Gson fills their private fields
 * through the @SerializedName keys. Image and Images also implement Android's Parcelable so they
 * can be passed through a Parcel, and Images writes its array element by element through
 * Image.CREATOR. Each toString prints a label that starts with "AdAsset." followed by the fields.
 */
package com.fenreria.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public final class ListHelpers {

    /**
     * Kept as an unparsed Gson JsonObject, so any object shape under "data" is accepted here; its
     * content is not checked in this class.
     */
    @SerializedName("data")
    private JsonObject assetData;

    /**
     * Stays 0 when the JSON has no "id" key, because Gson leaves a missing primitive field at its
     * default.
     */
    @SerializedName("id")
    private int assetId;

    /**
     * None of the four fields has a getter, so outside Gson's reflection they are only visible
     * through toString.
     */
    public static final class AdChoices {

        @SerializedName("color")
        private String color;

        @SerializedName("img")
        private String imageUrl;

        @SerializedName("text")
        private String text;

        @SerializedName("url")
        private String url;

        /**
         * Prints the image URL under the JSON key name "img", not under the field name.
         */
        public final String toString() {
            return new StringBuilder("AdAsset.AdChoices(text=").append(this.text).append(", color=")
                    .append(this.color).append(", url=").append(this.url).append(", img=").append(this.imageUrl).append(")").toString();
        }
    }

    /**
     * Only the label text is exposed; color and stroke are read by toString alone.
     */
    public static final class Button2 {

        @SerializedName("color")
        private String color;

        @SerializedName("stroke")
        private String stroke;

        @SerializedName("text")
        private String text;

        public final String getText() {
            return this.text;
        }

        public final String toString() {
            return new StringBuilder("AdAsset.Button(text=").append(this.text).append(", color=")
                    .append(this.color).append(", stroke=").append(this.stroke).append(")").toString();
        }
    }

    /**
     * Wraps a single image string read from the "image" key.
     */
    public static final class Icon {

        @SerializedName("image")
        private String image;

        public final String getImage() {
            return this.image;
        }

        public final String toString() {
            return new StringBuilder("AdAsset.Icon(image=").append(this.image).append(")").toString();
        }
    }

    /**
     * Image URL with pixel size from the "w" and "h" keys, which can also be written to and read
     * from a Parcel.
     */
    public static final class Image implements Parcelable {
        /**
         * Android uses this factory to rebuild Image instances, and newArray lets
         * Parcel.createTypedArray allocate the Image[] that Images needs.
         */
        public static final Creator<Image> CREATOR = new Creator() {
            @Override // android.os.Parcelable.Creator
            public final Object createFromParcel(Parcel parcel) {
                return new Image(parcel);
            }

            @Override // android.os.Parcelable.Creator
            public final Object[] newArray(int i) {
                return new Image[i];
            }
        };

        @SerializedName("h")
        private int height;

        @SerializedName("url")
        private String url;

        @SerializedName("w")
        private int width;

        /**
         * No-argument constructor, so Gson can create an instance before it sets the fields.
         */
        public Image() {
        }

        /**
         * Reads must follow writeToParcel's order exactly: the string, then width, then height;
         * swapping the two int reads would exchange width and height.
         */
        public Image(Parcel parcel) {
            this.url = parcel.readString();
            this.width = parcel.readInt();
            this.height = parcel.readInt();
        }

        public final String getUrl() {
            return this.url;
        }

        /**
         * 0 tells Android that the parcel contents hold no file descriptors.
         */
        public final int describeContents() {
            return 0;
        }

        public final String toString() {
            return new StringBuilder("AdAsset.Image(url=").append(this.url).append(", w=")
                    .append(this.width).append(", h=").append(this.height).append(")").toString();
        }

        /**
         * Writes url, width, height in the order the Parcel constructor reads them back.
         */
        public final void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.url);
            parcel.writeInt(this.width);
            parcel.writeInt(this.height);
        }
    }

    /**
     * Parcelable list of Image entries read from the "images" JSON key.
     */
    public static final class Images implements Parcelable {
        public static final Creator<Images> CREATOR = new Creator() {
            @Override // android.os.Parcelable.Creator
            public final Object createFromParcel(Parcel parcel) {
                return new Images(parcel);
            }

            @Override // android.os.Parcelable.Creator
            public final Object[] newArray(int i) {
                return new Images[i];
            }
        };

        @SerializedName("images")
        private Image[] images;

        /**
         * createTypedArray reads the count and then each element through Image.CREATOR, which
         * mirrors writeTypedArray in writeToParcel.
         */
        public Images(Parcel parcel) {
            this.images = parcel.createTypedArray(Image.CREATOR);
        }

        public final int describeContents() {
            return 0;
        }

        public final String toString() {
            // deepToString calls each Image's own toString, so the output lists every url, w and
            // h.
            return new StringBuilder("AdAsset.Images(images=").append(Arrays.deepToString(this.images)).append(")").toString();
        }

        /**
         * The flags are passed through to each element's writeToParcel.
         */
        public final void writeToParcel(Parcel parcel, int i) {
            parcel.writeTypedArray(this.images, i);
        }
    }

    /**
     * Wraps a single target link string read from the "link" key.
     */
    public static final class Link {

        @SerializedName("link")
        private String link;

        public final String getLink() {
            return this.link;
        }

        public final String toString() {
            return new StringBuilder("AdAsset.Link(link=").append(this.link).append(")").toString();
        }
    }

    /**
     * Sponsor label text and its color; neither has a getter.
     */
    public static final class Sponsor {

        @SerializedName("color")
        private String color;

        @SerializedName("text")
        private String text;

        public final String toString() {
            return new StringBuilder("AdAsset.Sponsor(text=").append(this.text).append(", color=").append(this.color).append(")").toString();
        }
    }

    /**
     * Tag label text and its color; neither has a getter.
     */
    public static final class Tag {

        @SerializedName("color")
        private String color;

        @SerializedName("text")
        private String text;

        public final String toString() {
            return new StringBuilder("AdAsset.Tag(text=").append(this.text).append(", color=").append(this.color).append(")").toString();
        }
    }

    /**
     * Text with a color; only the text has a getter.
     */
    public static final class Text {

        @SerializedName("color")
        private String color;

        @SerializedName("text")
        private String text;

        public final String getText() {
            return this.text;
        }

        public final String toString() {
            return new StringBuilder("AdAsset.Text(text=").append(this.text).append(", color=").append(this.color).append(")").toString();
        }
    }

    /**
     * Single integer read from the "interval" key, 0 when the key is absent.
     */
    public static final class TimeCount {

        @SerializedName("interval")
        private int interval;

        public final String toString() {
            return new StringBuilder("AdAsset.TimeCount(interval=").append(this.interval).append(")").toString();
        }
    }

    /**
     * VAST video settings; of these fields only the vasttag string has a getter.
     */
    public static final class Vast {

        @SerializedName("always_autoplay")
        private boolean alwaysAutoplay;

        @SerializedName("autoplay")
        private boolean autoplay;

        @SerializedName("cover")
        private String cover;

        @SerializedName("duration")
        private int duration;

        @SerializedName("h")
        private int height;

        @SerializedName("vasttag")
        private String vastTag;

        @SerializedName("w")
        private int width;

        public final String getVastTag() {
            return this.vastTag;
        }

        public final String toString() {
            // Fields are appended in a fixed order, and w and h are printed under their JSON key
            // names.
            StringBuilder sb = new StringBuilder("AdAsset.Vast(duration=");
            sb.append(this.duration);
            sb.append(", autoplay=");
            sb.append(this.autoplay);
            sb.append(", alwaysAutoplay=");
            sb.append(this.alwaysAutoplay);
            sb.append(", cover=");
            sb.append(this.cover);
            sb.append(", w=");
            sb.append(this.width);
            sb.append(", h=");
            sb.append(this.height);
            sb.append(", vasttag=");
            return sb.append(this.vastTag).append(")").toString();
        }
    }

    /**
     * Video settings from the JSON; this class has no getters.
     */
    public static final class Video {

        @SerializedName("autoplay")
        private boolean autoplay;

        @SerializedName("cover")
        private String cover;

        @SerializedName("duration")
        private int duration;

        @SerializedName("h")
        private int height;

        @SerializedName("url")
        private String url;

        @SerializedName("w")
        private int width;

        public final String toString() {
            StringBuilder sb = new StringBuilder("AdAsset.Video(duration=");
            sb.append(this.duration);
            sb.append(", autoplay=");
            sb.append(this.autoplay);
            sb.append(", cover=");
            sb.append(this.cover);
            sb.append(", url=");
            sb.append(this.url);
            sb.append(", w=");
            sb.append(this.width);
            sb.append(", h=");
            // needDownload is printed as a fixed false; the class has no field of that name.
            return sb.append(this.height).append(", needDownload=false)").toString();
        }
    }

    /**
     * Returns the raw payload object as Gson parsed it, or null if "data" was absent.
     */
    public final JsonObject getAssetData() {
        return this.assetData;
    }

    public final int getAssetId() {
        return this.assetId;
    }

    /**
     * The JsonObject is printed through its own toString, which shows the JSON text.
     */
    public final String toString() {
        return "AdAsset(id=" + this.assetId + ", data=" + this.assetData + ")";
    }
}
