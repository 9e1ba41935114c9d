/*
 * Keeps a process-wide list of live activities. The Application registers lifecycle callbacks when
 * it is created: each activity is added when it is created and removed when it is destroyed.
 * exitAPP then finishes every activity still in the list in one call.
 */
package com.selnonex.gochess;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：记录打开的页面，exitAPP 时全部关闭
 */
public class App extends Application {

    /**
     * Static so that exitAPP can reach it without the Application instance; it is filled and
     * emptied only by the callbacks registered in onCreate and by exitAPP.
     */
    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered once for the whole process, so activities created before this point are never
        // tracked.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    //退出应用：关闭所有页面
    public static void exitAPP() {
        // Walks a copy, so removals made by onActivityDestroyed can never change the list being
        // walked.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Emptied at once; when the destroy callbacks come later, remove finds nothing and simply
        // returns false.
        activities.clear();
    }
}
