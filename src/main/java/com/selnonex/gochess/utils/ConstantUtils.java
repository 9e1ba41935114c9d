package com.selnonex.gochess.utils;

/**
 * 全局常量
 */
public class ConstantUtils {

    //设备厂商（小写），MainActivity 首次启动时读取
    public static String device;
}
