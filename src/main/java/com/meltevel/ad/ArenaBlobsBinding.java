/*
 * Reports whether the promoted app is installed; Universal always says no.
 */
package com.meltevel.ad;

public interface ArenaBlobsBinding {
    
    public boolean isInstalled();
    
    public static final class Universal implements ArenaBlobsBinding {
        
        public boolean isInstalled() {
            return false;
        }
    }
}
