// Stand-in for the Launcher3 host (com.android.launcher3), which is not in the tree: a folder on the workspace.
package com.android.launcher3;

public class FolderInfo extends ItemInfo {
}
