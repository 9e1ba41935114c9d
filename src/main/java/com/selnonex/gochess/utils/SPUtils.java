/*
 * Thin pass-through that returns utilcode's default SPUtils instance under this package's name.
 */
package com.selnonex.gochess.utils;

/**
 * 本地存储：交给 utilcode 的 SPUtils
 */
public class SPUtils {

    public static com.blankj.utilcode.util.SPUtils getInstance() {
        return com.blankj.utilcode.util.SPUtils.getInstance();
    }
}
