/*
 * Gathers device and network identifiers from Build, Settings.Secure, TelephonyManager and
 * NetworkInterface, each through its own static method. Identifier getters return null where a
 * value is missing or fails its format check. getImei and getMeid fall back to getDeviceId when
 * the API 26 TelephonyManager calls are unavailable or return null. Telephony methods suppress the
 * permission lint check, and hasPhoneStatePermission lets callers test READ_PHONE_STATE
 * beforehand. formatMac and parseMac convert between colon-separated hex text and raw bytes.
 */
package com.seltatra.commons.lazy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileFilter;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DeviceInfo {
    private static final int DEFAULT_CPU_COUNT = 4;
    /**
     * Accepts names made of 'cpu' followed only by characters with codes 48 to 57; a bare 'cpu'
     * also passes because the loop then checks nothing.
     */
    private static final FileFilter CPU_DIR_FILTER = new FileFilter() {
        public boolean accept(File pathname) {
            String path = pathname.getName();
            if (!path.startsWith("cpu")) {
                return false;
            } else {
                for(int i = 3; i < path.length(); ++i) {
                    if (path.charAt(i) < 48 || path.charAt(i) > 57) {
                        return false;
                    }
                }

                return true;
            }
        }
    };

    @SuppressLint({"HardwareIds"})
    public static String getSerial() {
        String serial = Build.SERIAL;
        // Build.SERIAL is dropped when null or 'unknown' in any letter case.
        return !isValidSerial(serial) ? null : serial;
    }

    @SuppressLint({"HardwareIds"})
    public static String getAndroidId(Context ctx) {
        return Settings.Secure.getString(ctx.getContentResolver(), "android_id");
    }

    public static String getWifiMacAddress() {
        try {
            // Collections.list throws if getNetworkInterfaces gives null; the catch below turns
            // that into null.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            Iterator iterator = interfaces.iterator();

            while(true) {
                NetworkInterface nif;
                do {
                    if (!iterator.hasNext()) {
                        return null;
                    }

                    nif = (NetworkInterface)iterator.next();
                } while(!nif.getName().equalsIgnoreCase("wlan0"));

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return null;
                }

                return formatMac(macBytes);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getBluetoothAddressUpper(Context ctx) {
        String address = getBluetoothAddress(ctx);
        // Uppercases only non-null addresses; a null address passes through unchanged.
        return address != null ? address.toUpperCase() : address;
    }

    public static String getBluetoothAddress(Context ctx) {
        return Settings.Secure.getString(ctx.getContentResolver(), "bluetooth_address");
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId(Context ctx) {
        TelephonyManager tm = getTelephonyManager(ctx);
        return tm.getDeviceId();
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context ctx) {
        String imei = null;
        // getImei exists only from API 26; earlier levels go straight to the device id fallback.
        if (Build.VERSION.SDK_INT >= 26) {
            imei = getTelephonyManager(ctx).getImei();
        }

        // Fall back to the device id when it looks like an IMEI
        if (imei == null) {
            String deviceId = getDeviceId(ctx);
            if (isValidImei(deviceId)) {
                imei = deviceId;
            }
        }

        // A value from getImei that fails isValidImei is discarded, so the result is either null
        // or a valid IMEI.
        return imei != null && !isValidImei(imei) ? null : imei;
    }

    @SuppressLint({"MissingPermission"})
    public static String getMeid(Context ctx) {
        String meid = null;
        if (Build.VERSION.SDK_INT >= 26) {
            meid = getTelephonyManager(ctx).getMeid();
        }

        // Fall back to the device id when it looks like a MEID rather than an IMEI
        if (meid == null) {
            String deviceId = getDeviceId(ctx);
            // A device id that passes the IMEI check is left to getImei, so one id never counts as
            // both IMEI and MEID.
            if (!isValidImei(deviceId) && isValidMeid(deviceId)) {
                meid = deviceId;
            }
        }

        // Same final check as getImei, against the MEID format.
        return meid != null && !isValidMeid(meid) ? null : meid;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSimSerial(Context ctx) {
        TelephonyManager tm = getTelephonyManager(ctx);
        return tm.getSimSerialNumber();
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImsi(Context ctx) {
        TelephonyManager tm = getTelephonyManager(ctx);
        return tm.getSubscriberId();
    }

    public static int getCpuCount() {
        // 4 is kept when listing fails: listFiles returns null for a missing or unreadable
        // directory, and the resulting NullPointerException is caught.
        int result = 4;

        try {
            File[] files = (new File("/sys/devices/system/cpu/")).listFiles(CPU_DIR_FILTER);
            result = files.length;
        } catch (SecurityException e) {
        } catch (NullPointerException e) {
        }

        return result;
    }

    private static TelephonyManager getTelephonyManager(Context ctx) {
        return (TelephonyManager)ctx.getSystemService("phone");
    }

    public static boolean hasPhoneStatePermission(Context ctx) {
        int perm = ContextCompat.checkSelfPermission(ctx, "android.permission.READ_PHONE_STATE");
        // 0 equals PackageManager.PERMISSION_GRANTED.
        return perm == 0;
    }

    public static boolean isValidSerial(String serial) {
        return serial != null && !serial.equalsIgnoreCase("unknown");
    }

    public static boolean isValidImei(String imei) {
        // Requires both the IdFormat match and at least 15 characters.
        return IdFormat.matchesImei(imei) && imei.length() >= 15;
    }

    public static boolean isValidMeid(String meid) {
        return IdFormat.matchesMeid(meid);
    }

    public static String formatMac(byte[] macBytes) {
        StringBuilder buf = new StringBuilder();
        int length = macBytes.length;

        for(int i = 0; i < length; ++i) {
            byte mac = macBytes[i];
            // %02X pads each byte to two uppercase hex digits, mapping negative bytes to 80 to FF;
            // {0x0A, -1} becomes 0A:FF once the trailing colon is removed.
            buf.append(String.format("%02X:", mac));
        }

        // Guards the trim so an empty array gives an empty string.
        if (buf.length() > 0) {
            buf.deleteCharAt(buf.length() - 1);
        }

        return buf.toString();
    }

    public static byte[] parseMac(String s) {
        List<Byte> bytes = new ArrayList(6);
        String[] macStr = s.split(":");
        int count = macStr.length;

        int i;
        for(i = 0; i < count; ++i) {
            String ss = macStr[i];
            // Each part is parsed as hex and masked to its low byte: 0A:FF gives {10, -1}; non-hex
            // or empty parts throw NumberFormatException.
            bytes.add((byte)(Integer.valueOf(ss, 16) & 255));
        }

        byte[] r = new byte[bytes.size()];

        for(i = 0; i < bytes.size(); ++i) {
            r[i] = bytes.get(i);
        }

        return r;
    }
}
