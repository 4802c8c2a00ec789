package com.oblatia.iphone;

import android.app.Activity;
import android.app.Application;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.oblatia.iphone.comm.db.entity.dao.DaoMaster;
import com.oblatia.iphone.comm.db.entity.dao.DaoSession;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * Application: opens the records database before anything uses DBUtil and keeps the current main
 * activity. SDKs that need the user's consent start in initConfig, after YsDialog agrees.
 */
public class App extends Application {

    /**
     * The running MainActivity; MainActivity assigns itself on start.
     */
    public static Activity instance;
    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "records.db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Called once the privacy dialog is accepted.
     */
    public static void initConfig() {
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    /**
     * Closes every open activity of the app.
     */
    public static void exitAPP() {
        ActivityUtils.finishAllActivities();
        instance = null;
    }
}
