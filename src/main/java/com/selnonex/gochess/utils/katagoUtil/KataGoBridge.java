/*
 * Static JNI entry points into the native katago_jni library. The static initializer loads the
 * library when the class is first initialized, so the native methods are bound before any of them
 * runs.
 */
package com.selnonex.gochess.utils.katagoUtil;

public class KataGoBridge {

    // 加载名为 libkatago_jni.so 的动态链接库
    static {
        System.loadLibrary("katago_jni");
    }

    // 启动 KataGo 引擎，返回是否成功
    public static native boolean startEngine(String modelPath, String configPath, String extraArgs);

    // 向 KataGo 引擎发送指令，返回引擎的响应字符串
    public static native String sendCommand(String command);

    // 关闭 KataGo 引擎，返回是否成功
    public static native boolean stopEngine();

    public static native boolean isRunning();

}
