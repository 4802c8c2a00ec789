// Stand-in for the TopOn (AnyThink) splash dismiss extra info type: holds nothing.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
