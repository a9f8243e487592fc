package com.quavibex.xqzg.kapadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device ids (IMEI/MEID) and subscriber ids (IMSI) of the phone's SIM slots. The
 * caller checks READ_PHONE_STATE first; a platform that refuses the call throws, and the caller
 * treats that as no ids.
 */
@SuppressLint({"MissingPermission", "HardwareIds"})
public class DeviceInfoProvider {

    private static DeviceInfoProvider instance;

    public static synchronized DeviceInfoProvider getInstance() {
        if (instance == null) {
            instance = new DeviceInfoProvider();
        }
        return instance;
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static int slotCount(TelephonyManager tm) {
        // getPhoneCount exists from API 23 (M); earlier platforms are read as one slot.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? tm.getPhoneCount() : 1;
    }

    private static String[] toArray(List<String> ids) {
        // An empty list becomes null, not an empty array; callers test for null.
        return ids.isEmpty() ? null : ids.toArray(new String[ids.size()]);
    }

    /** One device id per SIM slot. */
    public String[] getDeviceIds(Context context) {
        TelephonyManager tm = telephony(context);
        List<String> ids = new ArrayList<>();
        int count = slotCount(tm);
        for (int slot = 0; slot < count; slot++) {
            // The per-slot getDeviceId(int) exists from API 23; earlier, the single call is used.
            String id = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? tm.getDeviceId(slot) : tm.getDeviceId();
            // Empty ids and duplicates are dropped, e.g. two slots reporting the same id give one
            // entry.
            if (!TextUtils.isEmpty(id) && !ids.contains(id)) {
                ids.add(id);
            }
        }
        return toArray(ids);
    }

    /** The default slot's device id only. */
    public String[] getDeviceIdsAlt(Context context) {
        String id = telephony(context).getDeviceId();
        // No id gives null rather than an empty array, matching getDeviceIds.
        return TextUtils.isEmpty(id) ? null : new String[]{id};
    }

    /** The subscriber id of the default data SIM. */
    public String[] getSubscriberIds(Context context) {
        String id = telephony(context).getSubscriberId();
        return TextUtils.isEmpty(id) ? null : new String[]{id};
    }

    /** The subscriber id read through the default slot's SIM operator record. */
    public String[] getSubscriberIdsAlt(Context context) {
        TelephonyManager tm = telephony(context);
        String id = tm.getSubscriberId();
        if (TextUtils.isEmpty(id)) {
            // Without an IMSI, falls back to the SIM operator code (MCC+MNC), which is shorter
            // than an IMSI.
            id = tm.getSimOperator();
        }
        return TextUtils.isEmpty(id) ? null : new String[]{id};
    }
}
