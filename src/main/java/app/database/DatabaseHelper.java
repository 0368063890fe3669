/*
 * Opens the SQLite database "Base" at schema version 2 with one table, MAIN_TABLE. The table has
 * an autoincrement _id key, LIST_NAME text, a third text column, an integer notId and notDate
 * text. A fresh install creates the table, and an upgrade or downgrade from any other version
 * replaces it with an empty one.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "Base", null, 2);
    }

    // Any version change drops the table with all its data and creates it anew
    private void recreateTable(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.execSQL(
                "DROP TABLE IF EXISTS MAIN_TABLE");
        // This CREATE statement repeats the one in onCreate, so a schema change must be made in
        // both places.
        sqLiteDatabase.execSQL("CREATE TABLE MAIN_TABLE (_id INTEGER PRIMARY KEY AUTOINCREMENT, LIST_NAME TEXT, \u0438\u043d\u0434\u0438\u0444\u0438\u043a\u0430\u0442\u043e\u0440 TEXT, notId INTEGER, notDate TEXT);");
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE MAIN_TABLE (_id INTEGER PRIMARY KEY AUTOINCREMENT, LIST_NAME TEXT, \u0438\u043d\u0434\u0438\u0444\u0438\u043a\u0430\u0442\u043e\u0440 TEXT, notId INTEGER, notDate TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        recreateTable(sqLiteDatabase, oldVersion, newVersion);
    }

    @Override
    public void onDowngrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        recreateTable(sqLiteDatabase, oldVersion, newVersion);
    }
}
