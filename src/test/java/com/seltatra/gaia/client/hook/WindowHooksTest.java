package com.seltatra.gaia.client.hook;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.view.WindowManager;

import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.client.core.ClientFeatures;
import com.seltatra.gaia.client.hook.window.WindowSessionHook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

@RunWith(RobolectricTestRunner.class)
public class WindowHooksTest {

    /** The window manager service and the session it opens, as far as a guest's window uses them. */
    public interface IWindowManager extends IInterface {
        ISession openSession(Object callback);
    }

    public interface ISession extends IInterface {
        int addToDisplay(Object window, WindowManager.LayoutParams attrs, int displayId);
    }

    static class Session extends Binder implements ISession {
        String addedFor;

        @Override
        public int addToDisplay(Object window, WindowManager.LayoutParams attrs, int displayId) {
            addedFor = attrs.packageName;
            return 0;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    static class WindowService extends Binder implements IWindowManager {
        final Session session = new Session();

        @Override
        public ISession openSession(Object callback) {
            return session;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    @Test
    public void guestWindowIsAddedAsTheHost() {
        ClientFeatures.getInstance().attachBaseContext(RuntimeEnvironment.getApplication());
        ClientCore.get().initGuest("com.example.guest", "com.example.guest", 10123, 7);
        WindowService service = new WindowService();
        IWindowManager wm = (IWindowManager) new WindowSessionHook(service).getProxy();

        ISession session = wm.openSession(null);
        assertNotSame(service.session, session);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.packageName = "com.example.guest";
        session.addToDisplay(null, params, 0);
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), service.session.addedFor);
    }
}
