/*
 * Stores a schema version in shared preferences and, when it differs from VERSION, runs rebuild
 * from the constructor. rebuild only writes the current version back, so a later construction
 * finds the two equal and skips it.
 */
package com.valranix.ham.database;

import android.content.Context;

import com.valranix.ham.util.Constants;
import com.valranix.ham.util.Utils;

public final class Database
{
    private Context context;

    public static final int VERSION = 1;

    public Database(Context context)
    {
        this.context = context;
        if (requiresUpgrade())
        {
            rebuild();
        }
    }

    private int getLastVersion()
    {
        // Defaults to 0 when nothing has been stored, so a first run always differs from VERSION 1
        // and triggers rebuild.
        return Utils.getPrefs(context)
                    .getInt(Constants.Pref.DATABASE_VERSION, 0);
    }

    private void updateVersionNumber()
    {
        // commit writes synchronously, so the new version is stored before the constructor
        // returns.
        Utils.getPrefs(context)
             .edit()
             .putInt(Constants.Pref.DATABASE_VERSION, VERSION)
             .commit();
    }

    public boolean requiresUpgrade()
    {
        return getLastVersion() != VERSION;
    }

    private void rebuild()
    {
        updateVersionNumber();
    }
}
