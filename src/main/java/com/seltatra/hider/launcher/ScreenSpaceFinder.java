/*
 * Finds free cells on workspace screens for items of a given span, keeping one ScreenSlot per span
 * size so repeated searches for the same size resume on the screen where the last one stopped.
 * Each slot picks its start screen from the ScreenStrategy, or the first screen when none is set,
 * and moves screen by screen when a span does not fit, committing new empty screens as needed.
 * setScreenStrategy must come before the first placeSpan for a size, since a slot picks its start
 * screen when created; getScreenId and getCellLayout report the slot used by the latest placeSpan.
 */
package com.seltatra.hider.launcher;

import android.util.Log;

import com.android.launcher3.CellLayout;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherSettings;
import com.android.launcher3.Workspace;
import com.seltatra.commons.lazy.LogTags;
import com.seltatra.hider.modules.config.model.ScreenStrategy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScreenSpaceFinder {

    private static final String TAG = LogTags.tagOf(ScreenSpaceFinder.class);
    private Launcher launcher;
    private Workspace workspace;
    /**
     * Tells advance whether screenStrategy holds a chosen value; without it the first screen is
     * used.
     */
    private boolean strategySet = false;
    private ScreenStrategy screenStrategy;
    /**
     * Only logged when a slot moves past its start screen; the search moves on either way.
     */
    private boolean forceScreenStrategy;
    /**
     * Defaults to the desktop container and is passed to getCellLayout on every screen change.
     */
    private long containerId;
    private static final long desktopContainerId = LauncherSettings.Favorites.CONTAINER_DESKTOP;

    /**
     * Slots keyed by spaceKey, so each span size keeps its own search position.
     */
    private Map<String, ScreenSlot> spacesByKey = new HashMap<>();
    private ScreenSlot currentSpace;

    public ScreenSpaceFinder(Launcher launcher) {
        this.launcher = launcher;
        this.workspace = launcher.getWorkspace();
        this.containerId = desktopContainerId;
    }

    public void setContainerId(long containerId) {
        this.containerId = containerId;
    }

    public void setScreenStrategy(ScreenStrategy strategy, boolean forceScreenStrategy) {
        this.strategySet = true;
        this.screenStrategy = strategy;
        this.forceScreenStrategy = forceScreenStrategy;
    }


    /**
     * Writes the found cell into xy and returns whether this span size's slot has ever added a
     * screen; the flag is never reset, so later calls for that size keep returning true.
     */
    public boolean placeSpan(int[] xy, int spanX, int spanY) {
        final ScreenSlot space = this.getOrCreateSpace(spanX,spanY);
        this.currentSpace = space;
        return this.currentSpace.findSpan(xy);
    }

    public long getContainerId() {
        return this.containerId;
    }

    public long getScreenId() {
        return this.currentSpace.screenId;
    }

    public CellLayout getCellLayout() {
        return this.currentSpace.cellLayout;
    }

    /**
     * Creating a slot runs advance once, so a new slot already points at its start screen.
     */
    private ScreenSlot getOrCreateSpace(int spanX, int spanY) {
        final String key = spaceKey(spanX, spanY);
        ScreenSlot space = this.spacesByKey.get(key);
        if ( space == null) {
            space = new ScreenSlot(spanX, spanY);
            this.spacesByKey.put(key, space);
        }
        return space;
    }

    /**
     * A virtual space for finding empty cells for items
     */
    private class ScreenSlot {
        boolean screenAdded = false;
        final int spanX;
        final int spanY;
        long screenId;
        CellLayout cellLayout;
        List<Long> orderedScreens;
        int nextScreenIndex;

        public ScreenSlot(int spanX, int spanY) {
            this.spanX = spanX;
            this.spanY = spanY;

            this.nextScreenIndex = 0;
            this.advance();
        }

        /**
         * Reloads the screen order each time, since ensureScreens may have added screens. On the
         * first call the strategy picks the start: FIRST takes index 0, SECOND index 1,
         * LAST_NOT_FIRST the last of at least two; e.g. with three screens LAST_NOT_FIRST picks
         * index 2 and sets nextScreenIndex to 3. Later calls take the screen at nextScreenIndex,
         * creating it if absent, then step the index.
         */
        private void advance() {
            this.orderedScreens = workspace.getScreenOrder();
            if(nextScreenIndex == 0) {
                if (strategySet) {
                    switch (screenStrategy) {
                        case FIRST:
                            ensureScreens(1);
                            this.screenId = orderedScreens.get(0);
                            break;
                        case SECOND:
                            ensureScreens(2);
                            this.screenId = orderedScreens.get(1);
                            this.nextScreenIndex = 1;
                            break;
                        case LAST_NOT_FIRST:
                            ensureScreens(2);
                            this.screenId = orderedScreens.get(orderedScreens.size() - 1);
                            this.nextScreenIndex = orderedScreens.size() - 1;
                            break;
                        default:
                            this.screenId = 0L;
                            break;
                    }
                } else {
                    ensureScreens(1);
                    this.screenId = orderedScreens.get(nextScreenIndex);
                }
                nextScreenIndex = nextScreenIndex + 1;
            } else {
                // A start screen that had no room only produces this log line.
                if(forceScreenStrategy) {
                    Log.d(TAG, "forceScreenStrategy failed: screenId" + this.screenId);
                }
                ensureScreens(nextScreenIndex+1);
                this.screenId = orderedScreens.get(nextScreenIndex);
                nextScreenIndex = nextScreenIndex + 1;
            }
            this.cellLayout = launcher.getCellLayout(
                    containerId,
                    screenId);
            Log.d(TAG, "forceScreenStrategy:"+ forceScreenStrategy +" screenStrategy:" + screenStrategy + " announceScreenStrategy:" + strategySet + " cellLayout:" + this.cellLayout + " screenId:" + screenId +" orderedScreens:" + orderedScreens.size() + " screenIndexNext:" + this.nextScreenIndex);
        }


        private void ensureScreens(int count) {
            // A lone extra empty screen is not a committed page, so it is committed as the first
            // real screen and checked to sit at index 0.
            if(count >=1 && orderedScreens.size() == 1 && orderedScreens.get(0) == Workspace.EXTRA_EMPTY_SCREEN_ID) {
                // overcome the unusual situation that no homepage
                final long firstId = workspace.commitExtraEmptyScreen();
                this.orderedScreens = workspace.getScreenOrder();
                if (firstId != orderedScreens.get(0)) {
                    Log.d(TAG, "SpaceFinder init first screen failed");
                    throw new IllegalArgumentException("SpaceFinder init first screen failed");
                }
                this.screenAdded = true;
            }

            // Each added screen must appear last in the new order, otherwise IllegalStateException
            // stops the search.
            while(orderedScreens.size() < count) {
                workspace.addExtraEmptyScreen();
                final long last = workspace.commitExtraEmptyScreen();
                this.orderedScreens = workspace.getScreenOrder();
                if(last != orderedScreens.get(orderedScreens.size()-1)) {
                    Log.d(TAG, "SpaceFinder not consist screenIndex:"+ nextScreenIndex + " screenId:" + this.screenId);
                    throw new IllegalStateException("state not consistence in Space Finder");
                }
                this.screenAdded = true;
            }

        }

        /**
         * Keeps moving to later screens until the span fits, leaving the cell in xy and the slot
         * on that screen.
         */
        boolean findSpan(int[] xy) {
            while (!this.cellLayout.findCellForSpan(xy, spanX, spanY)) {
                advance();
            }
            return this.screenAdded;
        }

        String getKey() {
            return spaceKey(spanX, spanY);
        }
    }

    /**
     * Builds keys such as "2_1" for a 2 by 1 span.
     */
    private static String spaceKey(int spanX, int spanY) {
        return spanX + "_" + spanY;
    }
}
