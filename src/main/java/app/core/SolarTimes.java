/*
 * Holds two timestamps and a state flag, which calculateSolarEvents fills from a time and a
 * position. fillReport writes the same three fields into a JSONObject under one of two key sets,
 * chosen by type. The fields are plain public values with no locking, so fillReport reports
 * whatever the last calculation or direct assignment left.
 */
package app.core;

import org.json.JSONObject;

import reporting.JsonReporter;

public final class SolarTimes implements JsonReporter {
    public static SolarTimes instance;
    /**
     * Fixed at construction; 1 selects the total_duration key set in fillReport, and any other
     * value selects the video_start_duration set.
     */
    public final int type;
    public long riseTime;
    public long setTime;
    public int state;

    public SolarTimes() {
        type = 1;
        state = 0;
    }

    public SolarTimes(int v) {
        type = v;
    }

    /**
     * A null object is skipped; errors thrown by put are caught and printed, so keys written
     * before a failing put stay in place.
     */
    @Override
    public final void fillReport(JSONObject obj) {
        if (type == 1) {
            if (obj != null) {
                try {
                    obj.put("total_duration", setTime);
                    obj.put("buffers_time", riseTime);
                    obj.put("video_backup", state);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (obj != null) {
                try {
                    obj.put("video_start_duration", setTime);
                    obj.put("video_cache_size", riseTime);
                    obj.put("is_auto_play", state);
                } catch (Throwable e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Computes rise and set times for the given time and position. Both times are -1 when
     * neither event happens that day; state is 0 only while the time lies between them.
     */
    public final void calculateSolarEvents(long date, double latitude, double longitude) {
        // The millisecond offset from 946728000000 divided by 8.64E7 as a float, so a date 8.64E7
        // ms past that point gives 1.0.
        float days = (date - 946728000000L) / 8.64E7f;
        float meanAnomaly = 0.01720197f * days + 6.24006f;
        double anomaly = meanAnomaly;
        double center = Math.sin(anomaly) * 0.03341960161924362d + anomaly;
        double center2 = Math.sin(2.0f * meanAnomaly) * 0.00034906598739326d + center;
        double sd = Math.sin(meanAnomaly * 3.0f) * 5.236000106378924e-06d + center2 + 1.796593063d + 3.141592653589793d;
        double lngFraction = -longitude / 360.0d;
        // Rounded day count shifted by the longitude fraction; a longitude of 90 gives lngFraction
        // -0.25.
        double n = Math.round(days - 9.0E-4f - lngFraction) + 9.0E-4f + lngFraction;
        double c = Math.sin(anomaly) * 0.0053d + n;
        double d = Math.sin(2.0d * sd) * -0.0069d + c;
        double sinSd = Math.sin(sd);
        double declination = Math.asin(Math.sin(0.4092797040939331d) * sinSd);
        double latRad = 0.01745329238474369d * latitude;
        double sinH0 = Math.sin(-0.10471975803375244d);
        double sinLat = Math.sin(latRad);
        double numerator = sinH0 - Math.sin(declination) * sinLat;
        double cosLat = Math.cos(latRad);
        double cosH = numerator / (Math.cos(declination) * cosLat);
        // cosH at or above 1 gives state 1 and at or below -1 gives state 0; both set rise and set
        // to -1 and skip the time calculation.
        if (cosH >= 1.0d) {
            state = 1;
            setTime = -1;
            riseTime = -1;
            return;
        }
        if (cosH <= -1.0d) {
            state = 0;
            setTime = -1;
            riseTime = -1;
            return;
        }
        // Half the span between the two events as a fraction of a day; cosH 0 gives acos of pi/2,
        // so h02 is 0.25 and set minus rise is 0.5 times 8.64E7, or 43200000 ms.
        double h02 = (float) (Math.acos(cosH) / 6.283185307179586d);
        setTime = Math.round((d + h02) * 8.64E7d) + 946728000000L;
        riseTime = Math.round((d - h02) * 8.64E7d) + 946728000000L;
        // state is 0 only when date lies strictly between rise and set, and 1 otherwise, including
        // when it equals either one.
        if (riseTime < date && setTime > date) {
            state = 0;
        } else {
            state = 1;
        }
    }
}
