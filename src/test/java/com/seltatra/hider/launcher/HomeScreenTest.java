package com.seltatra.hider.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.launcher3.AllAppsList;
import com.android.launcher3.AppInfo;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherModel;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.extension.ExtensionFactory;
import com.android.launcher3.extension.LauncherAppStateExtension;
import com.android.launcher3.model.BaseModelUpdateTask;
import com.android.launcher3.model.BgDataModel;
import com.seltatra.hider.modules.config.model.ScreenStrategy;
import com.seltatra.hider.util.PackageAlias;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The home's placement rules on a bare home: a plain Application, so the hider's extensions stay out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeScreenTest {
    private LauncherModel model;
    private Launcher launcher;

    @Before
    public void startHome() throws InterruptedException {
        ExtensionFactory.register(LauncherAppStateExtension.class, (context, model) -> this.model = model);
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        CountDownLatch loaded = new CountDownLatch(1);
        model.enqueueModelUpdateTask(new BaseModelUpdateTask() {
            @Override
            public void execute(LauncherAppState app, BgDataModel dataModel, AllAppsList apps) {
                loaded.countDown();
            }
        });
        assertTrue(loaded.await(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What GuestAppManager.ensureGuestShortcut does: find a cell, write the item, add its icon. */
    private View place(ScreenSpaceFinder finder, ShortcutInfo shortcut, int[] cell) {
        finder.placeSpan(cell, 1, 1);
        launcher.getModelWriter().addOrMoveItemInDatabase(shortcut, finder.getContainerId(), finder.getScreenId(), cell[0], cell[1]);
        View view = launcher.createShortcut(finder.getCellLayout(), shortcut);
        launcher.getWorkspace().addInScreen(view, shortcut);
        return view;
    }

    private static ShortcutInfo app(String pkg) {
        ShortcutInfo shortcut = new ShortcutInfo();
        shortcut.title = pkg;
        shortcut.intent = new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName(pkg, pkg + ".Main"));
        return shortcut;
    }

    @Test
    public void newIconsFillTheFirstScreenThenGoToANewOne() {
        ScreenSpaceFinder finder = new ScreenSpaceFinder(launcher);
        int[] cell = new int[2];
        place(finder, app("p0"), cell);
        assertEquals(0L, finder.getScreenId());
        place(finder, app("p1"), cell);
        assertEquals(1, cell[0]);
        for (int i = 2; i < 20; i++) {
            place(finder, app("p" + i), cell);
        }
        assertEquals(1, launcher.getWorkspace().getScreenOrder().size());

        place(finder, app("p20"), cell);
        assertEquals(2, launcher.getWorkspace().getScreenOrder().size());
        assertEquals((long) launcher.getWorkspace().getScreenOrder().get(1), finder.getScreenId());
        assertEquals(0, cell[0]);

        ScreenSpaceFinder second = new ScreenSpaceFinder(launcher);
        second.setScreenStrategy(ScreenStrategy.SECOND, true);
        place(second, app("p21"), cell);
        assertEquals(finder.getScreenId(), second.getScreenId());
        assertEquals(1, cell[0]);
    }

    @Test
    public void hiddenAppStandsUnderItsAliasAndShowsItsInstallProgress() {
        AppInfo notes = new AppInfo();
        notes.title = "Notes";
        notes.packageName = "com.example.notes";
        notes.componentName = new ComponentName(notes.packageName, "com.example.notes.Main");
        notes.intent = new Intent(Intent.ACTION_MAIN).setComponent(notes.componentName);
        HiddenAppInfo hidden = new HiddenAppInfo(notes);
        hidden.level = 40;
        ShortcutInfo shortcut = hidden.makeShortcut();

        String alias = shortcut.getPackageNameInComponent();
        assertTrue(PackageAlias.isGuestPackage(alias));
        assertEquals("com.example.notes", PackageAlias.decodePackage(alias));
        assertFalse(PackageAlias.isManagedPackage("com.example.notes"));
        assertTrue(PackageAlias.isModulePackage(PackageAlias.encode("hider.setting")));
        assertFalse(PackageAlias.isGuestPackage(PackageAlias.encode("hider.setting")));

        View icon = place(new ScreenSpaceFinder(launcher), shortcut, new int[2]);
        assertEquals("Notes installing, 40% complete", icon.getContentDescription().toString());
        icon.performClick();
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }
}
