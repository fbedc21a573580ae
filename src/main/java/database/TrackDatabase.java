/*
 * Keeps one lazily made helper for trackurl.db and routes the static insert, update and delete
 * calls through its writable database, so callers never create or hold a helper themselves. The
 * table is created on first open, and the schema stays at version 1.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Small SQLite store holding the "trackurl" table (id, url, replaceholder, retry) that
 * AdRevenueTracker writes rows into.
 */
public final class TrackDatabase extends SQLiteOpenHelper {
    private static TrackDatabase instance;

    private TrackDatabase(Context context) {
        super(context, "trackurl.db", null, 1);
    }

    /**
     * Synchronized so that two threads opening at once can't each build a helper. The helper is
     * built on the application context, so an activity passed in is not kept alive by the static
     * field.
     */
    private static synchronized SQLiteDatabase open(Context context) {
        if (instance == null) {
            instance = new TrackDatabase(context.getApplicationContext());
        }
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS trackurl (id TEXT PRIMARY KEY, url TEXT, replaceholder INTEGER, retry INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static void insert(Context context, String table, ContentValues values) {
        open(context).insert(table, null, values);
    }

    /** Updates the row whose id is the only argument. */
    public static void update(Context context, String table, ContentValues values, String[] idArgs) {
        open(context).update(table, values, "id=?", idArgs);
    }

    /**
     * The where clause and its arguments are passed straight to SQLite; a null where clause
     * removes every row of the table.
     */
    public static void delete(Context context, String table, String where, String[] whereArgs) {
        open(context).delete(table, where, whereArgs);
    }
}
