/*
 * Builds, once at class load, an array indexed by NavDestEnum ordinal. A switch over that enum
 * uses it to get fixed case numbers, and any constant not listed stays 0.
 */
package tw.com.quavazo.app24h.ui.product;

import tw.com.quavazo.app24h.service.NavDestEnum;

/* Maps NavDestEnum ordinals to switch case numbers. */
public abstract class NavDestSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$service$NavDestEnum;

    static {
        int[] cases = new int[NavDestEnum.values().length];
        // Each assignment sits in its own try. If a constant is absent at run time, the
        // NoSuchFieldError is swallowed and that slot stays 0, so class initialization does not
        // fail.
        try {
            cases[NavDestEnum.BROWSER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[NavDestEnum.EXTERNAL_APP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$service$NavDestEnum = cases;
    }
}
