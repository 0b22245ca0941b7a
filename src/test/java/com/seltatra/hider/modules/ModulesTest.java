package com.seltatra.hider.modules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.Switch;

import com.android.launcher3.R;
import com.google.gson.Gson;
import com.seltatra.hider.modules.config.model.LocationStrategy;
import com.seltatra.hider.modules.config.model.ModuleConfig;
import com.seltatra.hider.modules.config.model.ModuleConfigList;
import com.seltatra.hider.modules.config.ModuleConfigs;
import com.seltatra.hider.modules.config.ModuleRegistry;
import com.seltatra.hider.ui.HowToHideActivity;
import com.seltatra.hider.ui.SettingActivity;
import com.seltatra.hider.utils.preferences.ExcludeFromRecentsPreference;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ModulesTest {

    private final Activity home = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void moduleFileListsTheModulesOnTheDesktop() {
        ModuleConfigList list = new Gson().fromJson(new InputStreamReader(
                home.getResources().openRawResource(R.raw.hider_modules)), ModuleConfigList.class);
        String[] ids = new String[list.getModules().length];
        for (int i = 0; i < ids.length; i++) {
            ModuleConfig config = list.getModules()[i];
            ids[i] = config.getModuleId();
            // LauncherSettings.Favorites.CONTAINER_DESKTOP: the location's container is always applied
            assertEquals(-100L, config.getLocation().container);
            assertEquals(LocationStrategy.FIX, config.getLocation().primary);
        }
        assertArrayEquals(new String[]{"hider.howtohide", "hider.setting", "hider.rateus",
                "hider.gallery", "hider.camera", "hider.videocamera"}, ids);
    }

    @Test
    public void howToHideOpensTheGuideAndDoneOnTheLastPageClosesIt() {
        new HowToHideModule(home).onLaunch(home);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(HowToHideActivity.class.getName(), intent.getComponent().getClassName());

        HowToHideActivity guide = Robolectric.buildActivity(HowToHideActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2, false);
        assertFalse(guide.isFinishing());
        pager.findViewById(R.id.guide_done).performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void rateUsShowsTheDialogAndRateOpensTheStore() {
        new RateUsModule(home).onLaunch(home);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + home.getPackageName(), store.getDataString());
    }

    @Test
    public void brokenModuleClassIsSkippedAndTheOthersLoad() {
        String json = "{\"modules\": [{\"moduleId\": \"hider.broken\", \"moduleClass\": \"com.seltatra.hider.modules.NoSuchModule\"},"
                + " {\"moduleId\": \"hider.setting\", \"moduleClass\": \"com.seltatra.hider.modules.SettingModule\"}]}";
        Resources res = home.getResources();
        Resources withBrokenModule = new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
            @Override
            public InputStream openRawResource(int id) {
                return new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8));
            }
        };
        ModuleRegistry registry = ModuleConfigs.getRegistry(new ContextWrapper(home) {
            @Override
            public Resources getResources() {
                return withBrokenModule;
            }
        });
        assertFalse(registry.hasModule("hider.broken"));
        assertTrue(registry.getModule("hider.setting").getModule() instanceof SettingModule);
    }

    @Test
    public void settingsSwitchKeepsItsPreference() {
        new SettingModule(home).onLaunch(home);
        Intent intent = shadowOf(home).getNextStartedActivity();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        Switch excludeRecents = (Switch) settings.findViewById(R.id.setting_exclude_recents).findViewById(R.id.setting_entry_switch);
        assertTrue(excludeRecents.isChecked());
        excludeRecents.setChecked(false);
        assertEquals(0, (int) ExcludeFromRecentsPreference.get(home).get());
    }
}
