/*
 * Builds a table once at class load that maps NavDestEnum ordinals to case numbers: POPUP_WEB_VIEW
 * 1, BROWSER 2, LOGIN 3, EXTERNAL_APP 4 and SYSTEM_SETTING_NOTIFICATION 5.
 */
package tw.com.quavazo.app24h.ui.webview;

import tw.com.quavazo.app24h.service.NavDestEnum;

public abstract class NavDestSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$service$NavDestEnum;

    static {
        // The array is sized to every constant, so unlisted constants read 0. A NoSuchFieldError
        // for a constant absent at run time is caught, which also leaves its slot at 0.
        int[] switchMap = new int[NavDestEnum.values().length];
        try {
            switchMap[NavDestEnum.POPUP_WEB_VIEW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[NavDestEnum.BROWSER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[NavDestEnum.LOGIN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[NavDestEnum.EXTERNAL_APP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[NavDestEnum.SYSTEM_SETTING_NOTIFICATION.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$service$NavDestEnum = switchMap;
    }
}
