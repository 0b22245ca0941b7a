package com.seltatra.gaia.naked;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import com.seltatra.gaia.naked.compat.android.app.ActivityThreadCompat2;
import com.seltatra.gaia.naked.compat.android.app.ContextImplCompat2;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.metadata.android.app.ActivityThreadCAG;
import com.seltatra.gaia.naked.metadata.android.app.ContextImplCAG;
import com.seltatra.gaia.naked.metadata.android.os.BaseBundleCAG;
import com.seltatra.gaia.naked.metadata.android.os.BundleCAG;
import com.seltatra.gaia.naked.metadata.com.android.internal.policy.PhoneWindowCAG;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NakedMirrorsTest {

    @Test
    public void hiddenMembersResolve() {
        Object thread = ActivityThreadCAG.G.currentActivityThread().call();
        assertNotNull(thread);
        Application app = ActivityThreadCAG.G.mInitialApplication().get(thread);
        assertSame(RuntimeEnvironment.getApplication(), app);

        Bundle bundle = new Bundle();
        bundle.putString("key", "value");
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle read = Bundle.CREATOR.createFromParcel(parcel);
        // not unparcelled yet: the map is still the parcel
        assertNotNull(BaseBundleCAG.C.mParcelledData().get(read));
        assertEquals("value", read.getString("key"));
        assertNull(BaseBundleCAG.C.mParcelledData().get(read));
        parcel.recycle();

        assertTrue(ActivityThreadCompat2.Util.EXECUTE_TRANSACTION > 0);
        assertEquals("EXECUTE_TRANSACTION", ActivityThreadCompat2.Util.getMsgCodeName(ActivityThreadCompat2.Util.EXECUTE_TRANSACTION));
    }

    @Test
    public void absentTargetsGiveNull() {
        // the pre-N class is absent
        assertNull(PhoneWindowCAG.C.ORG_CLASS());
        assertNull(PhoneWindowCAG.C.sWindowManager());
        assertNotNull(PhoneWindowCAG.C2.sWindowManager());
        // mParcelledData is declared on BaseBundle, not on Bundle
        assertNotNull(BundleCAG.A.BaseBundle.C.ORG_CLASS());
        assertNull(BundleCAG.A.BaseBundle.C.mParcelledData());
        // ActivityThread$H.LAUNCH_ACTIVITY is gone since API 28
        assertNull(ActivityThreadCAG.C.H.LAUNCH_ACTIVITY());
        assertFalse(ActivityThreadCompat2.Util.LAUNCH_ACTIVITY > 0);
        assertNull(new InitOnceClass("android.app.NoSuchClass").get());
    }

    @Test
    public void wrapperSetGetRoundTrips() {
        Context impl = ContextImplCompat2.Util.getContextImpl(RuntimeEnvironment.getApplication());
        String before = ContextImplCAG.G.mBasePackageName().get(impl);
        ContextImplCAG.G.mBasePackageName().set(impl, "com.guest.app");
        assertEquals("com.guest.app", ContextImplCAG.G.mBasePackageName().get(impl));
        ContextImplCAG.G.mBasePackageName().set(impl, before);

        Binder token = new Binder();
        Intent args = new Intent("start");
        Object data = ActivityThreadCompat2.Util.ctorServiceArgsData(token, true, 7, 2, args);
        assertSame(token, ActivityThreadCAG.G.ServiceArgsData.token().get(data));
        assertTrue(ActivityThreadCAG.G.ServiceArgsData.taskRemoved().get(data));
        assertEquals(7, ActivityThreadCAG.G.ServiceArgsData.startId().get(data));
        assertEquals(2, ActivityThreadCAG.G.ServiceArgsData.flags().get(data));
        assertSame(args, ActivityThreadCAG.G.ServiceArgsData.args().get(data));
    }

    @Test
    public void initOnceRunsItsSupplierOnce() {
        AtomicInteger runs = new AtomicInteger();
        InitOnce<String> value = new InitOnce<>(() -> "v" + runs.incrementAndGet());
        assertEquals("v1", value.get());
        assertEquals("v1", value.get());

        AtomicInteger fails = new AtomicInteger();
        InitOnce<Object> failing = new InitOnce<>(() -> {
            fails.incrementAndGet();
            throw new NoSuchFieldException("absent");
        });
        assertNull(failing.get());
        assertNull(failing.get());
        assertEquals(1, fails.get());
    }
}
