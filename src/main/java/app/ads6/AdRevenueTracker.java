/*
 * Receives paid-impression callbacks from the AppLovin MAX SDK and forwards each one's revenue,
 * network, format and ad unit to Firebase Analytics. The banner, interstitial and native code in
 * this package each attach a new instance as their revenue listener. It also holds synchronized
 * helpers that insert, update or delete a tracking URL record in the "trackurl" table through
 * TrackDatabase, using the record's id.
 */
package app.ads6;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import tracking.TrackUrl;

import database.TrackDatabase;

public final class AdRevenueTracker implements MaxAdRevenueListener {

    /**
     * Used both by the database helpers and to get the FirebaseAnalytics instance; revenue events
     * are silently skipped when it is null.
     */
    public final Context context;

    public AdRevenueTracker(Context context) {
        this.context = context;
    }

    /**
     * The three track methods are synchronized on this tracker, so their writes through one
     * instance do not interleave; replaceholder is stored as 1 by both insert and update.
     */
    public final synchronized void insertTrack(TrackUrl trackUrl) {
        ContentValues values = new ContentValues();
        values.put("id", trackUrl.id);
        values.put("url", trackUrl.url);
        values.put("replaceholder", 1);
        values.put("retry", trackUrl.retry);
        TrackDatabase.insert(context, "trackurl", values);
    }

    public final synchronized void updateTrack(TrackUrl trackUrl) {
        ContentValues values = new ContentValues();
        values.put("id", trackUrl.id);
        values.put("url", trackUrl.url);
        values.put("replaceholder", 1);
        values.put("retry", trackUrl.retry);
        // The TrackUrl id is passed as the only selection argument.
        TrackDatabase.update(context, "trackurl", values, new String[]{trackUrl.id});
    }

    public final synchronized void deleteTrack(TrackUrl trackUrl) {
        TrackDatabase.delete(context, "trackurl", "id=?", new String[]{trackUrl.id});
    }

    // Reports each paid impression to Firebase Analytics as an "ad_impression" event.
    @Override
    public final void onAdRevenuePaid(MaxAd maxAd) {
        final Context context = this.context;
        if (context != null) {
            try {
                // Any exception from reading the ad or logging, such as a null format, is caught
                // and printed, so it does not escape into the SDK callback.
                double revenue = maxAd.getRevenue();
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                Bundle adjustParams = new Bundle();
                adjustParams.putString("ad_platform", "appLovin");
                adjustParams.putString("ad_source", maxAd.getNetworkName());
                adjustParams.putString("ad_format", maxAd.getFormat().getDisplayName());
                adjustParams.putString("ad_unit_name", maxAd.getAdUnitId());
                adjustParams.putDouble("value", revenue);
                // Currency is fixed to USD, and the revenue is sent as getRevenue reports it, with
                // no conversion.
                adjustParams.putString("currency", "USD");
                firebaseAnalytics.logEvent("ad_impression", adjustParams);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
