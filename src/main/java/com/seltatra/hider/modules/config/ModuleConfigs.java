/*
 * Builds the module registry lazily from the raw JSON resource hider_modules. The first
 * getRegistry call parses the list with Gson, creates each module class by reflection, and wraps
 * each success with its config in a ModuleInfo. Loading runs under a lock on GalleryModules.class,
 * and the static registry field doubles as the loaded flag. The loaded list is also pushed to the
 * observable that addListener subscribes to. A module that fails to load is logged, reported to
 * ErrorReporter and left out, without stopping the rest of the load.
 */
package com.seltatra.hider.modules.config;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.android.launcher3.R;
import com.google.gson.Gson;
import com.seltatra.commons.lazy.LogTags;
import com.seltatra.commons.observable.Observable;
import com.seltatra.commons.observable.SimpleObservable;
import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.client.manager.ErrorReporter;
import com.seltatra.hider.module.api.ModuleEntry;
import com.seltatra.hider.modules.config.model.ModuleConfig;
import com.seltatra.hider.modules.config.model.ModuleConfigList;
import com.seltatra.hider.modules.config.model.ModuleInfo;
import com.seltatra.hider.setup.GalleryModules;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class ModuleConfigs {

    private static final String TAG = LogTags.tagOf(ModuleConfigs.class);

    private static ModuleRegistry registry;
    /**
     * Holds the module list from the last load, set before the registry is built from the same
     * list.
     */
    private static Observable<List<ModuleInfo>> listHolder = new SimpleObservable<>();

    public static void addListener(Observable.Listener<List<ModuleInfo>> listener) {
        listHolder.addListener(listener);
    }

    /**
     * After the first successful load, every call returns the same registry instance. The lock
     * keeps two threads from both seeing null and loading twice.
     */
    public static ModuleRegistry getRegistry(Context context) {
        synchronized (GalleryModules.class) {
            ensureLoaded(context);
            return registry;
        }
    }

    /**
     * The caller must hold the GalleryModules.class lock, because the null check here and the
     * assignment at the end of loadModules are not atomic on their own.
     */
    private static void ensureLoaded(Context context) {
        if (registry == null) {
            loadModules(context);
        }
    }

    private static void loadModules(Context context) {
        List<ModuleInfo> infos = new ArrayList<>();

        InputStream is = context.getResources().openRawResource(R.raw.hider_modules);
        // Gson builds each ModuleConfig through its no-arg constructor, so keys missing from the
        // JSON keep the field initializers, such as the default location and a dataVersion of 0.
        ModuleConfigList configList = new Gson().fromJson(new InputStreamReader(is), ModuleConfigList.class);

        // A missing or empty module array still falls through to publish an empty list and build
        // an empty registry, so a completed load always leaves registry non-null.
        if (configList == null || configList.getModules() == null) {
            Log.d(TAG, "load no modules");
        } else {
            ModuleConfig[] moduleConfigArr = configList.getModules();
            Log.d(TAG, moduleConfigArr.length + " modules found!");

            for (ModuleConfig config : moduleConfigArr) {
                Log.d(TAG, "module id:" + config.getModuleId());
                Log.d(TAG, "module primary:" + config.getLocation().primary);

                Throwable error = null;
                String msg = null;
                try {
                    // Module classes are instantiated reflectively through their (Context) constructor
                    Class<?> moduleClz = Class.forName(config.moduleClass);
                    Constructor<?> constructor = moduleClz.getConstructor(Context.class);
                    // The cast sits inside the try, so a class that does not implement ModuleEntry
                    // ends up in the Throwable catch below.
                    ModuleEntry moduleEntry = (ModuleEntry) constructor.newInstance(context);
                    moduleEntry.setModuleId(config.getModuleId());
                    infos.add(new ModuleInfo(config, moduleEntry));
                } catch (ClassNotFoundException e) {
                    msg = "module class not found : " + config.moduleClass;
                    error = e;
                } catch (NoSuchMethodException e) {
                    msg = "module constructor not found : " + config.moduleClass;
                    error = e;
                } catch (IllegalAccessException e) {
                    msg = "module constructor not public : " + config.moduleClass;
                    error = e;
                } catch (InstantiationException e) {
                    msg = "module constructor calling error : " + config.moduleClass;
                    error = e;
                } catch (InvocationTargetException e) {
                    msg = "module constructor invoke target error : " + config.moduleClass;
                    error = e;
                } catch (Throwable e) {
                    msg = "module initialize error id:" + config.getModuleId() + " class:" + config.getModuleClass();
                    error = e;
                } finally {
                    // error stays null on success, so only a failed module is reported here, and
                    // it is skipped because it was never added to infos.
                    if (error != null) {
                        Log.e(TAG, msg, error);

                        Bundle extraInfo = new Bundle();
                        extraInfo.putString("PROCESS_TYPE", ClientCore.get().getProcessType().name());
                        extraInfo.putString("MSG", msg);
                        extraInfo.putString("MODULE_ID", config.getModuleId());
                        ErrorReporter.getInstance().report(error, "MODULE_INIT_ERROR", extraInfo);
                    }
                }
            }
        }

        listHolder.setValue(infos);

        registry = new ModuleRegistry();
        // The registry receives modules in the JSON's order, and its getModules keeps that order.
        for (ModuleInfo info : infos) {
            registry.addModule(info);
        }
    }
}
