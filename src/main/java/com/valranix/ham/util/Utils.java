/*
 * Static helpers for a private preferences file, for launching another app or opening its Play
 * Store page, for a band table parsed once from the bands.json asset, for a fixed-window Field Day
 * check, and for validating main screen ids. The band table is cached in a static field, so every
 * later call in the same process returns the same HamBands object.
 */
package com.valranix.ham.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;

import com.valranix.ham.database.model.HamBands;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class Utils {

    /**
     * Process-wide cache filled by loadHamBands; it stays null until a load succeeds.
     */
    private static HamBands mHambands = null;

    public static final SharedPreferences getPrefs( Context context ) {
        // Every call names the same "prefs" file in private mode, so all callers share one
        // settings store.
        return context.getSharedPreferences( "prefs" , Context.MODE_PRIVATE );
    }

    public static final void launchAppOrPlay( Context context , String packageName ) {

        PackageManager pm = context.getPackageManager();

        Intent intent = null;

        try {

            // getLaunchIntentForPackage returns null when the package has no launcher activity,
            // and addCategory then throws; the catch only logs this, so the store fallback below
            // takes over.
            intent = pm.getLaunchIntentForPackage( packageName );
            intent.addCategory( Intent.CATEGORY_LAUNCHER );

        } catch(Exception e) {

            e.printStackTrace();
        }

        // Falls back to a view intent for the package's Play Store page when there is no launch
        // intent or nothing resolves it.
        if( intent == null || intent.resolveActivity( pm ) == null ) {

            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        }

        context.startActivity( intent );
    }

    public static final HamBands loadHamBands( Activity activity ) {

        // A failed load leaves the cache null, so the next call tries to read the asset again.
        if( mHambands != null ) return mHambands;

        AssetManager am = activity.getAssets();

        InputStream is = null;

        HamBands toReturn = null;

        try {

            is = am.open( "bands.json" );

            StringBuffer sb = new StringBuffer( "" );

            byte[] buffer = new byte[512];

            int n;

            // Reads 512 bytes at a time and appends each byte as one char.
            while( ( n = is.read(buffer , 0 , buffer.length ) ) != -1 ) {
                for( int i = 0; i < n; ++i )
                    sb.append( (char)buffer[i] );
            }

            try {
                // A parse error is only logged, leaving toReturn null.
                toReturn = new HamBands( new JSONObject(sb.toString()) );
            } catch(JSONException e) {
                e.printStackTrace();
            }

        } catch( IOException e ) {

            e.printStackTrace();

        } finally {

            // Close errors are swallowed, including the case where open failed and is is still
            // null.
            try{
                is.close();
            }catch(Exception ignored){}

        }

        mHambands = toReturn;

        return toReturn;
    }

    public static final boolean isFieldDay() {

        Date now = new Date(System.currentTimeMillis());

        // Field Day 2017 period
        Date fieldDayStart = new Date( 1498320000000L );
        Date fieldDayEnd = new Date( 1498406400000L );

        // Both bounds are strict, so the exact start and end instants return false.
        return now.after( fieldDayStart ) && now.before( fieldDayEnd );
    }

    public static final boolean isValidMainFragId( int id ) {

        // Accepts only the six graded US band screens and OTHER_NON_AMATEUR; USBANDS (1), OTHER
        // (8) and the callsign lookup, Field Day and logger ids all return false.
        switch( id ) {
            case Constants.BandsScreenIds.USBANDS_ALL:
            case Constants.BandsScreenIds.USBANDS_EXTRA:
            case Constants.BandsScreenIds.USBANDS_GENERAL:
            case Constants.BandsScreenIds.USBANDS_ADVANCED:
            case Constants.BandsScreenIds.USBANDS_TECHNICIAN:
            case Constants.BandsScreenIds.USBANDS_NOVICE:
            case Constants.BandsScreenIds.OTHER_NON_AMATEUR:

                return true;

            default:

                return false;
        }
    }
}
