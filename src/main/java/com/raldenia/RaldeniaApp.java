/*
 * Sets up app-wide services once when the process starts: analytics, Realm storage, the utility
 * library, the dependency component and a crash-reporting session. The component is built from an
 * AppModule that holds this application. getAppComponent returns that component and builds it on
 * demand if it is asked for before onCreate has run.
 */
package com.raldenia;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.support.multidex.MultiDex;
import android.util.Base64;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.raldenia.data.realm.RealmManager;
import com.raldenia.di.component.AppComponent;
import com.raldenia.di.component.AppComponentImpl;
import com.raldenia.di.module.AppModule;
import com.splunk.mint.Mint;

import java.security.MessageDigest;

public class RaldeniaApp extends Application {

    private AppComponent appComponent;

    private void initComponent() {
        appComponent = AppComponentImpl.builder()
                .appModule(new AppModule(this))
                .build();
    }

    /**
     * Logs each signing certificate of the package as a Base64 SHA digest, one line per signature;
     * any lookup or digest error is only printed.
     */
    private void logKeyHash() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo("com.raldenia", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("KEY_HASH:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lazy fallback for callers that run before onCreate; onCreate still rebuilds the component,
     * so an instance handed out earlier is replaced.
     */
    public AppComponent getAppComponent() {
        if (appComponent == null)
            initComponent();

        return appComponent;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here rather than in onCreate because secondary dex files must be loadable
        // before any other startup code runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Analytics must be set up before any screen is tracked, because
        // AnalyticsHelper.trackScreen silently does nothing until then.
        AnalyticsHelper.init(this);
        RealmManager.with(this);
        Utils.init(this);
        initComponent();
        logKeyHash();
        Mint.initAndStartSession(this, "YOUR_MINT_API_KEY");
    }
}
