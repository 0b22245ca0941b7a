package com.seltatra.hider.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.android.launcher3.R;
import com.seltatra.hider.utils.preferences.ShowRateUsPreference;

/**
 * Asks the user to rate the app in the store
 */
public class RateUsDialog {

    public static void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_us_title)
                .setMessage(R.string.rate_us_message)
                .setPositiveButton(R.string.rate_us_rate, (dialog, which) -> {
                    ShowRateUsPreference.get(activity).set(false);
                    openStore(activity);
                })
                .setNegativeButton(R.string.rate_us_later, null)
                .show();
    }

    private static void openStore(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException ignored) {
            // No app on this device can open store links
        }
    }
}
