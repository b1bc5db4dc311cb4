/*
 * Defines the invoiceManage route under the settings path, with no arguments.
 */
package tw.com.quavazo.app24h.navigation;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class InvoiceManageDest extends NavRoute {
    /**
     * The prefix comes from SettingDestination.INSTANCE.path, which initializes that class first.
     * The mask is 62, as in the sibling settings routes.
     */
    public static final InvoiceManageDest INSTANCE = new InvoiceManageDest(SettingDestination.INSTANCE.path + "/invoiceManage", null, null, null, 62);

    public InvoiceManageDest(String route, List arguments, NavDestEnum destEnum, NavigationVo vo, int defaultMask) {
        super(route, arguments, destEnum, vo, defaultMask);
    }
}
