package app.rewardvideo.listeners;

/**
 * There are no setters, so both fields stay null unless something assigns them from outside this
 * class.
 */
public final class LabelEntry {
    @wj.b_2("identify")
    private String identifier;

    @wj.b_2("title")
    private String title;

    public final String getIdentifier() {
        return this.identifier;
    }

    public final String getTitle() {
        return this.title;
    }
}
