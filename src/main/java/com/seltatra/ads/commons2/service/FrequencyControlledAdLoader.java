/*
 * Gates each ad request with a frequency rule from the subclass, then loads through a fresh
 * PriorityAdLoader and forwards its callbacks to the caller. A loaded ad is wrapped so that
 * showing it records the show. Show history is kept in private SharedPreferences under keys
 * suffixed with the concrete class's simple name, so each subclass has its own last-show time and
 * daily count. init must run first, since it sets the context and preferences the other methods
 * rely on.
 */
package com.seltatra.ads.commons2.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.Pair;

import com.seltatra.ads.commons2.adapter.NoAdPreferences;
import com.seltatra.ads.commons2.common.AdListener;
import com.seltatra.ads.commons2.common.AdProvider;
import com.seltatra.ads.commons2.loader.PriorityAdLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public abstract class FrequencyControlledAdLoader implements AdRequester {
    private static final String TAG = "b";
    private SharedPreferences prefs;

    private static final String PREFERENCE_NAME = "ad_preference_name";
    private static final String KEY_LAST_SHOW_TIME = "last_time_app_ad_show";
    private static final String KEY_DAILY_COUNT = "last_day_show_ad_count";
    private String mTimestampAdShownTag;
    private String mCountAdShownTag;
    private PriorityAdLoader priorityLoader;
    protected Context context;
    private int mLoadCount = 0;
    /**
     * Counts shows made through ads loaded by this instance. It is not persisted, so it starts
     * again at zero with each new instance.
     */
    private int mShownCount = 0;

    public void init(Context context) {
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        mTimestampAdShownTag = KEY_LAST_SHOW_TIME + "-" + this.getClass().getSimpleName();
        mCountAdShownTag = KEY_DAILY_COUNT + "-" + this.getClass().getSimpleName();
        Log.d(TAG, "mTimestampAdShownTag=" + mTimestampAdShownTag + "; mCountAdShownTag=" + mCountAdShownTag);
    }

    public long getLastShownTime() {
        return this.prefs.getLong(mTimestampAdShownTag, 0);
    }

    public void setLastShownTime(long time) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(mTimestampAdShownTag, time);
        editor.apply();
        editor.commit();
    }

    /**
     * Reads the stored "date:count" string and returns the count only when its date, formatted as
     * yyyy-MM-dd in the default time zone, matches the day of time. A missing, malformed or
     * other-day entry yields 0, and a non-numeric count throws NumberFormatException.
     */
    public int getDailyShownCount(long time) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String date = df.format(time);
        String countStr = prefs.getString(mCountAdShownTag, "");
        if (countStr == null || TextUtils.isEmpty(countStr)) {
            return 0;
        }
        String[] tokens = countStr.split(":");
        if (tokens == null || tokens.length != 2) {
            return 0;
        }
        if (date.equalsIgnoreCase(tokens[0].trim())) {
            return Integer.valueOf(tokens[1].trim());
        }
        return 0;
    }

    /**
     * Rewrites the entry as the day of time plus the incremented count. The first show on a new
     * day therefore stores 1, because the older day's value reads as 0.
     */
    public void incrementDailyShownCount(long time) {
        int count = getDailyShownCount(time);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String date = df.format(time);
        String countStr = date + ":" + (count + 1);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(mCountAdShownTag, countStr);
        editor.apply();
        editor.commit();
    }

    /**
     * Returns false when NoAdPreferences.isNoAds reports true for the context. Otherwise the rule
     * has the form "kind:value". With no rule, a rule without exactly one colon, or an unknown
     * kind, a request passes only while mShownCount is still 0.
     */
    private boolean isFrequencyAllowed() {
        if (NoAdPreferences.isNoAds(context)) {
            Log.d(TAG, "user have subscribe remove all ads");
            return false;
        }
        Log.d(TAG, "user have not subscribe remove all ads");
        String frequency = getFrequencyRule();
        Log.d(TAG, "frequency: " + frequency);
        if (frequency == null || TextUtils.isEmpty(frequency)) {
            return mShownCount == 0;
        }
        String[] tokens = frequency.split(":");
        if (tokens.length != 2) {
            return mShownCount == 0;
        }

        long now = System.currentTimeMillis();

        // "d:N" caps shows per calendar day, and a day with no recorded show starts a fresh
        // allowance. For example, with "d:3" and two shows recorded today, 2 < 3 passes, while
        // after the third show the next request is refused.
        if (tokens[0].trim().equalsIgnoreCase("d")) {
            int dailyCount = Integer.parseInt(tokens[1].trim());
            long lastShownTime = this.getLastShownTime();
            if (lastShownTime == 0 || !DateUtils.isToday(lastShownTime)) {
                return true;
            } else {
                int count = this.getDailyShownCount(lastShownTime);
                return count < dailyCount;
            }
        } else if (tokens[0].trim().equalsIgnoreCase("h")) {
            int diff = Integer.parseInt(tokens[1].trim());
            long lastShownTime = this.getLastShownTime();
            if (lastShownTime == 0) {
                return true;
            } else {
                // Hours are whole hours from integer division, and the comparison is strict. With
                // "h:2", 2 h 59 min since the last show gives 2, which is not above 2, so requests
                // are refused until 3 h have passed.
                long diffInMillisec = now - lastShownTime;
                long diffInSec = diffInMillisec / 1000L;
                long diffInHours = diffInSec / 3600L;
                long diffInDays = diffInHours / 24;
                return diffInHours > diff;
            }
        } else if (tokens[0].trim().equalsIgnoreCase("t")) {
            // mLoadCount was already incremented, so with "t:3" requests 3, 6 and 9 pass, as does
            // any request before the first show. A value of 0 makes the modulo throw
            // ArithmeticException.
            int interval = Integer.parseInt(tokens[1].trim());
            Log.d(TAG, "interval: " + interval + "; mLoadCount=" + mLoadCount);
            if ((mLoadCount % interval) == 0 || mShownCount == 0) {
                return true;
            } else {
                return false;
            }
        } else {
            return mShownCount == 0;
        }
    }

    @Override
    public void requestAd(Object ipctoken, AdListener clientListener) {
        ArrayList<Pair<String, String>> configs = getAdConfigs();
        if (configs == null || configs.isEmpty()) {
            if (clientListener != null) {
                clientListener.onAdLoadCanceled();
            }
            return;
        }
        // Counted before the frequency check, so refused requests still advance the "t" rule's
        // counter.
        this.mLoadCount++;
        if (!this.isFrequencyAllowed()) {
            Log.d(TAG, "cancel load ad. frequency control");
            if (clientListener != null) {
                clientListener.onAdLoadCanceled();
            }
            return;
        }
        // A new PriorityAdLoader is created per request, because each loader instance runs its
        // load only once.
        priorityLoader = new PriorityAdLoader();
        priorityLoader.load(context, ipctoken, configs, new AdListener() {

            @Override
            public void onAdClosed() {
                if (clientListener != null) {
                    clientListener.onAdClosed();
                }
            }

            @Override
            public void onAdLoaded(Object ad) {
                IPCAdWrapper wrapper = new IPCAdWrapper(ad);
                if (clientListener != null) {
                    clientListener.onAdLoaded(wrapper);
                }
            }

            @Override
            public void onAdLoadFailed(Object error) {
                if (clientListener != null) {
                    clientListener.onAdLoadFailed(error);
                }
            }

            @Override
            public void onAdLoadCanceled() {
                if (clientListener != null) {
                    clientListener.onAdLoadCanceled();
                }
            }

            @Override
            public void onAdOpened() {
                if (clientListener != null) {
                    clientListener.onAdOpened();
                }
            }

            @Override
            public void onAdClicked() {
                if (clientListener != null) {
                    clientListener.onAdClicked();
                }
            }

            @Override
            public void onError(Object arg) {
                if (clientListener != null) {
                    clientListener.onError(arg);
                }
            }

            @Override
            public void onAdImpression() {
                if (clientListener != null) {
                    clientListener.onAdImpression();
                }
            }
            
        });
    }

    // Counts a show against the frequency rule before delegating to the loaded ad.
    private class IPCAdWrapper implements AdProvider {
        AdProvider loadedAd;

        public IPCAdWrapper(Object ad) {
            loadedAd = (AdProvider) ad;
        }

        @Override
        public void loadAd(Context context, AdListener listener) {
            //we should not be here
        }

        @Override
        public void showAd(Context context, Object ipctoken) {
            // Records the show in memory and in the persisted daily count and timestamp before
            // delegating, so the show is counted even if the underlying showAd throws.
            mShownCount++;
            long now = System.currentTimeMillis();
            incrementDailyShownCount(now);
            setLastShownTime(now);
            loadedAd.showAd(context, ipctoken);
        }

        @Override
        public Object getAd() {
            return this.loadedAd.getAd();
        }

    }

}
