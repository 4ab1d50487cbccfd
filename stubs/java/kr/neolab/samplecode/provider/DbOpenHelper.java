package kr.neolab.samplecode.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONException;

import java.util.ArrayList;

import kr.neolab.sdk.ink.structure.Stroke;
import kr.neolab.sdk.util.StrokeUtil;

/**
 * Stand-in for the stroke store of the NeoLAB pen SDK's sample app (not served by any registry):
 * an SQLite table of the strokes the pen wrote (the stand-in pen stores each finished stroke),
 * kept until deleteAllColumns clears them. Each row holds one stroke as a StrokeUtil NeoInk text.
 */
public class DbOpenHelper {

    private static final String DB_NAME = "neopen_strokes.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "strokes";
    private static final String COL_INK = "ink";

    /** One database helper for every instance; each caller opens it, and close closes it. */
    private static Helper sHelper;

    private final Helper mHelper;
    private SQLiteDatabase mDb;

    public DbOpenHelper(Context context) {
        synchronized (DbOpenHelper.class) {
            // A new application (a test host starts one per test) gets its own database.
            if (sHelper == null || sHelper.mContext != context.getApplicationContext()) {
                sHelper = new Helper(context.getApplicationContext());
            }
            mHelper = sHelper;
        }
    }

    public void open() {
        mDb = mHelper.getWritableDatabase();
    }

    /** Makes the table when it does not exist yet. */
    public void create() {
        mHelper.onCreate(mDb);
    }

    public void close() {
        mHelper.close();
        mDb = null;
    }

    public void deleteAllColumns() {
        mDb.delete(TABLE, null, null);
    }

    public void insertStroke(Stroke stroke) {
        ContentValues values = new ContentValues();
        values.put(COL_INK, StrokeUtil.StrokeToNeoInk(null, new Stroke[] {stroke}));
        mDb.insert(TABLE, null, values);
    }

    /** The stored strokes in the order they were written. */
    public ArrayList<Stroke> getStrokes() {
        ArrayList<Stroke> strokes = new ArrayList<>();
        try (Cursor cursor = mDb.query(TABLE, new String[] {COL_INK}, null, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                for (Stroke stroke : StrokeUtil.neoInkToStrokes(cursor.getString(0))) {
                    strokes.add(stroke);
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return strokes;
    }

    private static class Helper extends SQLiteOpenHelper {

        final Context mContext;

        Helper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
            mContext = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + COL_INK + " TEXT NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
