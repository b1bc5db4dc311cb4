/*
 * Maps NavDestEnum ordinals to case numbers 1 to 3 for POPUP_WEB_VIEW, BROWSER and LOGIN so switch
 * statements can branch on them; every other constant's slot stays 0.
 */
package tw.com.quavazo.app24h.ui.customer.index;

import tw.com.quavazo.app24h.service.NavDestEnum;

public abstract class NavDestSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$service$NavDestEnum;

    static {
        int[] destMap = new int[NavDestEnum.values().length];
        // Each store has its own NoSuchFieldError catch, so a constant missing at run time leaves
        // only its own slot at 0.
        try {
            destMap[NavDestEnum.POPUP_WEB_VIEW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            destMap[NavDestEnum.BROWSER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            destMap[NavDestEnum.LOGIN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$service$NavDestEnum = destMap;
    }
}
