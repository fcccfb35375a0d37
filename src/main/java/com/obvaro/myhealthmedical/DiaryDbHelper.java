package com.obvaro.myhealthmedical;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The diary's tables, one per field, each keyed by its yyyy.MM.dd date column. Weights are kept
 * in kg, heights in cm, sleep in hours and temperatures in °C.
 */
class DiaryDbHelper extends SQLiteOpenHelper {

    DiaryDbHelper(Context context){
        super(context, "diary.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE notes (date TEXT, value TEXT)");
        db.execSQL("CREATE TABLE rates (date TEXT, value INTEGER)");
        db.execSQL("CREATE TABLE pressures (date TEXT, value INTEGER, value2 INTEGER)");
        db.execSQL("CREATE TABLE weights (date TEXT, value REAL)");
        db.execSQL("CREATE TABLE heights (date TEXT, value INTEGER)");
        db.execSQL("CREATE TABLE glucoses (date TEXT, value REAL)");
        db.execSQL("CREATE TABLE periods (date TEXT)");
        db.execSQL("CREATE TABLE sleeps (date TEXT, value REAL)");
        db.execSQL("CREATE TABLE calories (date TEXT, value INTEGER, value2 INTEGER)");
        db.execSQL("CREATE TABLE temperatures (date TEXT, value REAL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
