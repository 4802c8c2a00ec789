// Replacement for dkzwm's SmoothRefreshLayout: a plain FrameLayout (no stretch effect) keeping the settings it is given.
package me.dkzwm.widget.srl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

/**
 * Setters only store values; unlike the library's, none changes refresh, load-more or spring-back
 * behaviour.
 */
public class SmoothRefreshLayout extends FrameLayout {
    private boolean disableLoadMore;
    private int mode;
    private int durationToClose;
    private Interpolator springBackInterpolator;

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisableLoadMore(boolean disable) {
        disableLoadMore = disable;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setDurationToClose(int duration) {
        durationToClose = duration;
    }

    public void setSpringBackInterpolator(Interpolator interpolator) {
        springBackInterpolator = interpolator;
    }
}
