/*
 * Wraps one SQLite file with three tables: translation history, favorites and recently used
 * languages. DbOpenHelper creates the tables the first time the file is opened. Callers must call
 * open() before any query or change and close() afterwards. Favorites and history come back as
 * FavoriteWord lists with the highest id first, and recent languages come back as Language
 * objects. Several deletes and inserts report success or errors through toasts.
 */
package com.ralnefen.englishdictionary;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import com.ralnefen.englishdictionary.model.FavoriteWord;

import java.util.ArrayList;

public class TranslationDatabase
{
    final Context context;

    /**
     * Read by DbOpenHelper's constructor. Field initializers run before the constructor body
     * creates dbHelper, so the name is already set at that point.
     */
    public String DB_NAME = "translatordb.sqlite";
    public static String TRANSLATION_TABLE = "tbl_translation";
    public static String FAV_TABLE = "tbl_fav";
    public static String RECENT_TABLE = "tbl_recent_lang_search";

    /**
     * The id autoincrements, and every text column is not null, so an insert that omits any of
     * them is rejected.
     */
    private static final String CREATE_TRANSLATION_SQL =
            "create table if not exists " + TRANSLATION_TABLE +
                    "(id integer primary key autoincrement, "
                    + "input_sentense TEXT not null ,"
                    + "translation TEXT not null ,"
                    + "languageNameFrom TEXT not null ,"
                    + "languageNameTo TEXT not null ,"
                    + "fromLangLocale TEXT not null ,"
                    + "toLangLocale TEXT not null ,"
                    + "toFlagName TEXT not null ,"
                    + "fromFlagName TEXT not null ,"
                    + "fromLangCode TEXT not null ,"
                    + "toLangCode TEXT not null "
                    + ");";

    /**
     * Here id is not a primary key, so the id passed to addFavorite is stored as given and the
     * same id can appear in several rows.
     */
    private static final String CREATE_FAV_SQL =
            "create table if not exists " + FAV_TABLE +
                    "(id integer, "
                    + "input_sentense TEXT not null ,"
                    + "translation TEXT not null ,"
                    + "languageNameFrom TEXT not null ,"
                    + "languageNameTo TEXT not null ,"
                    + "fromLangLocale TEXT not null ,"
                    + "toLangLocale TEXT not null ,"
                    + "toFlagName TEXT not null ,"
                    + "fromFlagName TEXT not null ,"
                    + "fromLangCode TEXT not null ,"
                    + "toLangCode TEXT not null "
                    + ");";

    /**
     * An autoincrementing id plus four required text columns for one recently used language.
     */
    private static final String CREATE_RECENT_SQL =
            "create table if not exists " + RECENT_TABLE +
                    "(id integer primary key autoincrement, "
                    + "lang_name TEXT not null ,"
                    + "lang_code TEXT not null ,"
                    + "country_code TEXT not null ,"
                    + "lang_flag TEXT not null "
                    + ");";

    /**
     * The database field stays null until open() assigns it, so every query method below needs
     * open() first.
     */
    DbOpenHelper dbHelper;
    private SQLiteDatabase database;

    public TranslationDatabase(Context ctx) {
        this.context =ctx;
        dbHelper=new DbOpenHelper(context);
    }

    static String getRecentCreateSql() {
        return CREATE_RECENT_SQL;
    }
    /**
     * Closing the helper also closes the database that open() obtained, so open() must run again
     * before further queries.
     */
    public void close() {
        dbHelper.close();
    }

    /**
     * Returns the number of rows in the recent-languages table.
     */
    public long countRecent() {
        return DatabaseUtils.queryNumEntries(database, RECENT_TABLE);
    }

    public void clearFavorites()
    {
        // A null where clause deletes every row and returns the count removed, so the toast
        // appears only if at least one favorite existed.
        Boolean deleted= database.delete(FAV_TABLE, null, null) > 0;
        if(deleted)
        {
            Toast.makeText(context, "Deleted", Toast.LENGTH_LONG).show();
        }
    }

    public void deleteFirstRecent()
    {
        // No order is requested, and the first row the query returns is deleted by its id. An
        // empty table deletes nothing.
        Cursor cursor=database.query(RECENT_TABLE,null,null,null,null,null,null);

        if (cursor.moveToFirst()) {
            String id = cursor.getString(cursor.getColumnIndex("id"));
            database.delete(RECENT_TABLE, "id=?", new String[]{id});
        }
        cursor.close();



    }

    public void deleteFavorite(String id)
    {
        // Deletes every favorite row carrying this id, since favorite ids are not unique.
        Boolean deleted= database.delete(FAV_TABLE, "id" + "=?", new String[] { id }) > 0;
        if(deleted)
        {
            Toast.makeText(context, "علایق حذف شد", Toast.LENGTH_SHORT).show();
        }
    }

    public void deleteTranslation (String translation)
    {
        // Matches by translation text, so every history row with that exact translation is
        // removed.
        Boolean deleted= database.delete(TRANSLATION_TABLE, "translation" + "=?", new String[] { translation }) > 0;
        if(deleted)
        {
            Toast.makeText(context, "تاریخچه حذف شد", Toast.LENGTH_SHORT).show();
        }
    }

    public ArrayList<FavoriteWord> getFavorites (){
        ArrayList<FavoriteWord> arrayList = new ArrayList<FavoriteWord>();

        // Ordered by id, descending: stored ids 3, 7 and 5 come back as 7, 5 and 3.
        Cursor cursor =  database.query(FAV_TABLE,new String[]{
                "input_sentense",
                "translation",
                "languageNameFrom",
                "languageNameTo",
                "fromLangLocale",
                "toLangLocale",
                "toLangCode",
                "fromLangCode",
                "id",
                "fromFlagName",
                "toFlagName",

        }, null,null,null,null,"id"+" DESC");
        if (cursor!=null){
            if (cursor.moveToFirst()){
                do {
                    String input = cursor.getString(cursor.getColumnIndex("input_sentense"));
                    String translation = cursor.getString(cursor.getColumnIndex("translation"));
                    String fLName = cursor.getString(cursor.getColumnIndex("languageNameFrom"));
                    String tLName = cursor.getString(cursor.getColumnIndex("languageNameTo"));
                    String fLLocale = cursor.getString(cursor.getColumnIndex("fromLangLocale"));
                    String tlLocale = cursor.getString(cursor.getColumnIndex("toLangLocale"));
                    String fLangCode = cursor.getString(cursor.getColumnIndex("fromLangCode"));
                    String tLangCode = cursor.getString(cursor.getColumnIndex("toLangCode"));
                    String firstFlagName = cursor.getString(cursor.getColumnIndex("fromFlagName"));
                    String secondFlagName = cursor.getString(cursor.getColumnIndex("toFlagName"));
                    int id = cursor.getInt(cursor.getColumnIndex("id"));


                    FavoriteWord favoriteWord = new FavoriteWord(
                            input,
                            translation,
                            fLName,
                            tLName,
                            fLLocale,
                            tlLocale,
                            fLangCode,
                            tLangCode,
                            firstFlagName,
                            secondFlagName


                    );
                    arrayList.add(favoriteWord);
                    // The id is set after construction because the FavoriteWord constructor takes
                    // none. HistoryAdapter later passes it to isFavorite.
                    favoriteWord.setId(id);

                }while (cursor.moveToNext());
            }
            cursor.close();
        }
        return arrayList;
    }

    public ArrayList<FavoriteWord> getHistory (){
        ArrayList<FavoriteWord> arrayList = new ArrayList<FavoriteWord>();

        // Same column mapping as getFavorites, taken from the history table. Its ids
        // autoincrement, so the newest translation comes first.
        Cursor cursor =  database.query(TRANSLATION_TABLE,new String[]{
                "input_sentense",
                "translation",
                "languageNameFrom",
                "languageNameTo",
                "fromLangLocale",
                "toLangLocale",
                "toLangCode",
                "fromLangCode",
                "id",
                "fromFlagName",
                "toFlagName",

        }, null,null,null,null,"id"+" DESC");
        if (cursor!=null){
            if (cursor.moveToFirst()){
                do {
                    String input = cursor.getString(cursor.getColumnIndex("input_sentense"));
                    String translation = cursor.getString(cursor.getColumnIndex("translation"));
                    String fLName = cursor.getString(cursor.getColumnIndex("languageNameFrom"));
                    String tLName = cursor.getString(cursor.getColumnIndex("languageNameTo"));
                    String fLLocale = cursor.getString(cursor.getColumnIndex("fromLangLocale"));
                    String tlLocale = cursor.getString(cursor.getColumnIndex("toLangLocale"));
                    String fLangCode = cursor.getString(cursor.getColumnIndex("fromLangCode"));
                    String tLangCode = cursor.getString(cursor.getColumnIndex("toLangCode"));
                    String firstFlagName = cursor.getString(cursor.getColumnIndex("fromFlagName"));
                    String secondFlagName = cursor.getString(cursor.getColumnIndex("toFlagName"));
                    int id = cursor.getInt(cursor.getColumnIndex("id"));


                    FavoriteWord favoriteWord = new FavoriteWord(
                            input,
                            translation,
                            fLName,
                            tLName,
                            fLLocale,
                            tlLocale,
                            fLangCode,
                            tLangCode,
                            firstFlagName,
                            secondFlagName


                    );
                    arrayList.add(favoriteWord);
                    favoriteWord.setId(id);

                }while (cursor.moveToNext());
            }
            cursor.close();
        }
        return arrayList;
    }

    /**
     * Passes the call straight to SQLiteDatabase.insert, which returns the new row id or -1.
     */
    public long insert(String table, String nullColumnHack, ContentValues values) {
        return database.insert(table, nullColumnHack, values);
    }

//---Add Favorite ---
    public void addFavorite( String fromLangName, String toLangName,
                               String inputSentence, String translation,
                               String fromLangcode,String toLangCode,
                               String fromLangLocale, String toLangLocale,
                               int Id,
                               String firstFlagName , String secondFlagName
    ) {
        ContentValues contentValues = new ContentValues();

        contentValues.put("languageNameFrom", fromLangName);
        contentValues.put("languageNameTo", toLangName);
        contentValues.put("input_sentense", inputSentence);
        contentValues.put("translation", translation);
        contentValues.put("fromLangLocale", fromLangLocale);
        contentValues.put("toLangLocale", toLangLocale);
        contentValues.put("toLangCode", toLangCode);
        contentValues.put("fromLangCode", fromLangcode);
        contentValues.put("id", Id);
        contentValues.put("fromFlagName",firstFlagName);
        contentValues.put("toFlagName",secondFlagName);

        try {
            // insert returns the new row id, or -1 when SQLite rejects the row, for example a null
            // in a not-null column. Only a positive id shows the toast.
            long id = database.insert(FAV_TABLE, null, contentValues);
            if (id>0){

                Toast.makeText(context, "به علایق افزوده شد", Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e)
        {
            Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each call adds a new row, even when the same language is already stored.
     */
    public void addRecentLanguage( String language, String flag,String countryCode ,
                                   String code) {
        ContentValues contentValues = new ContentValues();

        contentValues.put("lang_name", language);
        contentValues.put("lang_flag",flag);
        contentValues.put("country_code",countryCode);
        contentValues.put("lang_code",code);

        try {
             database.insert(RECENT_TABLE,null,contentValues);
        }
        catch (Exception e)
        {
            Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    public boolean isFavorite (int id){
        // Builds the selection by appending the integer id. The count of matching rows decides the
        // result, and a failure while counting returns false.
        Cursor fav = database.query(true,FAV_TABLE,new String[]{"id"},"id= "+id,null,null,null,null,null);

        int count;
        try
        {
            count = fav.getCount();
        }
        catch (Exception e)
        {
            return false;
        }

        // Starts true and becomes false only when the query found no rows.
        boolean favorite = true;
        try
        {
            if (count > 0)
            {
                fav.close();
            }
            else
            {
                favorite = false;
            }
            fav.close();
        }
        catch (Exception e)
        {
        }
        return favorite;
    }

    public TranslationDatabase open()
    {
        // getWritableDatabase creates the file and runs onCreate on first use. Returning this lets
        // callers chain a query onto open().
        database=dbHelper.getWritableDatabase();

        return this;
    }

    public ArrayList<Language> getRecentLanguages (){
        ArrayList<Language> languageArrayList = new ArrayList<Language>();

        // No order is requested, so rows come back in whatever order SQLite returns them.
        Cursor cursor =  database.query(RECENT_TABLE,new String[]{
                                                                        "lang_name",
                                                                        "country_code",
                                                                        "lang_code",
                                                                        "lang_flag",
                                                                        "id",

                                                                }, null,null,null,null,null);
        if (cursor!=null){
            if (cursor.moveToFirst()){
                do {
                    String langName = cursor.getString(cursor.getColumnIndex("lang_name"));
                    String langCode = cursor.getString(cursor.getColumnIndex("lang_code"));
                    String countryCode = cursor.getString(cursor.getColumnIndex("country_code"));
                    String langFlag = cursor.getString(cursor.getColumnIndex("lang_flag"));
                    int id = cursor.getInt(cursor.getColumnIndex("id"));

                    Language language = new Language(id,
                                                    langCode,
                                                    countryCode,
                                                    langFlag,
                                                    langName
                                            );
                    languageArrayList.add(language);


                }while (cursor.moveToNext());
            }
            cursor.close();
        }
        return languageArrayList;
    }

    private class DbOpenHelper extends SQLiteOpenHelper
    {

        public DbOpenHelper(Context context)
        {
            // Version 1. onUpgrade does nothing, so raising the version number would leave
            // existing tables unchanged.
            super(context, DB_NAME, null, 1);
        }

        /**
         * Runs only when the database file is first created. "if not exists" in each statement
         * keeps a repeated run harmless.
         */
        @Override
        public void onCreate(SQLiteDatabase db)
        {
            db.execSQL(CREATE_TRANSLATION_SQL);
            db.execSQL(CREATE_FAV_SQL);
            db.execSQL(getRecentCreateSql());
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }

    }
}
