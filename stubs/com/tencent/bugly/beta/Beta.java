// Stand-in for Tencent Bugly's upgrade entry point com.tencent.bugly.beta.Beta (crashreport_upgrade). It asks
// no server: an upgrade exists only once a test publishes one, and a patch download is only counted.
package com.tencent.bugly.beta;

public class Beta {
    private static UpgradeInfo upgradeInfo;

    // How many times downloadPatch was asked; a test reads it.
    public static int downloadPatchCalls;

    public static UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    // A test's own call: publishes an upgrade (null withdraws it).
    public static void publishUpgradeInfo(UpgradeInfo info) {
        upgradeInfo = info;
    }

    public static void downloadPatch() {
        downloadPatchCalls++;
    }
}
