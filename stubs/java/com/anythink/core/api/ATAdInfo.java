// Stand-in for the TopOn (AnyThink) shown-ad info type: the ad stand-in never shows an ad, so it holds nothing.
package com.anythink.core.api;

public class ATAdInfo {
}
