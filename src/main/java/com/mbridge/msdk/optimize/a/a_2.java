/*
 * Binds to an external service by intent action and package, reads two values from it through the
 * binder wrapper made by c.a.a, and reports them to a callback. connect stores the callback and
 * starts the bind. The inner connection reports either the two values or an error message, and its
 * finally block unbinds and clears service, context and callback. Because context is null after
 * that, later connect calls on the same instance bind nothing.
 */
package com.mbridge.msdk.optimize.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

public final class a_2 {

    /** 华为OAID服务连接 */
    private ServiceConnection connection;

    /** 回调接口 */
    private b_2 callback;

    /** 上下文对象 */
    private Context context;

    /** 连接服务对象 */
    private c service;

    public a_2(Context context) {
        this.context = context;
    }

    /**
     * 连接OAID服务
     */
    public final void connect(b_2 callback) {
        // A null callback returns at once, so no binding is made.
        if (callback == null) {
            return;
        }
        // Any Throwable from bindService is swallowed, and the callback is not told.
        try {
            this.callback = callback;
            // With a null context nothing is bound, and the callback is never called.
            if (context != null) {
                connection = new OpenIdServiceConnection();
                Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
                intent.setPackage("com.huawei.hwid");
                context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            }
        } catch (Throwable e) {
            // ignoring
        }
    }

    /**
     * 华为OAID服务连接
     */
    private final class OpenIdServiceConnection implements ServiceConnection {

        @Override
        public final void onServiceConnected(ComponentName name, IBinder binder) {
            a_2.this.service = c.a.a(binder);
            if (a_2.this.service != null) {
                try {
                    if (callback != null) {
                        // Both values are read before the callback runs, so a failure in either
                        // one sends only the error path.
                        callback.a(a_2.this.service.a(), a_2.this.service.b());
                    }

                } catch (RemoteException e) {
                    // Both error paths pass only the exception message, which may be null.
                    if (callback != null) {
                        callback.a(e.getMessage());
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.a(e.getMessage());
                    }
                } finally {
                    // Runs after success and after either error, so each connection is used for a
                    // single read.
                    if (context != null && connection != null) {
                        context.unbindService(connection);
                        a_2.this.service = null;
                        context = null;
                        callback = null;
                    }
                }
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            // Only the service is dropped here; context and callback stay as they were.
            a_2.this.service = null;
        }
    }

}
