// Stand-in for the Launcher3 host (com.android.launcher3), which is not in the tree: its event log records
// (the stand-in logs nothing).
package com.android.launcher3.userevent.nano;

public interface LauncherLogProto {
    final class Target {
    }
}
