/*
 * Gson data holder for one label: the JSON key "identify" fills identifier and "title" fills
 * title, and either stays null when its key is absent.
 */
package app.rewardvideo.listeners;

import com.google.gson.annotations.SerializedName;

public final class LabelEntry {
    @SerializedName("identify")
    private String identifier;

    @SerializedName("title")
    private String title;

    public final String getIdentifier() {
        return this.identifier;
    }

    public final String getTitle() {
        return this.title;
    }
}
