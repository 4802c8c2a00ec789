// Stand-in for the old com.dueeeke DKPlayer StandardVideoController: the served xyz.doikki one under the old name.
package com.dueeeke.videocontroller;

import android.content.Context;

public class StandardVideoController extends xyz.doikki.videocontroller.StandardVideoController {
    public StandardVideoController(Context context) {
        super(context);
    }
}
