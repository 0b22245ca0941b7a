/*
 * Shows a chooser dialog for an intent routed into this activity. wrapChooserIntent packs the
 * caller's result binder, result id, request code, options and an optional virtual user id into
 * extras and points the intent at this class. onCreate reads those extras back and checks the
 * chooser target and initial intents, then passes everything to the inherited resolveIntent. The
 * extra keys used by the two methods must match exactly, or onCreate falls back to defaults.
 */
package com.seltatra.gaia.client.stub;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.text.TextUtils;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.GaiaResources;
import com.seltatra.gaia.helper.compat.BundleHelper;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.os.GaiaUserHandle;

public class HostSupervisorChooserActivity extends ResolverActivity {

    private static final String logTag = ClassTags.tagOf(HostSupervisorChooserActivity.class);
    /**
     * Computed once at class load by building a chooser intent and reading its action, so the
     * value comes from the platform at runtime rather than being written out.
     */
    public static final String chooserAction = Intent.createChooser(new Intent(), "").getAction();

    public static boolean isChooserIntent(Intent intent) {
        try {
            // Matches either the computed action or ACTION_CHOOSER. A null intent throws inside
            // the try, is logged, and yields false.
            return TextUtils.equals(chooserAction, intent.getAction())
                    || TextUtils.equals(Intent.ACTION_CHOOSER, intent.getAction());
        } catch (Exception e) {
            Logger.logException(logTag, e);
        }
        return false;
    }

    public static void wrapChooserIntent(Intent intent, IBinder resultTo, String resultWho, int requestCode, Bundle options, Integer vuserId) {
        Bundle data = new Bundle();
        BundleHelper.putBinder(data, "GaiaKey@_choose_result_to_", resultTo);
        data.putString("GaiaKey@_choose_result_who_", resultWho);
        data.putInt("GaiaKey@_choose_request_code_", requestCode);
        data.putBundle("GaiaKey@_choose_options_", options);
        // The id extra is written only when given. Leaving it out makes onCreate fall back to the
        // calling virtual user id.
        if (vuserId != null) {
            data.putInt("GaiaKey@_choose_vuser_id_", vuserId);
        }
        // Retargets the caller's intent to this activity in the fixed package. The intent is
        // changed in place rather than copied.
        intent.setComponent(new ComponentName("com.app.hider.master.vault.dialer", HostSupervisorChooserActivity.class.getCanonicalName()));
        intent.putExtras(data);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();

        Logger.info(logTag, "onCreate with intent: %s", intent);
        // resultTo, resultWho, requestCode and options are assigned without being declared in this
        // class, so they are inherited state on the superclass.
        resultTo = BundleHelper.getBinder(intent.getExtras(), "GaiaKey@_choose_result_to_");
        resultWho = intent.getStringExtra("GaiaKey@_choose_result_who_");
        // A missing request code becomes -1.
        requestCode = intent.getIntExtra("GaiaKey@_choose_request_code_", -1);
        options = intent.getBundleExtra("GaiaKey@_choose_options_");
        int vuserId = intent.getIntExtra("GaiaKey@_choose_vuser_id_", GaiaUserHandle.getCallingVuserId());

        Parcelable targetParcelable = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        // The instanceof check also rejects a missing extra, since null is not an Intent, so an
        // intent without a target finishes immediately.
        if (!(targetParcelable instanceof Intent)) {
            Logger.warn(logTag, "target is not an intent: " + targetParcelable);
            finish();
            return;
        }
        Intent target = (Intent) targetParcelable;

        CharSequence title = intent.getCharSequenceExtra(Intent.EXTRA_TITLE);
        if (title == null) {
            title = getString(GaiaResources.StringRes.choose);
        }

        Parcelable[] pa = intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        Intent[] initialIntents = null;
        if (pa != null) {
            initialIntents = new Intent[pa.length];
            for (int i = 0; i < pa.length; i++) {
                // A single bad element aborts the whole chooser. With three initial intents where
                // index 1 is not an Intent, "#1" is logged and the activity finishes without
                // resolving.
                if (!(pa[i] instanceof Intent)) {
                    Logger.error(logTag, "Initial intent #%d not an Intent: %s", i, pa[i]);
                    finish();
                    return;
                }
                initialIntents[i] = (Intent) pa[i];
            }
        }
        // super.onCreate is never called on any path in this method, which is why the
        // MissingSuperCall lint is suppressed.
        super.resolveIntent(savedInstanceState, target, title, initialIntents, null, false, vuserId);
    }
}
