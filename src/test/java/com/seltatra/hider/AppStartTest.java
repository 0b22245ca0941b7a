package com.seltatra.hider;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.launcher3.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The start (README): the manifest's Application, then the home; prints what the home shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Runs the main looper until the condition holds (the home loads on worker threads). */
    public static boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            SystemClock.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return true;
    }

    /** The icons in a view tree, as "title [description]". */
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

    @Test
    public void homeShowsTheModules() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof HiderApplication);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        assertTrue(await(() -> icons(launcher.getWorkspace()).size() >= 6));
        System.out.println("Home of " + launcher.getPackageName() + ":");
        for (TextView icon : icons(launcher.getWorkspace())) {
            System.out.println("  " + icon.getText() + " [" + icon.getContentDescription() + "]");
        }
    }
}
