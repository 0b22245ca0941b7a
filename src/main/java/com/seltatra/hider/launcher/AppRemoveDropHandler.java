/*
 * Lets the launcher's delete drop target uninstall guest apps only after the user confirms.
 * supportsDrop reports guest packages as deletable and module packages and folders as not;
 * preOnDrop swaps the drag source of managed shortcuts for a DragSourceWrapper, which keeps the
 * drag object instead of passing the result on. completeDrop then either cancels at once for
 * modules or shows a dialog for guests; a confirmed uninstall goes through GuestAppManager, its
 * result is posted to the main thread, and only then does the wrapper tell the original source
 * whether the drop was accepted or cancelled.
 */
package com.seltatra.hider.launcher;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;

import com.android.launcher3.DeleteDropTarget;
import com.android.launcher3.DragSource;
import com.android.launcher3.DropTarget;
import com.android.launcher3.FolderInfo;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.R;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.dragndrop.DragOptions;
import com.android.launcher3.extension.DeleteDropTargetExtension;
import com.android.launcher3.userevent.nano.LauncherLogProto;
import com.seltatra.hider.util.PackageAlias;

public class AppRemoveDropHandler implements DeleteDropTargetExtension {

    @Override
    public DropResult<Void> completeDrop(DeleteDropTarget parent,
                                         DropTarget.DragObject d,
                                         ItemInfo item) {
        // Only shortcut items are handled here; folders and other item types fall through to
        // notHandled.
        if (item instanceof ShortcutInfo) {
            String packageName = ((ShortcutInfo) item).getTargetComponent()
                    .getPackageName();

            // The wrapper is present only when preOnDrop wrapped the source, so this branch covers
            // shortcuts of managed packages.
            if (d.dragSource instanceof DragSourceWrapper) {
                DragSourceWrapper source = (DragSourceWrapper) d.dragSource;

                if (PackageAlias.isGuestPackage(packageName)) {
                    // The uninstall uses the decoded guest package name, while the dialog text
                    // shows packageName as received.
                    String guestPackageName = PackageAlias.decodePackage(packageName);
                    Context context = parent.getContext();
                    AlertDialog.Builder builder =
                            new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog);
                    builder.setTitle("Remove App");
                    builder.setMessage("Do you want remove:" + packageName);
                    builder.setPositiveButton("OK",
                            (dialog, which) -> removeAfterConfirm(guestPackageName,
                                    context,
                                    parent,
                                    item,
                                    source,
                                    dialog,
                                    which));
                    builder.setNegativeButton("CANCEL",
                            (dialog, which) -> cancelRemove(source, dialog, which));
                    // Dismissing the dialog without a button also cancels, so the wrapped source
                    // still gets a result.
                    builder.setOnCancelListener(dialog -> source.cancelDrop());
                    builder.show();
                } else if (PackageAlias.isModulePackage(packageName)) {
                    source.cancelDrop();
                }

                // Reported as handled for every wrapped shortcut, with no value; the actual
                // outcome reaches the original source later through the wrapper.
                return new DropResult<>(true, null);
            }
        }

        return DropResult.notHandled();
    }

    private static void removeAfterConfirm(
            String packageName,
            Context context,
            DeleteDropTarget parent,
            ItemInfo info,
            DragSourceWrapper source,
            DialogInterface dialog,
            int which) {
        // The dialog arguments are unused; the uninstall result comes back through the callback
        // with the package name and a success flag.
        HiderLauncherExtension.getInstance()
                .getGuestAppManager()
                .uninstallGuestApp(packageName,
                        (pkg, result) -> postRemoveResult(context, parent, info, source, pkg, result));
    }

    private static void postRemoveResult(
            Context context,
            DeleteDropTarget parent,
            ItemInfo info,
            DragSourceWrapper source,
            String packageName,
            boolean success) {
        // The callback's thread is not fixed by this code, so completion is posted to the main
        // looper before it touches the drop target and drag source.
        new Handler(context.getMainLooper()).post(() -> completeRemove(success,
                parent,
                info,
                source));
    }

    private static void completeRemove(
            boolean success,
            DeleteDropTarget parent,
            ItemInfo info,
            DragSourceWrapper source) {
        // Success removes the item through the target's accessibility drop path and then releases
        // the source as accepted; failure releases it as cancelled.
        if (success) {
            parent.onAccessibilityDrop(null, info);
            source.acceptDrop();
        } else {
            source.cancelDrop();
        }
    }

    private static void cancelRemove(
            DragSourceWrapper source,
            DialogInterface dialog,
            int which) {
        source.cancelDrop();
    }

    @Override
    public void preOnDrop(DeleteDropTarget parent,
                          DropTarget.DragObject d,
                          DragOptions options) {
        // Only shortcuts whose package PackageAlias marks as managed are wrapped; the parent
        // target becomes the view later reported to the original source.
        final ItemInfo info = d.dragInfo;
        if (info instanceof ShortcutInfo &&
                PackageAlias.isManagedPackage(info.getPackageNameInComponent())) {
            d.dragSource = new DragSourceWrapper(d.dragSource, parent, parent.getContext());
        }
    }

    @Override
    public DropResult<Boolean> supportsDrop(ItemInfo item) {
        String packageName = item.getPackageNameInComponent();
        // success means the item was judged here and value tells whether it can be deleted: a
        // folder gives (true, false), a guest package (true, true), a module (true, false),
        // anything else notHandled.
        if (item instanceof FolderInfo) {
            return new DropResult<>(true, false);
        } else if (PackageAlias.isGuestPackage(packageName)) {
            return new DropResult<>(true, true);
        } else if (PackageAlias.isModulePackage(packageName)) {
            return new DropResult<>(true, false);
        }

        return DropResult.notHandled();
    }

    /**
     * Holds back the drop result of the original source until the removal is confirmed or cancelled.
     */
    private static class DragSourceWrapper implements DragSource {
        /**
         * The source that was in the drag object before wrapping; it receives the held-back
         * result.
         */
        private final DragSource original;
        private final Context context;
        private View view;
        private DropTarget.DragObject dragObject;

        public DragSourceWrapper(DragSource original, View view, Context context) {
            this.original = original;
            this.context = context;
            this.view = view;
        }

        @Override
        public void fillInLogContainerData(View v,
                                           ItemInfo info,
                                           LauncherLogProto.Target target,
                                           LauncherLogProto.Target targetParent) {
            original.fillInLogContainerData(v, info, target, targetParent);
        }

        @Override
        public void onDropCompleted(View target,
                                    DropTarget.DragObject d,
                                    boolean success) {
            // The result is stored rather than forwarded; acceptDrop and cancelDrop rely on this
            // having run first so dragObject is set.
            this.dragObject = d;
        }

        public void acceptDrop() {
            // The original source is put back into the drag object before it is notified, so later
            // handling does not see the wrapper.
            dragObject.dragSource = original;
            original.onDropCompleted(view, dragObject, true);
        }

        public void cancelDrop() {
            dragObject.dragSource = original;
            // Marked cancelled before the original source is notified, so it sees a cancelled drag
            // together with success false.
            dragObject.cancelled = true;
            original.onDropCompleted(view, dragObject, false);
        }
    }
}
