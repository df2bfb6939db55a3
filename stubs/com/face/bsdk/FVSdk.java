// Stand-in for the liveness vendor's SDK (com.face.bsdk.FVSdk): only the two enums LivingComponent uses.
package com.face.bsdk;

public class FVSdk {

    // the actions a liveness check can ask for
    public enum FVLivingType {
        FVLivingBlink, FVLivingMouth, FVLivingNod, FVLivingShake
    }

    // strictness: how many actions are asked for when LivingComponent gives no count (3, 2, 1)
    public enum FVSafeMode {
        FVSafeHighMode, FVSafeMiddleMode, FVSafeLowMode
    }
}
