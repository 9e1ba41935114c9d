/*
 * Null-safe emptiness test: true for null or zero length, false for whitespace such as " ".
 */
package com.selnonex.gochess.utils;

/**
 * 判空工具
 */
public class EmptyUtils {

    //null 或空字符串都算空
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
