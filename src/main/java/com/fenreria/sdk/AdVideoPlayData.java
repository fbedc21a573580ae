/*
 * Holds the playback state of one ad video: its remote and local urls, the current position,
 * whether it finished, which quartile and completion reports have been made, and a map of progress
 * times. updatePosition is the only method that changes state. When the position falls below 1000
 * it clears every report flag and the progress map, so a position reached again after going back
 * near the start finds no report marked. equals, hashCode and toString compare, hash and print
 * each field, and cover and linkText appear in the hash and the text only as fixed null values.
 */
package com.fenreria.sdk;

import java.util.Map;

public final class AdVideoPlayData {
    public String url;
    public String fileUrl;
    public long position;
    public boolean finish;
    public boolean haveReportFirstQuartile;
    public boolean haveReportMidpoint;
    public boolean haveReportThirdQuartile;
    public boolean haveReportCompletion;
    public Map<Long, String> progressTimes;

    /**
     * The position is always stored; only the reset depends on it. For example, 500 clears every
     * flag and the map, while 1000 or more leaves them as they were. finish is never touched here.
     */
    public final void updatePosition(long position) {
        this.position = position;
        if(position < 1000L) {
            if(this.haveReportFirstQuartile) {
                this.haveReportFirstQuartile = false;
            }

            if(this.haveReportMidpoint) {
                this.haveReportMidpoint = false;
            }

            if(this.haveReportThirdQuartile) {
                this.haveReportThirdQuartile = false;
            }

            if(this.progressTimes != null) {
                this.progressTimes = null;
            }

            if(this.haveReportCompletion) {
                this.haveReportCompletion = false;
            }
        }
    }

    @Override
    public final boolean equals(Object o) {
        if(o == this) {
            return true;
        }

        if(!(o instanceof AdVideoPlayData)) {
            return false;
        }

        AdVideoPlayData other = (AdVideoPlayData) o;
        String url = this.url;
        String otherUrl = other.url;
        if(url == null ? otherUrl != null : !url.equals(otherUrl)) {
            return false;
        }

        String fileUrl = this.fileUrl;
        String otherFileUrl = other.fileUrl;
        if(fileUrl == null ? otherFileUrl != null : !fileUrl.equals(otherFileUrl)) {
            return false;
        }

        if(this.position != other.position) {
            return false;
        }

        if(this.finish != other.finish) {
            return false;
        }

        if(this.haveReportFirstQuartile != other.haveReportFirstQuartile) {
            return false;
        }

        if(this.haveReportMidpoint != other.haveReportMidpoint) {
            return false;
        }

        if(this.haveReportThirdQuartile != other.haveReportThirdQuartile) {
            return false;
        }

        if(this.haveReportCompletion != other.haveReportCompletion) {
            return false;
        }

        Map<Long, String> progressTimes = this.progressTimes;
        Map<Long, String> otherProgressTimes = other.progressTimes;
        if(progressTimes == null ? otherProgressTimes != null : !progressTimes.equals(otherProgressTimes)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        String url = this.url;
        int result = 59 + (url == null ? 43 : url.hashCode());
        String fileUrl = this.fileUrl;
        // cover and linkText are always null and hash as 43.
        result = ((result * 59 + (fileUrl == null ? 43 : fileUrl.hashCode())) * 59 + 43) * 59 + 43;
        long position = this.position;
        result = (((((result * 59 + (int) (position ^ position >>> 32))
                * 59 + (this.finish ? 79 : 97)) * 59 + (this.haveReportFirstQuartile ? 79 : 97)) * 59
                + (this.haveReportMidpoint ? 79 : 97)) * 59 + (this.haveReportThirdQuartile ? 79 : 97))
                * 59 + (this.haveReportCompletion ? 79 : 97);
        Map<Long, String> progressTimes = this.progressTimes;
        return result * 59 + (progressTimes != null ? progressTimes.hashCode() : 43);
    }

    @Override
    public final String toString() {
        return "AdVideoPlayData(url=" + this.url + ", fileUrl=" + this.fileUrl + ", cover=null, linkText=null"
                + ", position=" + this.position + ", finish=" + this.finish
                + ", haveReportFirstQuartile=" + this.haveReportFirstQuartile + ", haveReportMidpoint="
                + this.haveReportMidpoint + ", haveReportThirdQuartile=" + this.haveReportThirdQuartile
                + ", haveReportCompletion=" + this.haveReportCompletion + ", progressTimes="
                + this.progressTimes + ")";
    }
}
