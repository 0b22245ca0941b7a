package com.seltatra.hider.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.launcher3.R;
import com.seltatra.commons.lazy.Md5Util;
import com.seltatra.hider.vault.commons.ActivityCounter;
import com.seltatra.hider.vault.commons.CertificateModel;
import com.seltatra.hider.vault.commons.VaultConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VaultManagerTest {
    private static final String ORIGIN = "com.android.launcher3.icon_origin";
    private static final String DISGUISE = "com.android.launcher3.icon_disguise";

    private Application app;

    @Before
    public void initVault() {
        app = RuntimeEnvironment.getApplication();
        // activities that earlier tests left started still count: start from none
        for (int started = ActivityCounter.getInstance().increment(); started > 0; started--) {
            ActivityCounter.getInstance().decrement();
        }
        // as HiderApplication.initVault builds it, called twice on start
        for (int i = 0; i < 2; i++) {
            VaultConfig config = new VaultConfig(app, true, "com.app.hider.master.vault.dialer");
            config.setHidden(false);
            config.setIconAliases(ORIGIN, DISGUISE);
            config.setNameAndIcon(R.string.app_name, R.mipmap.ic_launcher_home);
            VaultManager.getInstance().init(config);
        }
    }

    private static void enterPin(Activity screen, String pin) {
        ((EditText) screen.findViewById(R.id.et_pin)).setText(pin);
        screen.findViewById(R.id.btn_confirm).performClick();
    }

    private static String message(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_message)).getText().toString();
    }

    private static boolean secured(Activity screen) {
        return (screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
    }

    @Test
    public void pinSetUpOnTheSetupScreenIsStoredHashedAndUnlocksTheLockScreen() {
        ActivityController<PinSetupActivity> setup = Robolectric.buildActivity(PinSetupActivity.class).setup();
        assertFalse(secured(setup.get()));
        enterPin(setup.get(), "");
        assertEquals(app.getString(R.string.vault_pin_empty), message(setup.get()));
        enterPin(setup.get(), "123");
        assertEquals(app.getString(R.string.vault_pin_length), message(setup.get()));
        assertFalse(setup.get().isFinishing());
        enterPin(setup.get(), "1234");
        assertTrue(setup.get().isFinishing());
        String stored = app.getSharedPreferences("preferences_hider", Context.MODE_PRIVATE).getString("user_pin_code", "");
        assertEquals(Md5Util.md5("1234"), stored);
        assertNotEquals("1234", stored);
        setup.pause().stop().destroy();

        CertificateModel.getInstance().lockAll();
        ActivityController<VaultLockActivity> lock = Robolectric.buildActivity(VaultLockActivity.class).setup();
        assertTrue(secured(lock.get()));
        enterPin(lock.get(), "0000");
        assertEquals(app.getString(R.string.vault_pin_wrong), message(lock.get()));
        assertFalse(lock.get().isFinishing());
        assertFalse(CertificateModel.getInstance().checkPin(app));
        enterPin(lock.get(), "1234");
        assertTrue(lock.get().isFinishing());
        assertTrue(CertificateModel.getInstance().checkPin(app));
        lock.pause().stop().destroy();
    }

    @Test
    public void vaultLocksWhenTheLastActivityStopsAndShowsTheLockOnTheNextStart() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<PinSetupActivity> setup = Robolectric.buildActivity(PinSetupActivity.class).setup();
        enterPin(setup.get(), "654321");
        setup.pause().stop().destroy();
        assertTrue(VaultManager.getInstance().checkSilentPass(first.get()));
        first.pause().stop();
        assertFalse(CertificateModel.getInstance().checkPin(app));

        Activity next = Robolectric.buildActivity(Activity.class).create().get();
        assertFalse(VaultManager.getInstance().checkSilentPass(next));
        assertEquals(VaultLockActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
    }
}
