// Stand-in for the TopOn (AnyThink) ad SDK entry point: ad stand-in, there is no ad network to set up.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    public static void setPersonalizedAdStatus(int status) {
    }

    public static void init(Context context, String appId, String appKey) {
    }
}
