/*
 * Keeps objects attached to activities and, on request, returns those of a given type from
 * activities that have been created and not yet destroyed. It registers itself for activity
 * lifecycle callbacks the first time an object is added. Both collections hold activities weakly,
 * so collected activities drop out. One process-wide instance comes from getInstance.
 */
package com.seltatra.commons.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class ActivityObjectRegistry implements Application.ActivityLifecycleCallbacks {

    private boolean registered = false;

    /**
     * Weak keys let an activity be collected, after which its entry and holder disappear.
     */
    private Map<Activity, ObjectHolder> holders = new WeakHashMap<Activity, ObjectHolder>();
    /**
     * Tracks activities from onActivityCreated until onActivityDestroyed; the start and stop
     * callbacks do not touch it.
     */
    private Set<Activity> startedActivities = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

    private static ActivityObjectRegistry instance;

    public static ActivityObjectRegistry getInstance() {
        if (instance == null) {
            synchronized (ActivityObjectRegistry.class) {
                if (instance == null) {
                    instance = new ActivityObjectRegistry();
                }
            }
        }
        return instance;
    }

    private ActivityObjectRegistry() {

    }

    /**
     * Runs on every addObject but registers only once. The activity is added by hand because its
     * own creation callback may have fired before this registration.
     */
    private void registerCallbacks(Activity activity) {
        if (!registered) {
            activity.getApplication().registerActivityLifecycleCallbacks(this);
            registered = true;
            startedActivities.add(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        startedActivities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        startedActivities.remove(activity);
    }

    // Collects the registered objects of the given type from activities that are still alive.
    public synchronized <T> T[] getObjectsOfType(Class<T> clazz) {
        List<T> results = new ArrayList<T>();
        // An activity that has a holder but is not in startedActivities, such as one already
        // destroyed but not yet collected, contributes nothing.
        for (Map.Entry<Activity, ObjectHolder> entry : holders.entrySet()) {
            Activity activity = entry.getKey();
            if (activity != null && startedActivities.contains(activity)) {
                List<Object> objects = entry.getValue().getObjects();
                for (Object object : objects) {
                    // isInstance also matches subclasses and interface implementations; an object
                    // added twice is returned twice.
                    if (clazz.isInstance(object)) {
                        results.add((T) object);
                    }
                }
            }
        }
        // Array.newInstance makes an array of the requested component type, so
        // getObjectsOfType(String.class) over a holder with "a" and 1 yields a String[1] holding
        // "a".
        return results.toArray((T[]) Array.newInstance(clazz, results.size()));
    }

    public synchronized void addObject(Activity activity, Object object) {
        registerCallbacks(activity);
        ObjectHolder holder = holders.get(activity);
        if (holder == null) {
            holder = new ObjectHolder();
            holders.put(activity, holder);
        }
        holder.add(object);
    }

    private static class ObjectHolder {
        private List<Object> objects = new ArrayList<Object>();

        public List<Object> getObjects() {
            return objects;
        }

        public void setObjects(List<Object> objects) {
            this.objects = objects;
        }

        public void add(Object object) {
            objects.add(object);
        }
    }
}
