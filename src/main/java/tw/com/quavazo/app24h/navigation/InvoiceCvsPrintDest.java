/*
 * Defines the invoiceCVSPrint route under the settings path, with no arguments.
 */
package tw.com.quavazo.app24h.navigation;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class InvoiceCvsPrintDest extends NavRoute {
    /**
     * Null arguments, enum and NavigationVo leave those to NavRoute. The mask 62 is the same one
     * used by the other argument-free settings routes.
     */
    public static final InvoiceCvsPrintDest INSTANCE = new InvoiceCvsPrintDest(SettingDestination.INSTANCE.path + "/invoiceCVSPrint", null, null, null, 62);

    public InvoiceCvsPrintDest(String route, List arguments, NavDestEnum destEnum, NavigationVo vo, int defaultMask) {
        super(route, arguments, destEnum, vo, defaultMask);
    }
}
