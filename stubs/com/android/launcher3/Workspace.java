// Stand-in for the Launcher3 host (com.android.launcher3), which is not in the tree: the screens of the home.
// An app dropped on it goes to the registered WorkspaceExtension's OnDropExtension first; if that does not
// take it, the host adds the app's icon to the first free cell.
package com.android.launcher3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.launcher3.dragndrop.DragOptions;
import com.android.launcher3.extension.ExtensionFactory;
import com.android.launcher3.extension.OnDropExtension;
import com.android.launcher3.extension.WorkspaceExtension;
import com.android.launcher3.userevent.nano.LauncherLogProto;
import com.android.launcher3.views.OptionsPopupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Workspace extends LinearLayout implements DropTarget, DragSource {
    public static final long EXTRA_EMPTY_SCREEN_ID = -201;

    private final Launcher launcher;
    private final ArrayList<Long> screenOrder = new ArrayList<>();
    private final Map<Long, CellLayout> screens = new HashMap<>();
    private final OnDropExtension onDropExtension;
    private View dragCell;

    Workspace(Launcher launcher) {
        super(launcher);
        this.launcher = launcher;
        WorkspaceExtension extension = ExtensionFactory.get(WorkspaceExtension.class);
        onDropExtension = extension == null ? null : extension.getOnDropExtension(launcher, launcher);
    }

    public ArrayList<Long> getScreenOrder() {
        return screenOrder;
    }

    CellLayout getScreenWithId(long screenId) {
        return screens.get(screenId);
    }

    void insertNewWorkspaceScreen(long screenId) {
        if (screens.containsKey(screenId)) {
            return;
        }
        CellLayout screen = new CellLayout(launcher);
        // a long press on the screen (not on an icon) opens the options popup
        screen.setOnLongClickListener(v -> {
            OptionsPopupView.showDefaultOptions(launcher);
            return true;
        });
        screens.put(screenId, screen);
        screenOrder.add(screenId);
        addView(screen, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    public void addExtraEmptyScreen() {
        insertNewWorkspaceScreen(EXTRA_EMPTY_SCREEN_ID);
    }

    /** Makes the extra empty screen a real one; returns its new id. */
    public long commitExtraEmptyScreen() {
        CellLayout screen = screens.remove(EXTRA_EMPTY_SCREEN_ID);
        long screenId = 0;
        for (long id : screens.keySet()) {
            screenId = Math.max(screenId, id + 1);
        }
        screens.put(screenId, screen);
        screenOrder.set(screenOrder.indexOf(EXTRA_EMPTY_SCREEN_ID), screenId);
        return screenId;
    }

    public void addInScreen(View child, ItemInfo info) {
        CellLayout layout = launcher.getCellLayout(info.container, info.screenId);
        if (layout == null) {
            return;
        }
        layout.addView(child);
        child.setOnLongClickListener(v -> {
            dragCell = v;
            v.setVisibility(INVISIBLE);
            launcher.getDragController().startDrag((ItemInfo) v.getTag(), this);
            return true;
        });
    }

    @Override
    public boolean acceptDrop(DragObject d) {
        return true;
    }

    @Override
    public void onDrop(DragObject d, DragOptions options) {
        if (!(d.dragInfo instanceof AppInfo)) {
            return;
        }
        if (onDropExtension != null && onDropExtension.onDrop(d)) {
            return;
        }
        int[] cell = new int[2];
        for (long screenId : screenOrder) {
            CellLayout layout = screens.get(screenId);
            if (layout.findCellForSpan(cell, 1, 1)) {
                ShortcutInfo shortcut = new ShortcutInfo((AppInfo) d.dragInfo);
                launcher.getModelWriter().addOrMoveItemInDatabase(shortcut,
                        LauncherSettings.Favorites.CONTAINER_DESKTOP, screenId, cell[0], cell[1]);
                addInScreen(launcher.createShortcut(layout, shortcut), shortcut);
                return;
            }
        }
    }

    @Override
    public void onDropCompleted(View target, DragObject d, boolean success) {
        if (dragCell == null) {
            return;
        }
        if (success && target != this) {
            if (dragCell.getParent() != null) {
                ((ViewGroup) dragCell.getParent()).removeView(dragCell);
            }
        } else {
            dragCell.setVisibility(VISIBLE);
        }
        dragCell = null;
    }

    @Override
    public void fillInLogContainerData(View v, ItemInfo info, LauncherLogProto.Target target,
                                       LauncherLogProto.Target targetParent) {
    }
}
