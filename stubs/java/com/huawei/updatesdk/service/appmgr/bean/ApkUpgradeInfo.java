/* Stand-in for the Huawei update SDK's new-version info (see com.huawei.hms.jos.JosApps). */
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
}
