package com.seltatra.gaia.gserver;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.os.Build;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.remote.GuestAppInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Unhides a guest made of split apks: one apk cannot be handed to the system installer, so its base and split
 * apks are written into a PackageInstaller session and committed; the user confirms the install.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class SplitUnhideThread extends Thread {

    private static final String TAG = ClassTags.tagOf(SplitUnhideThread.class);
    private static final String ACTION_STATUS = "com.app.hider.master.vault.dialer.action.UNHIDE_SPLIT_STATUS";

    private final Context context;
    private final GuestAppInfo info;

    SplitUnhideThread(Context context, GuestAppInfo info) {
        super("unhide-" + info.packageName);
        this.context = context;
        this.info = info;
    }

    @Override
    public void run() {
        List<File> apks = new ArrayList<>();
        apks.add(new File(info.apkPath));
        for (String split : info.splitCodePaths) {
            apks.add(new File(split));
        }
        PackageInstaller installer = context.getPackageManager().getPackageInstaller();
        PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        params.setAppPackageName(info.packageName);
        PackageInstaller.Session session = null;
        try {
            int sessionId = installer.createSession(params);
            session = installer.openSession(sessionId);
            for (File apk : apks) {
                write(session, apk);
            }
            String action = ACTION_STATUS + "." + sessionId;
            if (Build.VERSION.SDK_INT >= 33) {
                context.getApplicationContext().registerReceiver(new StatusReceiver(), new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.getApplicationContext().registerReceiver(new StatusReceiver(), new IntentFilter(action));
            }
            Intent status = new Intent(action).setPackage(context.getPackageName());
            PendingIntent sender = PendingIntent.getBroadcast(context, sessionId, status,
                    PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0));
            session.commit(sender.getIntentSender());
            Logger.debug(TAG, "unhide split guest(%s) committed session %d with %d apks", info.packageName, sessionId, apks.size());
        } catch (IOException | RuntimeException e) {
            Logger.error(TAG, "unhide split guest(" + info.packageName + ") failed", e);
            if (session != null) {
                session.abandon();
            }
        } finally {
            if (session != null) {
                session.close();
            }
        }
    }

    private static void write(PackageInstaller.Session session, File apk) throws IOException {
        InputStream in = new FileInputStream(apk);
        try {
            OutputStream out = session.openWrite(apk.getName(), 0, apk.length());
            try {
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                session.fsync(out);
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /** Asks the user to confirm when the installer needs it; done once the session has ended. */
    private static class StatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
            if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
                Intent confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                if (confirm != null) {
                    confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(confirm);
                }
                return;
            }
            Logger.info(TAG, "unhide split session ended: status=%d %s", status,
                    intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE));
            context.unregisterReceiver(this);
        }
    }
}
