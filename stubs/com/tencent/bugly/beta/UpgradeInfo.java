// Stand-in for Tencent Bugly's com.tencent.bugly.beta.UpgradeInfo (crashreport_upgrade): the fields this app reads.
package com.tencent.bugly.beta;

public class UpgradeInfo {
    public String newFeature;
    public String apkMd5;
    public String apkUrl;
    public int upgradeType;
    public int versionCode;
}
