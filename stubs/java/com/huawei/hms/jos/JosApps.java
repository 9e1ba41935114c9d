/*
 * Stand-in for Huawei's app update SDK, which no registry here serves: only the calls the app
 * makes. There is no app store here, so an update check always reports no new version.
 */
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class JosApps {

    public static AppUpdateClient getAppUpdateClient(Context context) {
        return new AppUpdateClient();
    }

    public static class AppUpdateClient {

        public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
            callBack.onUpdateInfo(new Intent());
        }

        public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean isForceUpdate) {
        }
    }
}
