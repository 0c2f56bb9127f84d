/*
 * Checks that building a Database while the stored version differs from Database.VERSION rewrites
 * the stored value to VERSION. After that, a new Database reports that no upgrade is needed.
 */
package com.valranix.ham;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;

import com.valranix.ham.database.Database;
import com.valranix.ham.util.Utils;

import org.junit.Test;

/** Job 12: the database version check. */
public class DatabaseTest extends AppTest {
    @Test
    public void aDifferentStoredVersionRebuildsAndTheNextCheckNeedsNoUpgrade() {
        SharedPreferences prefs = Utils.getPrefs(app);
        prefs.edit().putInt("pref_database_version", Database.VERSION + 1).commit();
        new Database(app);
        assertEquals(Database.VERSION, prefs.getInt("pref_database_version", 0));
        assertFalse(new Database(app).requiresUpgrade());
    }
}
