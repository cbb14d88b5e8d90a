/*
 * Robolectric tests of the heart (favourite) control in the list of the pager adapter's first
 * fragment. Each test checks both the hearts shown on screen and the rows of the ix table in the
 * app's proxy_db database. Every test first launches the activity and waits until six rows are
 * attached. The helpers reach the fragment, its list and its models, read which drawable each
 * heart was created from, and query the database over a separate SQLite connection. The tests
 * cover saving, replacing and removing favourites and seeing them again after a relaunch, the
 * loved-only filter, and a filtered list that shows a row saved later. The last test opens a
 * version 1 table, which must gain a gcm column and move to version 2 while keeping its favourite.
 */
package com.obreza.tester.ui.activity.MainActivity.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obreza.tester.AppTestSupport;
import com.obreza.tester.DataBase.dao.IxDao;
import com.obreza.tester.R;
import com.obreza.tester.model.ix.SingleIx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest extends AppTestSupport {
    /**
     * Rows 0 and 1 show these addresses, and the ix table stores them in url; row 2 shows port
     * 47813.
     */
    private static final String URL1 = "http://127.0.0.1:47811";
    private static final String URL2 = "http://127.0.0.1:47812";

    private IxTestFragment fragment() {
        return (IxTestFragment) activity().pagerAdapter.fragments.get(0);
    }

    private RecyclerView list() {
        return activity().findViewById(R.id.listView);
    }

    /**
     * The index counts attached child views, so it equals a list position only while the first row
     * is the first child.
     */
    private View row(int index) {
        return list().getChildAt(index);
    }

    private SingleIx model(int index) {
        return (SingleIx) fragment().models.get(index);
    }

    private int heart(int index) {
        // Robolectric's shadow records the drawable resource the heart's background was created
        // from, so it can be compared with R.drawable.love or love_empty.
        return shadowOf(row(index).findViewById(R.id.loved).getBackground()).getCreatedFromResId();
    }

    private static SQLiteDatabase openDb() {
        // The mkdirs call creates the databases folder when a test writes before the app has
        // opened its database, as the version 1 test does.
        File file = RuntimeEnvironment.getApplication().getDatabasePath("proxy_db");
        file.getParentFile().mkdirs();
        return SQLiteDatabase.openOrCreateDatabase(file, null);
    }

    private static List<String> rows(String sql) {
        List<String> rows = new ArrayList<>();
        try (SQLiteDatabase db = openDb(); Cursor cursor = db.rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0));
            }
        }
        return rows;
    }

    private void launchWithRows() {
        launch();
        waitFor("six rows", () -> list().getChildCount() == 6);
    }

    @Test
    public void heartSavesReplacesAndRemovesServerAndReloadMarksIt() {
        launchWithRows();
        try (SQLiteDatabase db = openDb()) {
            // This URL2 row has id 99; saving row 1 must replace it, since the check below expects
            // only ids 1 and 2.
            db.execSQL("INSERT INTO ix (url, id, islocal, love) VALUES (?, 99, 0, 1)", new Object[] {URL2});
        }
        row(0).findViewById(R.id.loved).performClick();
        row(1).findViewById(R.id.loved).performClick();
        assertEquals(R.drawable.love, heart(1));
        // Polls until the table, ordered by url, holds exactly URL1 with id 1 and URL2 with id 2.
        waitFor("two saved", () -> rows("SELECT url || ' ' || id FROM ix ORDER BY url").equals(List.of(URL1 + " 1", URL2 + " 2")));
        row(0).findViewById(R.id.loved).performClick();
        assertEquals(R.drawable.love_empty, heart(0));
        waitFor("one saved", () -> rows("SELECT url FROM ix").equals(List.of(URL2)));

        // Destroys the activity so that the relaunched list must take its hearts from the
        // database.
        controller.pause().stop().destroy();
        launchWithRows();
        waitFor("second server loved", () -> model(1).isLove());
        assertFalse(model(0).isLove());
    }

    @Test
    public void lovedFilterShowsFavouritesAndUntickingRestoresList() {
        launchWithRows();
        row(1).findViewById(R.id.loved).performClick();
        waitFor("favourite listed", () -> fragment().lovedModels.size() == 1);

        fragment().checkloved.performClick();
        waitFor("one row", () -> list().getChildCount() == 1);
        assertTrue(texts(row(0)).containsAll(List.of(URL2, "Movie", "Bangladesh")));
        assertEquals(R.drawable.love, heart(0));

        fragment().checkloved.performClick();
        waitFor("six rows", () -> list().getChildCount() == 6);
        assertEquals(R.drawable.love, heart(1));
        assertEquals(R.drawable.love_empty, heart(0));
    }

    @Test
    public void emptyLovedListShowsServerSavedLater() {
        launchWithRows();
        fragment().checkloved.performClick();
        waitFor("no rows", () -> list().getChildCount() == 0);

        ((IxDao) fragment().presenter.dao).insert(model(2));
        waitFor("saved row shown", () -> list().getChildCount() == 1);
        assertTrue(texts(row(0)).contains("http://127.0.0.1:47813"));
    }

    @Test
    public void openingVersionOneTableAddsGcmColumnAndKeepsFavourites() {
        try (SQLiteDatabase db = openDb()) {
            // This is the version 1 layout of ix, with no gcm column; with the Room identity row
            // and version 1 set, launching opens it as existing data to upgrade.
            db.execSQL("CREATE TABLE `ix` (`status` INTEGER, `url` TEXT, `download_url` TEXT, `type_id` INTEGER,"
                    + " `type` TEXT, `id` INTEGER, `votes` INTEGER, `country_id` INTEGER, `created_at` TEXT,"
                    + " `updated_at` TEXT, `country` TEXT, `islocal` INTEGER NOT NULL, `love` INTEGER NOT NULL,"
                    + " PRIMARY KEY(`id`))");
            db.execSQL("CREATE UNIQUE INDEX `index_ix_id` ON `ix` (`id`)");
            db.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT INTO room_master_table VALUES(42, '44f95dec1c544843a514fea983697260')");
            db.execSQL("INSERT INTO ix (url, id, islocal, love) VALUES (?, 2, 0, 1)", new Object[] {URL2});
            db.setVersion(1);
        }
        launchWithRows();
        waitFor("second server loved", () -> model(1).isLove());
        assertFalse(model(0).isLove());
        assertTrue(rows("SELECT name FROM pragma_table_info('ix')").contains("gcm"));
        assertEquals(List.of("2"), rows("PRAGMA user_version"));
    }
}
