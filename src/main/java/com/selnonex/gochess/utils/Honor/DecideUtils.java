/*
 * Decides whether the device is a new Honor device, meaning one whose manufacturer is Honor and
 * which reports no EMUI version. The EMUI version is read from a system property through
 * reflection. getDevice keeps one lazily created instance and routes every call through it.
 */
package com.selnonex.gochess.utils.Honor;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 文件描述：依据设备判断，与广告加载没有关系
 */

public class DecideUtils {

    /**
     * Created on the first getDevice call and reused after that; it holds no fields, so reusing it
     * only saves allocations.
     */
    private static DecideUtils device;

    /**
     * 是否是荣耀新设备
     *
     * @return 荣耀新设备是true，反之false。
     */
    public static boolean getDevice() {
        if (device == null) {
            device = new DecideUtils();
        }
        return device.isHonorNewDevice();
    }

    /**
     * 是否是荣耀新设备（厂商为荣耀且没有EMUI版本号）
     *
     * @return 是荣耀新设备是true，反之false。
     */
    private boolean isHonorNewDevice() {
        // A non-Honor manufacturer always gives false; an Honor device gives true only when the
        // EMUI property reads empty.
        return isHonorDevice() && !isHonorOldDevice();
    }

    private boolean isHonorDevice() {
        // The comparison ignores case, so "HONOR", "Honor" and "honor" all match.
        return Build.MANUFACTURER.equalsIgnoreCase("HONOR");
    }

    private boolean isHonorOldDevice() {
        // TextUtils.isEmpty treats both null and "" as empty, so a failed lookup counts as having
        // no EMUI version.
        return isHonorDevice() && !TextUtils.isEmpty(getBuildVersion("ro.build.version.emui"));
    }

    /**
     * Calls the hidden static SystemProperties.get(String) through reflection, so the object
     * passed to invoke is ignored. Any exception is logged and the initial empty string is
     * returned, so callers can't tell a missing property from a failed lookup.
     */
    public static String getBuildVersion(String key) {
        String version = "";
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);
            version = (String) get.invoke(c, key);
        } catch (ClassNotFoundException e) {
            Log.e("HONOR", "getBuildVersion ClassNotFoundException" + e.getMessage());

        } catch (NoSuchMethodException e) {
            Log.e("HONOR", "getBuildVersion NoSuchMethodException" + e.getMessage());
        } catch (IllegalAccessException e) {
            Log.e("HONOR", "getBuildVersion IllegalAccessException" + e.getMessage());

        } catch (InvocationTargetException e) {
            Log.e("HONOR", "getBuildVersion InvocationTargetException" + e.getMessage());

        } catch (Exception e) {
            Log.e("HONOR", "getBuildVersion Exception" + e.getMessage());

        }
        // Logs every result, including the value returned after a caught failure.
        Log.i("HONOR", "getBuildVersion: " + version);
        return version;
    }



}
