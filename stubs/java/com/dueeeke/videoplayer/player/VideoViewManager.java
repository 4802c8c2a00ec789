// Stand-in for the old com.dueeeke DKPlayer VideoViewManager: hands on to the served xyz.doikki one (which can't be extended).
package com.dueeeke.videoplayer.player;

public class VideoViewManager {
    private static final VideoViewManager INSTANCE = new VideoViewManager();

    private VideoViewManager() {
    }

    public static VideoViewManager instance() {
        return INSTANCE;
    }

    public void releaseByTag(String tag) {
        xyz.doikki.videoplayer.player.VideoViewManager.instance().releaseByTag(tag);
    }

    public void releaseByTag(String tag, boolean isRemoveFromManager) {
        xyz.doikki.videoplayer.player.VideoViewManager.instance().releaseByTag(tag, isRemoveFromManager);
    }
}
