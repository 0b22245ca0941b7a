package com.seltatra.gaia.server.am;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.os.GaiaUserHandle;
import com.seltatra.gaia.redirect.IntentRedirector;
import com.seltatra.gaia.remote.PendingResultData;
import com.seltatra.gaia.server.pm.PackageG;
import com.seltatra.gaia.server.pm.PackageParserG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The guests' static (manifest) receivers: each is registered on the host for its filters, as sent by the
 * system and as guests send them (redirected, see IntentRedirector), and hands what it receives to
 * GuestActivityManager.handleStaticBroadcast.
 */
public class GaiaServiceManager {

    private static final String TAG = ClassTags.tagOf(GaiaServiceManager.class);
    private static final String KEY_GUEST_INTENT = "GaiaKey@_guest_intent_";
    private static final String KEY_VUSER_ID = "GaiaKey@_vuser_id_";
    private static final GaiaServiceManager INSTANCE = new GaiaServiceManager();

    private Context context;
    private final HashMap<String, List<BroadcastReceiver>> receivers = new HashMap<>();

    public static void init(Context context) {
        INSTANCE.context = context;
    }

    public static GaiaServiceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addPackage(PackageG pkg) {
        removePackage(pkg.packageName);
        List<BroadcastReceiver> registered = new ArrayList<>();
        for (PackageParserG.Activity receiver : pkg.receivers) {
            for (IntentFilter filter : receiver.intents) {
                IntentFilter hostFilter = new IntentFilter(filter);
                for (int i = 0; i < filter.countActions(); i++) {
                    hostFilter.addAction(IntentRedirector.redirect(new Intent(filter.getAction(i)), 0).getAction());
                }
                BroadcastReceiver r = new StaticReceiver(receiver.info);
                context.registerReceiver(r, hostFilter);
                registered.add(r);
            }
        }
        receivers.put(pkg.packageName, registered);
    }

    public synchronized void removePackage(String packageName) {
        List<BroadcastReceiver> registered = receivers.remove(packageName);
        if (registered != null) {
            for (BroadcastReceiver r : registered) {
                context.unregisterReceiver(r);
            }
        }
    }

    private static class StaticReceiver extends BroadcastReceiver {
        private final ActivityInfo info;

        StaticReceiver(ActivityInfo info) {
            this.info = info;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Intent guest = intent.getParcelableExtra(KEY_GUEST_INTENT);
            if (guest != null && (guest.getComponent() != null && !guest.getComponent().getClassName().equals(info.name)
                    || guest.getPackage() != null && !guest.getPackage().equals(info.packageName))) {
                return;
            }
            // a broadcast to all virtual users reaches user 0's receivers
            int vuserId = Math.max(0, intent.getIntExtra(KEY_VUSER_ID, 0));
            int vuid = GaiaUserHandle.getVuid(vuserId, info.applicationInfo.uid);
            Logger.verbose(TAG, "static receiver %s vuid(%d): %s", info.name, vuid, intent);
            GuestActivityManager.getInstance().handleStaticBroadcast(vuid, info, intent, new PendingResultData(goAsync()));
        }
    }
}
