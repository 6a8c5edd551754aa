/*
 * Keeps the app's newspaper catalogue and live channel list in a local SQLite database and turns
 * the rows back into NewsPaper objects. The framework calls onCreate once for a fresh file, which
 * creates three tables and seeds them. When the version number rises, onUpgrade drops everything
 * and rebuilds it. The list readers pull every row from one table and pick fields by column
 * position, so they depend on the exact column order that onCreate declares. The update methods
 * rewrite the status and is_new columns of the newspapers table in place, and later reads pick up
 * those favourite and new markers.
 */
package telvevo.assameselivetv.assamnews.assamese.database;

import telvevo.assameselivetv.assamnews.assamese.models.News;
import telvevo.assameselivetv.assamnews.assamese.models.NewsPaper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class SqliteDatabase extends SQLiteOpenHelper {

    /**
     * The newspapers table holds the catalogue and livenews holds the seeded live channels; in
     * this class, news is written only by addNews.
     */
    private static final String TABLE_NEWSPAPERS = "newspapers";
    private static final String TABLE_NEWS = "news";
    private static final String TABLE_LIVENEWS = "livenews";

    /**
     * Column names of the newspapers table, used when creating, inserting and updating; the
     * readers ignore them and use fixed positions instead.
     */
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_URL = "url";
    private static final String COLUMN_STATUS = "status";
    private static final String COLUMN_IMAGE = "image";
    private static final String COLUMN_EPAPER_URL = "epaperurl";
    private static final String COLUMN_EPAPER_STATUS = "epaperstatus";
    private static final String COLUMN_ISNEW = "is_new";

    /**
     * Columns shared by the news and livenews tables; NEWS_COLUMN_ID has the same value as
     * COLUMN_ID.
     */
    private static final String NEWS_COLUMN_ID = "_id";
    private static final String NEWS_COLUMN_TITLE = "title";
    private static final String NEWS_COLUMN_URL = "url";
    private static final String NEWS_COLUMN_STATUS = "status";
    /**
     * Although declared with the news columns, slug is a column of the newspapers table only, at
     * position 7, and it is the key that setNewFlag and setRemoveNewFlag match on.
     */
    private static final String COLUMN_SLUG = "slug";


    private static final String DATABASE_NAME = "hindinews";
    /**
     * The helper stores this number in the file, and opening a file that holds a lower number
     * triggers onUpgrade.
     */
    private static final int DATABASE_VERSION = 2;

    /**
     * Passing null uses the default cursor factory; the file is opened, and onCreate or onUpgrade
     * runs, only on the first getReadableDatabase or getWritableDatabase call, not here.
     */
    public SqliteDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Column order here fixes the positions the newspaper readers use: _id 0, name 1, url 2,
        // status 3, image 4, epaperurl 5, epaperstatus 6, slug 7, is_new 8. Moving or inserting a
        // column shifts those indexes, and the readers would then return the wrong fields. _id as
        // INTEGER PRIMARY KEY aliases the SQLite rowid, so inserts that leave it out get 1, 2, 3
        // and so on in seeding order on a fresh table.
        String CREATE_NEWSPAPERS_TABLE = "CREATE TABLE " + TABLE_NEWSPAPERS + "(" +
                COLUMN_ID + " INTEGER PRIMARY KEY," +
                COLUMN_NAME + " TEXT," + COLUMN_URL
                + " TEXT," + COLUMN_STATUS + " TEXT," + COLUMN_IMAGE + " TEXT," + COLUMN_EPAPER_URL + " TEXT," + COLUMN_EPAPER_STATUS + " TEXT," + COLUMN_SLUG + " TEXT," + COLUMN_ISNEW + " TEXT" + ")";

        // news and livenews share the same four-column layout, so getNews can read title, url and
        // status from positions 1, 2 and 3.
        String CREATE_NEWS_TABLE =
                "CREATE TABLE " + TABLE_NEWS + "(" +
                        NEWS_COLUMN_ID + " INTEGER PRIMARY KEY," +
                        NEWS_COLUMN_TITLE
                        + " TEXT," + NEWS_COLUMN_URL + " TEXT," + NEWS_COLUMN_STATUS + " TEXT" + ")";

        String CREATE_LIVENEWS_TABLE =
                "CREATE TABLE " + TABLE_LIVENEWS + "(" +
                        NEWS_COLUMN_ID + " INTEGER PRIMARY KEY," +
                        NEWS_COLUMN_TITLE
                        + " TEXT," + NEWS_COLUMN_URL + " TEXT," + NEWS_COLUMN_STATUS + " TEXT" + ")";


        // The tables must exist before the seeding inserts below, because an insert into a missing
        // table fails.
        db.execSQL(CREATE_NEWSPAPERS_TABLE);
        db.execSQL(CREATE_NEWS_TABLE);
        db.execSQL(CREATE_LIVENEWS_TABLE);


        // Seeding passes along the db handed to onCreate, because calling getWritableDatabase
        // while the helper is still creating the database throws IllegalStateException.
        NewsPaper np = new NewsPaper("Asomiya Pratidin", "https://www.asomiyapratidin.in/", "N", "ic_jagran", "https://epaper.asomiyapratidin.in/", "A", "jagran", "");
        addNewsPaper(db, np);

        np = new NewsPaper("Asomiya Khobor", "", "N", "ic_jagran", "http://www.assamiyakhabor.com/", "A", "jagran", "");
        addNewsPaper(db, np);


        np = new NewsPaper("Janambhumi", "", "N", "ic_jagran", "http://dainikjanambhumi.co.in/", "A", "jagran", "");
        addNewsPaper(db, np);

        np = new NewsPaper("Niyomiya Barta", "", "N", "ic_jagran", "https://www.niyomiyabarta.org/", "A", "jagran", "");
        addNewsPaper(db, np);

        np = new NewsPaper("Amar Asom", "", "N", "ic_jagran", "http://amarasom.glpublications.in/", "A", "jagran", "");
        addNewsPaper(db, np);

        np = new NewsPaper("Gana Adhikar", "http://ganaadhikar.com/", "N", "ic_jagran", "http://ganaadhikar.com/ganaadhikar/epaper/", "A", "jagran", "");
        addNewsPaper(db, np);

        np = new NewsPaper("Samayik Prasang", "", "N", "ic_jagran", "https://samayikprasanga.in/epaper.php", "A", "jagran", "");
        addNewsPaper(db, np);

        np = new NewsPaper("Dainik Prantojyoti", "", "N", "ic_jagran", "http://dainikprantojyoti.com/current/epaper.html", "A", "jagran", "");
        addNewsPaper(db, np);

        np = new NewsPaper("Dainik Purvoday", "", "N", "ic_jagran", "http://www.dainikpurvoday.com/", "A", "jagran", "");
        addNewsPaper(db, np);

        np = new NewsPaper("Purvanchal Prahari", "", "N", "ic_jagran", "http://pp.glpublications.in/", "A", "jagran", "");
        addNewsPaper(db, np);

        np = new NewsPaper("North East Times", "", "N", "ic_jagran", "http://net.glpublications.in/", "A", "jagran", "");
        addNewsPaper(db, np);


        np = new NewsPaper("Jagran", "https://m.jagran.com", "N", "ic_jagran", "http://epaper.jagran.com/homepage.aspx", "A", "jagran", "");
        addNewsPaper(db, np);

        np = new NewsPaper("Amar Ujala", "https://www.amarujala.com", "N", "ic_amar_ujala", "http://epaper.amarujala.com/?format=img", "A", "amar_ujala", "");
        addNewsPaper(db, np);

        // This shorter constructor takes fewer arguments, and addNewsPaper writes whatever
        // NewsPaper then returns for slug and is_new.
        np = new NewsPaper("PATRIKA", "https://www.patrika.com/", "N", "ic_patrika", "http://epaper.patrika.com", "A");
        addNewsPaper(db, np);

        np = new NewsPaper("Nav Bharat Times", "https://navbharattimes.indiatimes.com", "N", "ic_nbt", "http://epaper.navbharattimes.com", "A", "nav_bharat_times", "");
        addNewsPaper(db, np);

        np = new NewsPaper("Live Hindustan", "https://www.livehindustan.com/", "N", "ic_deshbandhu", "http://epaper.livehindustan.com/", "A");
        addNewsPaper(db, np);

        np = new NewsPaper("Prabhat Khabar", "https://www.prabhatkhabar.com", "N", "ic_prabhat_khabar", "http://epaper.prabhatkhabar.com", "A", "prabhat_khabar", "");
        addNewsPaper(db, np);

        np = new NewsPaper("Jan Morcha", "http://janmorcha.in/portal/index.php", "N", "ic_patrika", "http://janmorcha.in/", "A");
        addNewsPaper(db, np);


        np = new NewsPaper("Pratahkal", "http://pratahkal.com/", "N", "ic_dainic_navjyoti", "http://epaper.pratahkal.com/", "A", "dainik_navjyoti", "");
        addNewsPaper(db, np);

        np = new NewsPaper("RANCHI EXPRESS", "http://ranchiexpress.com", "N", "ic_ranchiexpress", "http://ranchiexpress.com/epaper", "A");
        addNewsPaper(db, np);


        np = new NewsPaper("NAI DUNIA", "http://naidunia.jagran.com", "N", "ic_naidunia", "http://naiduniaepaper.jagran.com/homepage.aspx", "A");
        addNewsPaper(db, np);

        np = new NewsPaper("Punjab Kesari", "https://m.punjabkesari.in", "N", "ic_punjab_kesari", "http://epaper.punjabkesari.in", "A", "punjab_kesari", "");
        addNewsPaper(db, np);

        np = new NewsPaper("DESHBANDHU", "http://www.deshbandhu.co.in", "N", "ic_deshbandhu", "http://www.deshbandhu.co.in/epaper.aspx", "A");
        addNewsPaper(db, np);

        np = new NewsPaper("BUSINESS STANDARD LINE", "http://hindi.business-standard.com", "N", "ic_bus_standad", "", "NA");
        addNewsPaper(db, np);

        np = new NewsPaper("HARI BHOOMI", "http://www.haribhoomi.com", "N", "ic_haribhoomi", "http://epaper.haribhoomi.com", "NA");
        addNewsPaper(db, np);

        np = new NewsPaper("KHAS KHABARA", "http://www.khaskhabar.com", "N", "ic_khaskhabar", "", "NA");
        addNewsPaper(db, np);

        np = new NewsPaper("HINDI MILAP", "", "N", "ic_hindi_milap", "http://webmilap.com/", "A");
        addNewsPaper(db, np);

        np = new NewsPaper("LOKMAT SAMACHAR", "", "N", "ic_lokmat", "http://epaperlokmat.in/lokmatsamachar", "A");
        addNewsPaper(db, np);

        np = new NewsPaper("DESHDOOT", "http://www.deshdoot.com", "N", "ic_deshdoot", "", "NA");
        addNewsPaper(db, np);

        np = new NewsPaper("KRISHAK JAGAT", "https://www.krishakjagat.org", "N", "ic_krishak", "", "A");
        addNewsPaper(db, np);

        np = new NewsPaper("WEB DUNIA", "http://hindi.webdunia.com", "N", "ic_webdunia", "", "A");
        addNewsPaper(db, np);

        np = new NewsPaper("ONE INDIA HINDI", "https://hindi.oneindia.com", "N", "ic_oneindia", "", "A");
        addNewsPaper(db, np);

        // Live channels use the three-argument constructor and go to the livenews table rather
        // than newspapers.
        np = new NewsPaper("News18 Assam", "https://www.youtube.com/channel/UCAjBd-r8JWfnRjfhg23nqLQ", "N");
        addLiveNews(db, np);


        np = new NewsPaper("AAJTAK", "https://www.youtube.com/user/aajtaktv", "N");
        addLiveNews(db, np);

        np = new NewsPaper("ABP NEWS", "https://www.youtube.com/user/abpnewstv", "N");
        addLiveNews(db, np);

        np = new NewsPaper("INDIA TV", "https://www.youtube.com/user/IndiaTV", "N");
        addLiveNews(db, np);

        np = new NewsPaper("Pratidin Time", "https://www.youtube.com/channel/UC1JkYCOb4wKvdWreGQ0CR9g", "N");
        addLiveNews(db, np);

        np = new NewsPaper("DY 365", "https://www.youtube.com/channel/UCBMgVLD4TaNFiZLNB60WMgg", "N");
        addLiveNews(db, np);

        np = new NewsPaper("Prag News", "https://www.youtube.com/channel/UCe59qUJndCWEr8XWpDWm6Jg", "N");
        addLiveNews(db, np);

        np = new NewsPaper("NDTV", "https://www.youtube.com/user/ndtvindia", "N");
        addLiveNews(db, np);

        np = new NewsPaper("NEWS24", "https://www.youtube.com/user/News24page", "N");
        addLiveNews(db, np);

        np = new NewsPaper("NEWS NATION", "https://www.youtube.com/user/NewsNationTV", "N");
        addLiveNews(db, np);

        np = new NewsPaper("R BHARAT", "https://www.youtube.com/channel/UC7wXt18f2iA3EDXeqAVuKng", "N");
        addLiveNews(db, np);

        np = new NewsPaper("DD NEWS", "https://www.youtube.com/user/DDNewsofficial", "N");
        addLiveNews(db, np);

    }


    /**
     * Ignores oldVersion and rebuilds from scratch, so every favourite and new flag stored in the
     * newspapers table is lost, and the ids restart in seeding order.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        Log.d("onUpgrade", "On Upgrade Called. New version : " + newVersion);

        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NEWSPAPERS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NEWS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LIVENEWS);

        // Create tables again
        onCreate(db);

    }


    /**
     * Returns the newspapers that have a website: every row is read and logged, and it is kept
     * only if url is non-blank after trimming.
     */
    public List<NewsPaper> getNewsPapers() {
        SQLiteDatabase db = this.getReadableDatabase();

        List<NewsPaper> newspapers = new ArrayList<NewsPaper>();

        String selectQuery = "select * from " + TABLE_NEWSPAPERS;
        NewsPaper np = null;
        Cursor cursor = db.rawQuery(selectQuery, null);
        // On an empty table moveToFirst returns false, the loop is skipped and an empty list is
        // returned.
        if (cursor.moveToFirst()) {
            do {
                // _id is fetched as text and parsed; it holds the integer rowid, so the parse
                // succeeds.
                int id = Integer.parseInt(cursor.getString(0));
                String name = cursor.getString(1);
                String url = cursor.getString(2);
                String status = cursor.getString(3);
                String image = cursor.getString(4);
                String epaperurl = cursor.getString(5);
                // Index 6, epaperstatus, is skipped, so the returned objects never receive it from
                // the table.
                String slug = cursor.getString(7);
                String is_new = cursor.getString(8);

                Log.d("getData", id + ", " + name + ", " + url + ", " + status + ", " + image + ", " + epaperurl + ", slug : " + slug + ", isNew : " + is_new);

                // For example, a row stored with url "" or "  " trims to length 0 and is left out,
                // even if it has an e-paper URL.
                if (url.trim().length() > 0) {
                    np = new NewsPaper(id, name, url, status, image, epaperurl, slug, is_new);
                    newspapers.add(np);
                }


            } while (cursor.moveToNext());
        }
        // Only the cursor is closed; the database stays open and is reused by the helper on the
        // next call.
        cursor.close();
        return newspapers;
    }

    /**
     * Uses the same row mapping and blank-url filter as getNewsPapers, limited to rows whose
     * status is exactly F, the value addFavourite writes.
     */
    public List<NewsPaper> getNewsPapersFavourites() {
        SQLiteDatabase db = this.getReadableDatabase();

        List<NewsPaper> newspapers = new ArrayList<NewsPaper>();

        String selectQuery = "select * from " + TABLE_NEWSPAPERS + " WHERE status = 'F'";
        NewsPaper np = null;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                int id = Integer.parseInt(cursor.getString(0));
                String name = cursor.getString(1);
                String url = cursor.getString(2);
                String status = cursor.getString(3);
                String image = cursor.getString(4);
                String epaperurl = cursor.getString(5);
                String slug = cursor.getString(7);
                String is_new = cursor.getString(8);

                if (url.trim().length() > 0) {
                    np = new NewsPaper(id, name, url, status, image, epaperurl, slug, is_new);
                    newspapers.add(np);
                }


            } while (cursor.moveToNext());
        }
        cursor.close();
        return newspapers;
    }

    /**
     * Keeps rows with a non-blank epaperurl whatever their url or epaperstatus holds, so a paper
     * with no website can still appear here.
     */
    public List<NewsPaper> getEPapers() {
        SQLiteDatabase db = this.getReadableDatabase();

        List<NewsPaper> newspapers = new ArrayList<NewsPaper>();

        String selectQuery = "select * from " + TABLE_NEWSPAPERS;
        NewsPaper np = null;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                int id = Integer.parseInt(cursor.getString(0));
                String name = cursor.getString(1);
                String url = cursor.getString(2);
                String status = cursor.getString(3);
                String image = cursor.getString(4);
                String epaperurl = cursor.getString(5);
                String slug = cursor.getString(7);
                String is_new = cursor.getString(8);

                // The e-paper URL is used as the main URL for e-paper entries
                if (epaperurl.trim().length() > 0) {
                    np = new NewsPaper(id, name, epaperurl, status, image, epaperurl, slug, is_new);
                    newspapers.add(np);
                }


            } while (cursor.moveToNext());
        }
        cursor.close();
        return newspapers;
    }

    /**
     * The caller supplies the open database, which lets onCreate use this mid-creation. _id is
     * left out so that SQLite assigns the next rowid.
     */
    public void addNewsPaper(SQLiteDatabase db, NewsPaper np) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME, np.getName());
        values.put(COLUMN_URL, np.getUrl());
        values.put(COLUMN_STATUS, np.getStatus());
        values.put(COLUMN_IMAGE, np.getImage());
        values.put(COLUMN_EPAPER_URL, np.getEpaperurl());
        values.put(COLUMN_EPAPER_STATUS, np.getEpaperstatus());
        values.put(COLUMN_SLUG, np.getSlug());
        values.put(COLUMN_ISNEW, np.getIs_new());


        db.insert(TABLE_NEWSPAPERS, null, values);
    }

    /**
     * Only title, url and status are written into livenews; any other NewsPaper fields are
     * dropped.
     */
    public void addLiveNews(SQLiteDatabase db, NewsPaper np) {
        ContentValues values = new ContentValues();
        values.put(NEWS_COLUMN_TITLE, np.getName());
        values.put(NEWS_COLUMN_URL, np.getUrl());
        values.put(NEWS_COLUMN_STATUS, np.getStatus());

        db.insert(TABLE_LIVENEWS, null, values);
    }

    /**
     * Reads the livenews table, not news, and maps positions 1 to 3 into the three-argument
     * constructor. Nothing is filtered, and with no ORDER BY the rows come back in whatever order
     * SQLite scans them.
     */
    public List<NewsPaper> getNews() {
        SQLiteDatabase db = this.getReadableDatabase();

        List<NewsPaper> news = new ArrayList<NewsPaper>();

        String selectQuery = "select * from " + TABLE_LIVENEWS;
        NewsPaper np = null;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {

                np = new NewsPaper(cursor.getString(1), cursor.getString(2), cursor.getString(3));
                news.add(np);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return news;
    }

    /**
     * Unlike the seeding inserts, this opens its own writable database, so it must not be called
     * from inside onCreate or onUpgrade.
     */
    public void addNews(News news) {
        ContentValues values = new ContentValues();
        values.put(NEWS_COLUMN_TITLE, news.getTitle());
        values.put(NEWS_COLUMN_URL, news.getUrl());
        values.put(NEWS_COLUMN_STATUS, news.getStatus());

        SQLiteDatabase db = this.getWritableDatabase();

        db.insert(TABLE_NEWS, null, values);
    }

    /**
     * Marks a newspaper as a favourite by its _id, the id getNewsPapers puts into each NewsPaper.
     * The id is bound as a parameter, and an id with no matching row changes nothing without
     * error.
     */
    public void addFavourite(int id) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_STATUS, "F");

        SQLiteDatabase db = this.getWritableDatabase();
        db.update(TABLE_NEWSPAPERS, values, COLUMN_ID + " = ?",
                new String[]{String.valueOf(id)});
    }

    /**
     * Writes an empty status, which no longer matches the status = 'F' query, so the row drops out
     * of the favourites list.
     */
    public void removeFavourite(int id) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_STATUS, "");

        SQLiteDatabase db = this.getWritableDatabase();
        db.update(TABLE_NEWSPAPERS, values, COLUMN_ID + " = ?",
                new String[]{String.valueOf(id)});
    }

    /**
     * Sets is_new to Y on every row whose slug equals inputSlug, so if several seeded rows share a
     * slug, one call updates all of them; a slug with no match updates nothing.
     */
    public void setNewFlag(String inputSlug) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_ISNEW, "Y");

        SQLiteDatabase db = this.getWritableDatabase();
        db.update(TABLE_NEWSPAPERS, values, COLUMN_SLUG + " = ?",
                new String[]{inputSlug});
    }

    /**
     * Counterpart of setNewFlag that writes N to every row with the given slug, again possibly
     * many rows at once.
     */
    public void setRemoveNewFlag(String inputSlug) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_ISNEW, "N");

        SQLiteDatabase db = this.getWritableDatabase();
        db.update(TABLE_NEWSPAPERS, values, COLUMN_SLUG + " = ?",
                new String[]{inputSlug});
    }

}
