// Stand-in for Mob's com.mob.MobSDK (not served by the registry): records nothing; there is no Mob
// service to tell that the user accepted the privacy policy.
package com.mob;

public class MobSDK {

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
    }
}
