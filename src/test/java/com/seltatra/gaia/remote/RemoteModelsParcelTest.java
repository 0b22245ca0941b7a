package com.seltatra.gaia.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.seltatra.gaia.os.ParceledListSliceG;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RemoteModelsParcelTest {

    private static <T> T roundTrip(Parcelable in, Parcelable.Creator<T> creator) {
        Parcel p = Parcel.obtain();
        try {
            in.writeToParcel(p, 0);
            p.setDataPosition(0);
            T out = creator.createFromParcel(p);
            assertEquals("whole parcel read", p.dataSize(), p.dataPosition());
            return out;
        } finally {
            p.recycle();
        }
    }

    @Test
    public void modelsAreReadBackAsWritten() {
        GuestProcessInfo proc = new GuestProcessInfo();
        proc.packageName = "com.guest";
        proc.processName = "com.guest:remote";
        proc.vuid = 100042;
        proc.vpid = 3;
        GuestProcessInfo proc2 = roundTrip(proc, GuestProcessInfo.CREATOR);
        assertEquals(Arrays.asList("com.guest", "com.guest:remote", 100042, 3),
                Arrays.asList(proc2.packageName, proc2.processName, proc2.vuid, proc2.vpid));

        BadgerInfo badge = new BadgerInfo();
        badge.packageName = "com.guest";
        badge.badgerCount = 5;
        BadgerInfo badge2 = roundTrip(badge, BadgerInfo.CREATOR);
        assertEquals("com.guest", badge2.packageName);
        assertEquals(5, badge2.badgerCount);

        ComponentName base = new ComponentName("com.guest", "com.guest.Main");
        ComponentName top = new ComponentName("com.guest", "com.guest.Detail");
        GaiaTaskInfo task = roundTrip(new GaiaTaskInfo(9, new Intent("a").setComponent(base), base, top), GaiaTaskInfo.CREATOR);
        assertEquals(9, task.taskId);
        assertEquals(base, task.baseIntent.getComponent());
        assertEquals(base, task.baseActivity);
        assertEquals(top, task.topActivity);

        GInstallProgress progress = new GInstallProgress();
        progress.setPkgName("com.guest");
        progress.setProgresses(0.1f, 0.35f, 1000, true);
        progress.setProgress(0.2f);
        GInstallProgress progress2 = roundTrip(progress, GInstallProgress.CREATOR);
        assertEquals("com.guest", progress2.getPkgName());
        assertEquals(0.2f, progress2.getProgress(), 0f);
        assertEquals(0.35f, progress2.getStageMaxProgress(), 0f);
        GInstallProgress local = new GInstallProgress();
        local.updProgress(progress2);
        assertEquals(0.2f, local.getProgress(), 0f);

        ParceledListSliceG<?> slice = roundTrip(new ParceledListSliceG<>(Arrays.asList(badge, badge)), ParceledListSliceG.CREATOR);
        assertEquals(2, slice.getList().size());
        assertTrue(slice.getList().get(1) instanceof BadgerInfo);
    }
}
