package com.seltatra.hider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.launcher3.Launcher;
import com.android.launcher3.R;
import com.android.launcher3.ShortcutInfo;
import com.seltatra.hider.ui.HowToHideActivity;
import com.seltatra.hider.ui.LoadingActivity;
import com.seltatra.hider.vault.PinSetupActivity;
import com.seltatra.hider.vault.VaultLockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The start (README): the manifest's Application, then the home; prints what the home shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Runs the main looper until the condition holds (the home loads on worker threads). */
    public static boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            SystemClock.sleep(1);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return true;
    }

    /** The icons in a view tree. */
    public static List<TextView> icons(View view) {
        List<TextView> icons = new ArrayList<>();
        if (view instanceof TextView && view.getTag() != null) {
            icons.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                icons.addAll(icons(((ViewGroup) view).getChildAt(i)));
            }
        }
        return icons;
    }

    /** Opens the home, passes the vault before it (its PIN is set up on the first start) and waits for the modules. */
    public static Launcher startHome() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        Intent vault = shadowOf(launcher).getNextStartedActivity();
        // none while the vault is open (it stays open for the process)
        if (vault != null) {
            Class<? extends Activity> screen = PinSetupActivity.class.getName().equals(vault.getComponent().getClassName())
                    ? PinSetupActivity.class : VaultLockActivity.class;
            Activity pin = Robolectric.buildActivity(screen, vault).setup().get();
            ((EditText) pin.findViewById(R.id.et_pin)).setText("1234");
            pin.findViewById(R.id.btn_confirm).performClick();
        }
        assertTrue(await(() -> icons(launcher.getWorkspace()).size() >= 6));
        return launcher;
    }

    @Test
    public void homeShowsTheModulesWhereTheirStrategiesPutThem() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof HiderApplication);
        Launcher launcher = startHome();
        // one launcher entry: the icon alias (the home activity is HOME and DEFAULT only)
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(launcher.getPackageName());
        assertEquals(1, launcher.getPackageManager().queryIntentActivities(main, 0).size());
        System.out.println("Home of " + launcher.getPackageName() + ":");
        for (TextView icon : icons(launcher.getWorkspace())) {
            ShortcutInfo item = (ShortcutInfo) icon.getTag();
            System.out.println("  " + icon.getText() + " [" + icon.getContentDescription() + "] screen " + item.screenId);
            // rate us: LAST_NOT_FIRST, the others: FIRST
            assertEquals(item.getPackageNameInComponent(), item.getPackageNameInComponent().endsWith("rateus"), item.screenId != 0);
        }
    }

    /** Taps a module's shortcut on the home: the home starts LoadingActivity for it. */
    private static LoadingActivity openModule(Launcher launcher, String module) {
        for (TextView icon : icons(launcher.getWorkspace())) {
            if (((ShortcutInfo) icon.getTag()).getPackageNameInComponent().endsWith(module)) {
                icon.performClick();
            }
        }
        Intent open = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(LoadingActivity.class, open).create().get();
    }

    @Test
    public void moduleShortcutOpensItsModuleAndTheOptionsHoldTheSettings() {
        Launcher launcher = startHome();
        LoadingActivity loading = openModule(launcher, "howtohide");
        assertEquals(HowToHideActivity.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());

        // rate us: its dialog waits for the user on an activity that stays
        openModule(launcher, "rateus");
        AlertDialog rateUs = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rateUs.isShowing());
        assertFalse(((Activity) ((ContextWrapper) rateUs.getContext()).getBaseContext()).isFinishing());

        launcher.getWorkspace().getChildAt(0).performLongClick();
        boolean found = false;
        for (TextView item : icons(launcher.getDragLayer())) {
            found |= launcher.getString(R.string.module_name_setting).contentEquals(item.getText());
        }
        assertTrue(found);
    }
}
