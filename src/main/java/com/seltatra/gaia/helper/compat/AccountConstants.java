/*
 * Gathers shared constants for account handling: bundle keys, broadcast action strings, request
 * codes for adding or choosing an account, and a run of small integer result codes. None of it has
 * behavior; other code reads these values to build or match bundles and intents.
 */
package com.seltatra.gaia.helper.compat;

public class AccountConstants {

    public static final String EXPIRY_KEY = "android.accounts.expiry";

    public static final String LAST_AUTHENTICATED_TIME_KEY = "lastAuthenticatedTime";
    public static final String NOTIFY_ON_AUTH_FAILURE_KEY = "notifyOnAuthFailure";

    public static final String ANDROID_PACKAGE_NAME_KEY = "androidPackageName";

    public final static String ACCOUNT_SESSION_BUNDLE_KEY = "accountSessionBundle";
    public static final String ACCOUNT_ACCESS_ID_KEY = "accountAccessId";

    /**
     * The two request codes differ by one, so a result handler can tell an add-account result from
     * a choose-account result.
     */
    public static final int REQUEST_ADD_ACCOUNT = 100;
    public static final int REQUEST_CHOOSE_ACCOUNT = 101;


    public static final String ACCOUNTS_CHANGED_ACTION = "android.accounts.LOGIN_ACCOUNTS_CHANGED";
    public static final String ACCOUNT_REMOVED_ACTION = "android.accounts.action.ACCOUNT_REMOVED";
    public static final String VISIBLE_ACCOUNTS_CHANGED_ACTION = "android.accounts.action.VISIBLE_ACCOUNTS_CHANGED";

    public static final int RESULT_NONE = 0;

    public static final int RESULT_ONE = 1;

    public static final int RESULT_TWO = 2;

    public static final int RESULT_THREE = 3;

    public static final int RESULT_FOUR = 4;
    public static final String LEGACY_VISIBLE_KEY = "android:accounts:key_legacy_visible";
    public static final String LEGACY_NOT_VISIBLE_KEY = "android:accounts:key_legacy_not_visible";
}
