/*
 * Groups the app's fixed values into nested holder classes: time spans in milliseconds, a request
 * code, preference keys, intent extra keys, dimension indices, billing result codes, band screen
 * ids and a notification channel id. Every nested class holds only static final fields, so using
 * them is plain constant lookup. Utils.isValidMainFragId switches on the BandsScreenIds values.
 */
package com.valranix.ham.util;

@SuppressWarnings( "unused" )
public final class Constants {

    @SuppressWarnings( "WeakerAccess" )
    public static final class Time {

        /**
         * Each span is built from the one above it, all in milliseconds: SECOND is 1000, MINUTE
         * 60000, HOUR 3600000 and DAY 86400000.
         */
        public static final long MILLISECOND = 1;
        public static final long SECOND = MILLISECOND * 1000;
        public static final long MINUTE = SECOND * 60;
        public static final long HOUR   = MINUTE * 60;
        public static final long HALF_DAY   = HOUR * 12;
        public static final long DAY   = HOUR * 24;
        public static final long WEEK   = DAY * 7;
        /**
         * A month is fixed at 30 days, 2592000000 ms, which is beyond int range, so these fields
         * must stay long.
         */
        public static final long MONTH  = DAY * 30;
    }

    @SuppressWarnings( "WeakerAccess" )
    public static final class Request {

        // Request Code for starting intent for result

        public static final int PURCHASE_PRO = 1;
    }

    @SuppressWarnings( "WeakerAccess" )
    public static final class Pref {

        /**
         * Key strings for stored preferences; renaming any value leaves previously saved settings
         * under the old key, where they are no longer read.
         */
        public static final String DATABASE_VERSION = "pref_database_version";

        public static final String IS_PRO = "pref_is_pro";
        public static final String LAST_VERIFIED_PRO = "pref_last_verified_pro";

        public static final String LAST_LICENSE_SELECTED = "pref_last_license_selected";

        public static final String SHOW_LEGACY_LICENSES = "pref_show_legacy_licenses";
        public static final String SHOW_LEGEND_IN_BAND_DETAILS = "pref_show_legend_band_details";
        public static final String IS_COLOR_BLIND = "pref_color_blind";

        public static final String HAS_PASSED_MONETIZATION_FUNNEL = "pref_has_passed_monetization_funnel";
        public static final String HAS_DISMISSED_PROMO_HAM_LOGGER = "pref_has_dismissed_promo_ham_logger";

        /**
         * One key per year, so each year's Field Day state is stored separately.
         */
        public static final String FIELD_DAY_2015 = "pref_field_day_2015";
        public static final String FIELD_DAY_2016 = "pref_field_day_2016";
        public static final String FIELD_DAY_2017 = "pref_field_day_2017";
        public static final String FIELD_DAY_2018 = "pref_field_day_2018";
    }

    @SuppressWarnings( "WeakerAccess" )
    public static final class Extras {

        /**
         * Extra keys use the package name as a prefix; sender and receiver must use these same
         * strings.
         */
        public static final String REDIRECT = "com.valranix.ham.redirect";
        public static final String CALLSIGN_DATA = "com.valranix.ham.callsign.data";
    }

    @SuppressWarnings( "WeakerAccess" )
    public static final class GA {

        public static final class Dimension {

            /**
             * Integer slot numbers 1 to 5, one per dimension.
             */
            public static final int BAND = 1;
            public static final int LICENSE = 2;
            public static final int SERVICE = 3;
            @SuppressWarnings( "WeakerAccess" ) public static final int COLOR_BLIND = 4;
            @SuppressWarnings( "WeakerAccess" ) public static final int IS_PRO = 5;
        }
    }


    @SuppressWarnings( "WeakerAccess" )
    public static final class BillingResult {

        /**
         * Result codes run from 0 to 8, with OK as 0 and every other outcome non-zero.
         */
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }


    @SuppressWarnings( "WeakerAccess" )
    public static final class BandsScreenIds {

        /**
         * Ids 1 to 7 are US band screens and 8 to 12 other screens; each value must stay unique
         * because Utils.isValidMainFragId switches on them, and duplicate case labels would not
         * compile.
         */
        public static final int USBANDS = 1;
        public static final int USBANDS_ALL = 2;
        public static final int USBANDS_EXTRA = 3;
        public static final int USBANDS_GENERAL = 4;
        public static final int USBANDS_ADVANCED = 5;
        public static final int USBANDS_TECHNICIAN = 6;
        public static final int USBANDS_NOVICE = 7;

        public static final int OTHER = 8;
        public static final int OTHER_NON_AMATEUR = 9;
        public static final int OTHER_CALLSIGN_LOOKUP = 10;
        public static final int OTHER_FIELD_DAY = 11;
        public static final int OTHER_HAM_LOGGER = 12;
    }

    @SuppressWarnings( "WeakerAccess" )
    public static final class NotificationChannel {

        /**
         * Channel id string; notifications posted with this id go to the channel created under the
         * same id.
         */
        @SuppressWarnings( "WeakerAccess" )
        public static final String FIELD_DAY = "FieldDay";
    }
}
