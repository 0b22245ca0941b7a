// Stand-in for the Launcher3 host (com.android.launcher3), which is not in the tree: the home activity. It
// creates the model (LauncherAppState), binds the workspace items into icons and then calls the registered
// LauncherExtension's onWorkspaceLoaded; lists the launchable apps in "all apps"; hands its lifecycle to the
// registered activity delegate; asks the extensions on long press, back and badge updates. An item under a hider
// alias package opens the home's own component of that class, told the alias.
package com.android.launcher3;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.launcher3.badge.BadgeInfo;
import com.android.launcher3.dragndrop.DragController;
import com.android.launcher3.extension.ExtensionFactory;
import com.android.launcher3.extension.ItemLongClickListenerExtension;
import com.android.launcher3.extension.LauncherExtension;
import com.android.launcher3.model.ModelWriter;
import com.android.launcher3.userevent.nano.LauncherLogProto;
import com.android.launcher3.util.ItemInfoMatcher;
import com.android.launcher3.util.PackageUserKey;
import com.seltatra.commons.ui.ActivityListener;
import com.seltatra.hider.launcher.DropResult;
import com.seltatra.hider.util.PackageAlias;

import java.util.ArrayList;
import java.util.Set;

public class Launcher extends Activity implements LauncherModel.Callbacks {
    private final DragController dragController = new DragController();
    private ActivityListener activityDelegate;
    private LauncherModel model;
    private FrameLayout dragLayer;
    private Workspace workspace;
    private Hotseat hotseat;
    private LinearLayout appsView;

    private final DragSource allAppsSource = new DragSource() {
        @Override
        public void onDropCompleted(View target, DropTarget.DragObject d, boolean success) {
        }

        @Override
        public void fillInLogContainerData(View v, ItemInfo info, LauncherLogProto.Target target,
                                           LauncherLogProto.Target targetParent) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityDelegate = ExtensionFactory.getActivityDelegate();
        if (activityDelegate != null) {
            activityDelegate.onCreated(this);
        }
        model = LauncherAppState.getInstance(this).getModel();
        model.initialize(this);

        workspace = new Workspace(this);
        workspace.insertNewWorkspaceScreen(0);
        hotseat = new Hotseat(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(new DeleteDropTarget(this));
        content.addView(workspace, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        content.addView(hotseat);
        appsView = new LinearLayout(this);
        appsView.setOrientation(LinearLayout.VERTICAL);
        appsView.setVisibility(View.GONE);
        dragLayer = new FrameLayout(this);
        dragLayer.addView(content);
        dragLayer.addView(appsView);
        setContentView(dragLayer);

        model.startLoader();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (activityDelegate != null) {
            activityDelegate.onResumed(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (activityDelegate != null) {
            activityDelegate.onPaused(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activityDelegate != null) {
            activityDelegate.onDestroyed(this);
        }
    }

    @Override
    public void onBackPressed() {
        if (appsView.getVisibility() == View.VISIBLE) {
            showAllApps(false);
            return;
        }
        LauncherExtension extension = ExtensionFactory.get(LauncherExtension.class);
        if (extension != null) {
            extension.onNoOpBackPressed(this);
        }
    }

    public Workspace getWorkspace() {
        return workspace;
    }

    public Hotseat getHotseat() {
        return hotseat;
    }

    public FrameLayout getDragLayer() {
        return dragLayer;
    }

    public DragController getDragController() {
        return dragController;
    }

    public CellLayout getCellLayout(long container, long screenId) {
        return container == LauncherSettings.Favorites.CONTAINER_HOTSEAT ? null : workspace.getScreenWithId(screenId);
    }

    public ModelWriter getModelWriter() {
        return model.getWriter();
    }

    public View createShortcut(ViewGroup parent, ShortcutInfo info) {
        BubbleTextView view = new BubbleTextView(this);
        view.applyFromItemInfo(info);
        view.setOnClickListener(v -> {
            if (!info.isPromise()) {
                startActivitySafely(info.intent);
            }
        });
        return view;
    }

    private void startActivitySafely(Intent intent) {
        Intent launch = new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ComponentName cn = intent.getComponent();
        // the hider's items (hidden apps, modules) stand under an alias package: they are the home's own components
        if (cn != null && PackageAlias.isManagedPackage(cn.getPackageName())) {
            launch.setComponent(new ComponentName(this, cn.getClassName()))
                    .putExtra(Intent.EXTRA_PACKAGE_NAME, cn.getPackageName());
        }
        try {
            startActivity(launch);
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(this, R.string.launcher_activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    void removeItem(View view, ItemInfo item, boolean deleteFromDb) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (deleteFromDb) {
            getModelWriter().deleteItemFromDatabase(item);
        }
    }

    void showAllApps(boolean show) {
        appsView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private boolean onAllAppsItemLongClick(View v) {
        ItemLongClickListenerExtension extension = ExtensionFactory.get(ItemLongClickListenerExtension.class);
        if (extension != null && extension.onAllAppsItemLongClick(v)) {
            return true;
        }
        dragController.startDrag((ItemInfo) v.getTag(), allAppsSource);
        showAllApps(false);
        return true;
    }

    private ArrayList<BubbleTextView> getWorkspaceIcons() {
        ArrayList<BubbleTextView> icons = new ArrayList<>();
        for (long screenId : workspace.getScreenOrder()) {
            CellLayout screen = workspace.getScreenWithId(screenId);
            for (int i = 0; i < screen.getChildCount(); i++) {
                if (screen.getChildAt(i) instanceof BubbleTextView) {
                    icons.add((BubbleTextView) screen.getChildAt(i));
                }
            }
        }
        return icons;
    }

    public void updateIconBadges(Set<PackageUserKey> updatedBadges) {
        LauncherExtension extension = ExtensionFactory.get(LauncherExtension.class);
        for (BubbleTextView icon : getWorkspaceIcons()) {
            ItemInfo info = (ItemInfo) icon.getTag();
            if (!updatedBadges.contains(PackageUserKey.fromItemInfo(info))) {
                continue;
            }
            BadgeInfo badgeInfo = null;
            if (extension != null) {
                DropResult<BadgeInfo> result = extension.getBadgeInfo(this, info);
                if (result.success) {
                    badgeInfo = result.value;
                }
            }
            icon.applyBadgeState(badgeInfo);
        }
    }

    @Override
    public void bindAllApplications(ArrayList<AppInfo> apps) {
        appsView.removeAllViews();
        for (AppInfo app : apps) {
            BubbleTextView view = new BubbleTextView(this);
            view.applyFromItemInfo(app);
            view.setOnClickListener(v -> startActivitySafely(app.intent));
            view.setOnLongClickListener(this::onAllAppsItemLongClick);
            appsView.addView(view);
        }
    }

    @Override
    public void bindItems(ArrayList<ItemInfo> items) {
        for (ItemInfo item : items) {
            if (item instanceof ShortcutInfo && item.container == LauncherSettings.Favorites.CONTAINER_DESKTOP) {
                workspace.insertNewWorkspaceScreen(item.screenId);
                workspace.addInScreen(createShortcut(workspace.getScreenWithId(item.screenId), (ShortcutInfo) item), item);
            }
        }
        LauncherExtension extension = ExtensionFactory.get(LauncherExtension.class);
        if (extension != null) {
            extension.onWorkspaceLoaded(this);
        }
    }

    @Override
    public void bindShortcutsChanged(ArrayList<ShortcutInfo> updated) {
        for (BubbleTextView icon : getWorkspaceIcons()) {
            if (updated.contains(icon.getTag())) {
                icon.applyFromItemInfo((ShortcutInfo) icon.getTag());
            }
        }
    }

    @Override
    public void bindWorkspaceComponentsRemoved(ItemInfoMatcher matcher) {
        for (BubbleTextView icon : getWorkspaceIcons()) {
            ItemInfo info = (ItemInfo) icon.getTag();
            if (info.getTargetComponent() != null && matcher.matches(info, info.getTargetComponent())) {
                ((ViewGroup) icon.getParent()).removeView(icon);
            }
        }
    }
}
