// Stand-in for the TopOn (AnyThink) app-download listener type: no ad is shown, so nothing is downloaded.
package com.anythink.china.api;

public interface ATAppDownloadListener {
}
