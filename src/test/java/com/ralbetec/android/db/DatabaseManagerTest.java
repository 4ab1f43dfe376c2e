/*
 * Initialises BBModuleManager and then a database named "db_test" for this module. It saves
 * Progress rows through DBSupport, queries them with where(...).find, and deletes them through the
 * IDatabase that serves the class. configID is unique, so a save with an existing configID
 * replaces that row instead of adding one.
 */
package com.ralbetec.android.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ralbetec.android.base.BBModuleManager;
import com.ralbetec.android.db.annotation.Column;
import com.ralbetec.android.db.crud.DBSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Rows saved through DBSupport are read back by where(...).find; a row with a taken unique value
 * replaces the old one, and deleteAll removes the matching rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class DatabaseManagerTest {

    /**
     * A row type whose fields become columns; the where clauses name the column as lowercase
     * "configid".
     */
    public static class Progress extends DBSupport {
        @Column(nullable = false, unique = true)
        private int configID;
        private int percentValue;

        public Progress() {
        }

        Progress(int configID, int percentValue) {
            this.configID = configID;
            this.percentValue = percentValue;
        }
    }

    @Test
    public void savedRowsAreFoundReplacedAndDeleted() {
        BBModuleManager.init(RuntimeEnvironment.getApplication());
        DatabaseManager.getInstance().initModule("db_test", null);

        assertTrue(new Progress(1, 10).save());
        assertTrue(new Progress(2, 20).save());
        // configID 1 is already taken, so (1, 10) is replaced. The table then holds (1, 99) and
        // (2, 20): two rows.
        assertTrue(new Progress(1, 99).save());

        // An empty selection returns every row; the final count shows that where(null) does too.
        List<Progress> rows = DatabaseManager.where("").find(Progress.class);
        assertEquals(2, rows.size());
        List<Progress> first = DatabaseManager.where("configid = ?", "1").find(Progress.class);
        assertEquals(99, first.get(0).percentValue);

        IDatabase database = DatabaseManager.getInstance().getIDatabaseForClass(Progress.class);
        // deleteAll returns how many rows it removed, here 1 for configID 2, which leaves only (1,
        // 99).
        assertEquals(1, database.deleteAll(Progress.class, "configid = ?", "2"));
        assertEquals(1, DatabaseManager.where(null).find(Progress.class).size());
    }
}
