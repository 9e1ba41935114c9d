/*
 * Reads a whole asset file into memory in 4 KB chunks and decodes it as UTF-8. Returns an empty
 * string when the asset cannot be opened or read.
 */
package com.selnonex.gochess.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 按 UTF-8 读取 assets 里的 json 文件，读取失败返回空串
 */
public class LocalJsonUTF8 {

    public static String getJson(String fileName, Context context) {
        // try-with-resources closes the stream on both the success and the failure paths.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding once at the end keeps any multi-byte character that is split across two
            // chunks intact.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
