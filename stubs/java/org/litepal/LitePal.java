// Stand-in for LitePal (not served): keeps rows in Android's SQLite, one JSON row per saved object.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

/**
 * Rows live in one table, keyed by the model's class name; the row itself is the model as Gson
 * JSON. initialize must run before any other call (the app does it once, in its Application).
 */
public class LitePal {

    private static Store store;

    public static void initialize(Context context) {
        store = new Store(context.getApplicationContext());
    }

    /** The oldest row of the class, or null when there is none. */
    public static <T> T findFirst(Class<T> modelClass) {
        Cursor cursor = store.getReadableDatabase().query("records", new String[]{"json"}, "cls = ?",
                new String[]{modelClass.getName()}, null, null, "id", "1");
        try {
            return cursor.moveToFirst() ? new Gson().fromJson(cursor.getString(0), modelClass) : null;
        } finally {
            cursor.close();
        }
    }

    /** Deletes every row of the class and answers how many went. */
    public static int deleteAll(Class<?> modelClass) {
        return store.getWritableDatabase().delete("records", "cls = ?", new String[]{modelClass.getName()});
    }

    /** Adds the object as a new row; false when the insert failed. */
    public static boolean insert(Object model) {
        ContentValues values = new ContentValues();
        values.put("cls", model.getClass().getName());
        values.put("json", new Gson().toJson(model));
        return store.getWritableDatabase().insert("records", null, values) != -1;
    }

    private static class Store extends SQLiteOpenHelper {

        Store(Context context) {
            super(context, "litepal.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE records (id INTEGER PRIMARY KEY AUTOINCREMENT, cls TEXT NOT NULL, json TEXT NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
