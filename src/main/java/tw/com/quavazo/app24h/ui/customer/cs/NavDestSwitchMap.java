/*
 * Maps NavDestEnum ordinals to case numbers, POPUP_WEB_VIEW 1, BROWSER 2 and LOGIN 3, once when
 * the class loads. Destinations not listed keep 0. A listed constant missing at run time is
 * skipped through the caught NoSuchFieldError.
 */
package tw.com.quavazo.app24h.ui.customer.cs;

import tw.com.quavazo.app24h.service.NavDestEnum;

public abstract class NavDestSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$service$NavDestEnum;

    static {
        int[] map = new int[NavDestEnum.values().length];
        try {
            map[NavDestEnum.POPUP_WEB_VIEW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[NavDestEnum.BROWSER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[NavDestEnum.LOGIN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$service$NavDestEnum = map;
    }
}
