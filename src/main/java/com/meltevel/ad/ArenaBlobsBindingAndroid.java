/*
 * Asks Android's PackageManager for the promoted package's info and reports it installed unless
 * the lookup throws.
 */
package com.meltevel.ad;

import android.content.pm.PackageManager;

import com.badlogic.gdx.backends.android.AndroidApplication;

public final class ArenaBlobsBindingAndroid implements ArenaBlobsBinding {
    
    private final AndroidApplication application;
    
    public ArenaBlobsBindingAndroid(final AndroidApplication application) {
        
        this.application = application;
    }
    
    public boolean isInstalled() {
        
        final PackageManager packageManager = this.application.getPackageManager();
        // Starts true and only the catch below sets it false, so a successful lookup counts as
        // installed.
        boolean installed = true;
        
        try {
            // A NameNotFoundException means the app is absent, and that maps to false.
            packageManager.getPackageInfo(ArenaBlobsAd.packageName, 
                    PackageManager.GET_ACTIVITIES);
        }
        catch(PackageManager.NameNotFoundException error) {
            installed = false;
        }
        
        return installed;
    }
}
