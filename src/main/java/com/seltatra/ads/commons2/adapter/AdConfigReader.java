/*
 * Reads ad placement settings from one remote-config string holding a JSON object keyed by
 * placement name. Each placement is an object with an ads array and an optional frequency. Each
 * ads entry joins network, ad type and ad unit with "->", and the first two are mapped through a
 * fixed table to an implementation class name. Missing data or parse failures fall back to the
 * caller's default, an empty string, or a default int.
 */
package com.seltatra.ads.commons2.adapter;

import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads ad settings from the remote configuration
 *
 */
public class AdConfigReader {
    /**
     * Remote-config key whose value is the whole JSON document for all placements.
     */
    public static final String AD_CONFIGS_KEY = "ad_configs";

    /**
     * Placement names used as top-level keys inside that document.
     */
    public static final String OPEN_APP_SPLASH_AD = "OPEN_APP_SPLASH_AD";
    public static final String RESUME_APP_SPLASH_AD = "RESUME_APP_SPLASH_AD";
    public static final String MAIN_BOARD_CARD_AD = "MAIN_BOARD_CARD_AD";
    public static final String GALLERY_MAIN_BOARD_BANNER_AD = "GALLERY_MAIN_BOARD_BANNER_AD";
    public static final String OPEN_ALBUM_AD = "OPEN_ALBUM_AD";
    public static final String IMPORT_APP_INTERSTITIAL_AD_CONFIG = "IMPORT_APP_INTERSTITIAL_AD_CONFIG";
    public static final String MAIN_BOARD_BANNER_AD = "MAIN_BOARD_BANNER_AD";
    public static final String OPEN_GUEST_APP_AD = "OPEN_GUEST_APP_AD";
    public static final String IMPORT_VIDEO_PHOTO_AD = "IMPORT_VIDEO_PHOTO_AD";

    public static final String ADS_KEY = "ads";
    public static final String FREQUENCY_KEY = "frequency";
    private static final String TAG = "a";
    /**
     * ad_configs: {
     * [key]: {
     * ads: [
     * // {ad network}->{ad type}->{ad id}
     * "admob->splash_interstitial_ad->ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
     * ]
     * }
     * }
     */
    private static final HashMap<String, HashMap<String, String>> adClassMap = new HashMap<String, HashMap<String, String>>() {{
        // Maps network key to ad-type key to implementation class name; only combinations listed
        // here survive readAdList. Two ad types of this first network share one class.
        put("admob", new HashMap<String, String>() {{
            put("splash_native_ad", "com.seltatra.ads.admob2.AdAdmobNativeInterstitial");
            put("timed_close_native_interstitial_ad", "com.seltatra.ads.admob2.AdAdmobNativeInterstitialV2");
            put("splash_interstitial_ad", "com.seltatra.ads.admob2.AdAdmobInterstitial");
            put("main_board_native_card_ad", "com.seltatra.ads.admob2.AdAdmobCardNative");
            put("banner_ad", "com.seltatra.ads.admob2.AdAdmobBanner");
            put("open_guest_app_interstitial_ad", "com.seltatra.ads.admob2.AdAdmobInterstitial");

        }});
        put("facebook", new HashMap<String, String>() {{
            put("splash_interstitial_ad", "com.seltatra.ads.facebook.AdFacebookInterstitial");
        }});
        put("inmobi", new HashMap<String, String>() {{
            put("splash_interstitial_ad", "com.seltatra.ads.inmobi2.AdInmobiInterstitial");
        }});

    }};

    /**
     * Returns (class name, ad unit) pairs in array order. An entry with three parts whose first
     * two appear in the table becomes (mapped class, third part). An entry such as "a->b" with two
     * parts, or one with an unlisted type, is skipped silently. If the placement exists but every
     * entry is skipped, the result is an empty list, not defaultAds.
     */
    public ArrayList<Pair<String, String>> readAdList(String key, ArrayList<Pair<String, String>> defaultAds) {
        try {
            ArrayList<Pair<String, String>> configs = new ArrayList<>();
            String adConfigsString = com.seltatra.remoteconfig.RemoteConfigManager.getInstance().getClient().getString(AD_CONFIGS_KEY);
            JSONObject adConfigs = null;
            // A null or empty string means no config value is available, which leads to defaultAds
            // below.
            if (adConfigsString != null && !TextUtils.isEmpty(adConfigsString)) {
                adConfigs = new JSONObject(adConfigsString);
            }
            if (adConfigs != null && adConfigs.has(key)) {
                JSONObject config = adConfigs.getJSONObject(key);
                if (config != null) {
                    configs = new ArrayList<>();
                    // getJSONArray throws when ads is missing; the catch below then returns
                    // defaultAds.
                    JSONArray jsonAds = config.getJSONArray(ADS_KEY);
                    for (int i = 0; i < jsonAds.length(); i++) {
                        String ad = jsonAds.getString(i);
                        // Splits on the literal arrow, so an ad unit that contains "->" produces
                        // more than three parts and is dropped.
                        String[] adInfo = ad.split("->");
                        if (adInfo.length == 3&&adClassMap.containsKey(adInfo[0])&&adClassMap.get(adInfo[0]).containsKey(adInfo[1])) {
                            String adClass = adClassMap.get(adInfo[0]).get(adInfo[1]);
                            String adUnit = adInfo[2];
                            configs.add(new Pair<>(adClass, adUnit));
                        }
                    }
                } else {
                    configs = defaultAds;
                }
            } else {
                configs = defaultAds;
            }
            return configs;
        } catch (Exception e) {
            return defaultAds;
        }
    }

    /**
     * Returns the placement's frequency as a string, or "" when there is no config, the placement
     * has no frequency, or parsing fails.
     */
    public String readFrequency(String key) {
        try {
            String adConfigsString = com.seltatra.remoteconfig.RemoteConfigManager.getInstance().getClient().getString(AD_CONFIGS_KEY);
            JSONObject adConfigs = null;
            if (adConfigsString != null && !TextUtils.isEmpty(adConfigsString)) {
                adConfigs = new JSONObject(adConfigsString);
            }
            JSONObject config = null;
            if (adConfigs != null) {
                // getJSONObject throws for a missing placement; the catch then returns "", just as
                // for a missing frequency.
                config = adConfigs.getJSONObject(key);
            }
            if (config != null && config.has(FREQUENCY_KEY)) {
                return config.getString(FREQUENCY_KEY);
            } else {
                return "";
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Reads a top-level remote-config value and parses it as a decimal int: "3" gives 3, while
     * "3.5", "" or null give defaultValue.
     */
    public int readIntConfig(String key, int defaultValue) {
        String value = "";
        try {
            value = com.seltatra.remoteconfig.RemoteConfigManager.getInstance().getClient().getString(key);
            if (value != null && !TextUtils.isEmpty(value)) {
                return Integer.valueOf(value).intValue();
            } else {
                return defaultValue;
            }
        } catch (Throwable e) {
            return defaultValue;
        }
    }

}
