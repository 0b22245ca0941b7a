package com.seltatra;

import com.seltatra.firebase.FirebaseConfigClient;
import com.seltatra.remoteconfig.RemoteConfigClient;

public class TrackerHolder {
    private static FirebaseConfigClient tracker=null;
    public static RemoteConfigClient getTracker(){
        if(tracker==null){
            synchronized (TrackerHolder.class){
                if(tracker==null){
                    tracker=new FirebaseConfigClient();
                }
            }
        }
        return tracker;
    }
}
