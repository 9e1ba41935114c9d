package com.selnonex.gochess.utils;

import android.content.Context;

/**
 * 读取 assets 里的 json 文件（Android 默认编码即 UTF-8）
 */
public class LocalJson {

    public static String getJson(String fileName, Context context) {
        return LocalJsonUTF8.getJson(fileName, context);
    }
}
