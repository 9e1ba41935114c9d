/*
 * Reads an Android system property by reflection on the non-public
 * android.os.SystemProperties.get(key, def). Falls back to def when the lookup or the call fails,
 * or when the value is null or empty.
 */
package com.selnonex.gochess.utils;

import java.lang.reflect.Method;

/**
 * 通过反射读取系统属性，读取失败或为空时返回默认值
 */
public class SystemProperties {

    public static String get(String key, String def) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            // The receiver is null because get is a static method.
            String value = (String) get.invoke(null, key, def);
            return value == null || value.isEmpty() ? def : value;
        } catch (Exception e) {
            return def;
        }
    }
}
