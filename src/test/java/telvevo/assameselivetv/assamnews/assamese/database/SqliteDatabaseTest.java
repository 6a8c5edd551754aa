/*
 * Exercises the database helper under Robolectric: the seeded newspaper and live channel lists,
 * the e-paper view of the same rows, favourites and the new flag kept in row columns, inserting
 * news, and reseeding on a version change. JUnit creates a fresh test instance for each method, so
 * each test opens its own helper and closes it afterwards. The counts assume every test starts
 * from freshly seeded data, not from changes an earlier test made.
 */
package telvevo.assameselivetv.assamnews.assamese.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import telvevo.assameselivetv.assamnews.assamese.models.News;
import telvevo.assameselivetv.assamnews.assamese.models.NewsPaper;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SqliteDatabaseTest {

    private final SqliteDatabase db = new SqliteDatabase(RuntimeEnvironment.getApplication());

    @After
    public void closeDatabase() {
        db.close();
    }

    private static List<String> names(List<NewsPaper> papers) {
        List<String> names = new ArrayList<String>();
        for (NewsPaper np : papers) {
            names.add(np.getName());
        }
        return names;
    }

    /**
     * Throws on an empty list; every caller passes a list the test has just seen hold rows.
     */
    private static NewsPaper last(List<NewsPaper> papers) {
        return papers.get(papers.size() - 1);
    }

    @Test
    public void newspapersListSeededRowsWithSiteUrlAndAnAddedOne() {
        List<NewsPaper> papers = db.getNewsPapers();
        assertEquals(21, papers.size());
        NewsPaper first = papers.get(0);
        assertEquals(1, first.getId());
        assertEquals("Asomiya Pratidin", first.getName());
        assertEquals("https://www.asomiyapratidin.in/", first.getUrl());
        assertEquals("ic_jagran", first.getImage());
        assertEquals("https://epaper.asomiyapratidin.in/", first.getEpaperurl());
        assertEquals("jagran", first.getSlug());
        // The second row has id 6, so a row's position in the list is not its id.
        assertEquals(6, papers.get(1).getId());
        assertEquals("Gana Adhikar", papers.get(1).getName());
        assertEquals("ONE INDIA HINDI", last(papers).getName());

        // addNewsPaper is given the database to write to; the new row is read back as the last
        // entry, with id 33 and every field it was given.
        db.addNewsPaper(db.getWritableDatabase(),
                new NewsPaper("Test Daily", "https://daily.test/", "N", "ic_test", "", "NA", "test_daily", "Y"));
        NewsPaper added = last(db.getNewsPapers());
        assertEquals(33, added.getId());
        assertEquals("Test Daily", added.getName());
        assertEquals("https://daily.test/", added.getUrl());
        assertEquals("N", added.getStatus());
        assertEquals("test_daily", added.getSlug());
        assertEquals("Y", added.getIs_new());
    }

    @Test
    public void ePapersUseTheEpaperUrlAndKeepRowsWithoutSiteUrl() {
        List<NewsPaper> epapers = db.getEPapers();
        assertEquals(26, epapers.size());
        assertEquals("https://epaper.asomiyapratidin.in/", epapers.get(0).getUrl());
        assertEquals("Asomiya Khobor", epapers.get(1).getName());
        assertEquals("http://www.assamiyakhabor.com/", epapers.get(1).getUrl());
        // Each list drops rows the other keeps, so neither list is a subset of the other.
        assertFalse(names(epapers).contains("BUSINESS STANDARD LINE"));
        assertFalse(names(db.getNewsPapers()).contains("Asomiya Khobor"));

        // A site url of a single space is enough to keep this row out of getNewsPapers, while
        // getEPapers still lists it with its e-paper url.
        db.addNewsPaper(db.getWritableDatabase(),
                new NewsPaper("Only Epaper", " ", "N", "ic_test", "https://epaper.test/", "A"));
        assertFalse(names(db.getNewsPapers()).contains("Only Epaper"));
        assertEquals("https://epaper.test/", last(db.getEPapers()).getUrl());
    }

    @Test
    public void liveChannelsListSeededRowsAndAnAddedOne() {
        List<NewsPaper> channels = db.getNews();
        assertEquals(12, channels.size());
        assertEquals("News18 Assam", channels.get(0).getName());
        assertEquals("https://www.youtube.com/channel/UCAjBd-r8JWfnRjfhg23nqLQ", channels.get(0).getUrl());
        assertEquals("N", channels.get(0).getStatus());
        assertEquals("DD NEWS", last(channels).getName());

        // addLiveNews receives a three-field object, and those three fields come back on the last
        // row of getNews.
        db.addLiveNews(db.getWritableDatabase(), new NewsPaper("Test TV", "https://tv.test/", "A"));
        NewsPaper added = last(db.getNews());
        assertEquals("Test TV", added.getName());
        assertEquals("https://tv.test/", added.getUrl());
        assertEquals("A", added.getStatus());
    }

    @Test
    public void favouritesAreAddedAndRemovedByIdAndAnUnknownIdChangesNothing() {
        // This only holds because no favourite from an earlier test survives into this one.
        assertTrue(db.getNewsPapersFavourites().isEmpty());

        db.addFavourite(6);
        // An id with no row raises no exception and adds nothing, as the single favourite below
        // shows.
        db.addFavourite(999);
        List<NewsPaper> favourites = db.getNewsPapersFavourites();
        assertEquals(1, favourites.size());
        assertEquals("Gana Adhikar", favourites.get(0).getName());
        // A favourite is marked by status F on the newspaper row itself, so it stays in
        // getNewsPapers and the count remains 21.
        assertEquals("F", favourites.get(0).getStatus());
        assertEquals(21, db.getNewsPapers().size());

        db.removeFavourite(6);
        assertTrue(db.getNewsPapersFavourites().isEmpty());
        // Removing the favourite clears the status on row 6, which is the second entry in
        // getNewsPapers.
        assertEquals("", db.getNewsPapers().get(1).getStatus());
    }

    @Test
    public void newFlagIsSetAndClearedOnEveryRowWithTheSlugOnly() {
        db.setNewFlag("jagran");
        db.setNewFlag("no_such_slug");
        int flagged = 0;
        for (NewsPaper np : db.getEPapers()) {
            boolean jagran = "jagran".equals(np.getSlug());
            assertEquals(jagran, "Y".equals(np.getIs_new()));
            flagged += jagran ? 1 : 0;
        }
        // Twelve e-paper rows share the slug jagran, and the flag is set on every one of them, not
        // only the first; the unknown slug above matched no row and raised no error.
        assertEquals(12, flagged);

        db.setRemoveNewFlag("jagran");
        for (NewsPaper np : db.getEPapers()) {
            // After removal no row holds Y, and the jagran rows hold N rather than being left
            // blank.
            assertFalse("Y".equals(np.getIs_new()));
            if ("jagran".equals(np.getSlug())) {
                assertEquals("N", np.getIs_new());
            }
        }
    }

    @Test
    public void addNewsStoresTitleUrlAndStatus() {
        db.addNews(new News("Flood update", "https://news.test/1", "N"));
        // Queries the news table directly; a count of one shows the table held no rows before this
        // insert.
        Cursor cursor = db.getReadableDatabase().rawQuery("select title, url, status from news", null);
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("Flood update", cursor.getString(0));
        assertEquals("https://news.test/1", cursor.getString(1));
        assertEquals("N", cursor.getString(2));
        cursor.close();
    }

    @Test
    public void versionChangeDropsRuntimeChangesAndReseeds() {
        db.addFavourite(1);
        db.addLiveNews(db.getWritableDatabase(), new NewsPaper("Test TV", "https://tv.test/", "A"));
        // Lowering the stored schema version to 1 makes the next open see an upgrade to the
        // helper's version, which the check below expects to be 2.
        db.getWritableDatabase().setVersion(1);
        db.close();

        SqliteDatabase reopened = new SqliteDatabase(RuntimeEnvironment.getApplication());
        // The upgrade discards both the favourite and the added channel and restores the seeded
        // counts, so runtime changes do not survive a version change.
        assertTrue(reopened.getNewsPapersFavourites().isEmpty());
        assertEquals(21, reopened.getNewsPapers().size());
        assertEquals(12, reopened.getNews().size());
        assertEquals(2, reopened.getReadableDatabase().getVersion());
        reopened.close();
    }
}
