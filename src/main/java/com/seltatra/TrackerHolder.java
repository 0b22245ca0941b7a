/*
 * Lazily builds one shared config client on the first request using double-checked locking, then
 * returns that same instance on later calls.
 */
package com.seltatra;

import com.seltatra.firebase.FirebaseConfigClient;
import com.seltatra.remoteconfig.RemoteConfigClient;

public class TrackerHolder {
    private static FirebaseConfigClient configClient=null;
    public static RemoteConfigClient getConfigClient(){
        if(configClient==null){
            synchronized (TrackerHolder.class){
                if(configClient==null){
                    configClient=new FirebaseConfigClient();
                }
            }
        }
        return configClient;
    }
}
