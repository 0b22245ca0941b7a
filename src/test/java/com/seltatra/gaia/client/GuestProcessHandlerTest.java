package com.seltatra.gaia.client;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.seltatra.gaia.remote.PendingResultData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GuestProcessHandlerTest {

    /** The guest process side: records what the supervisor handed on. */
    private static class Guest extends GuestProcessHandler.GuestProcessHandlerStub {
        final Binder appThread = new Binder();
        IBinder token;
        ServiceInfo info;
        int startId;
        Intent intent;
        ComponentName receiver;
        boolean receiverRan;

        @Override
        public IBinder getProcessBinder() {
            return appThread;
        }

        @Override
        public IBinder getProviderBinder(ProviderInfo info) {
            return null;
        }

        @Override
        public void scheduleCreateService(IBinder token, ServiceInfo info) {
        }

        @Override
        public void startService(IBinder token, ServiceInfo info, int startId, int flags, Intent intent) {
            this.token = token;
            this.info = info;
            this.startId = startId;
            this.intent = intent;
        }

        @Override
        public void stopService(IBinder token, Intent intent) {
        }

        @Override
        public void detachClient(IBinder token) {
        }

        @Override
        public void scheduleBindService(IBinder token, Intent intent, boolean rebind) {
        }

        @Override
        public void scheduleReceiver(String processName, ComponentName component, Intent intent, PendingResultData result) {
            receiver = component;
            receiverRan = true;
        }

        @Override
        public void sendIntent(Intent intent) {
        }
    }

    // the guest's binder as the supervisor's process sees it: no local interface, calls go through parcels
    private static IBinder remote(final Binder guest) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return guest.transact(code, data, reply, flags);
            }
        };
    }

    @Test
    public void supervisorCallsReachTheGuestProcess() throws RemoteException {
        Guest guest = new Guest();
        GuestProcessHandler handler = GuestProcessHandler.GuestProcessHandlerStub.asInterface(remote(guest));
        assertNotSame(guest, handler);

        assertSame(guest.appThread, handler.getProcessBinder());

        Binder record = new Binder();
        ServiceInfo info = new ServiceInfo();
        info.name = "com.guest.SyncService";
        info.applicationInfo = new ApplicationInfo();
        handler.startService(record, info, 3, 0, new Intent("com.guest.SYNC"));
        assertSame(record, guest.token);
        assertEquals("com.guest.SyncService", guest.info.name);
        assertEquals(3, guest.startId);
        assertEquals("com.guest.SYNC", guest.intent.getAction());

        // a static broadcast: the supervisor's pending result is finished once the guest's receiver ran
        final Guest receiverGuest = guest;
        final boolean[] finishedAfterReceiver = {false};
        PendingResultData result = new PendingResultData(null) {
            @Override
            public void finish() {
                finishedAfterReceiver[0] = receiverGuest.receiverRan;
            }
        };
        ComponentName receiver = new ComponentName("com.guest", "com.guest.BootReceiver");
        handler.scheduleReceiver("com.guest", receiver, new Intent(Intent.ACTION_BOOT_COMPLETED), result);
        assertEquals(receiver, guest.receiver);
        assertTrue(finishedAfterReceiver[0]);
    }
}
