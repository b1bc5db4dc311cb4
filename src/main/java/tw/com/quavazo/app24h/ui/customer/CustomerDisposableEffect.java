/*
 * When the effect is disposed, asks NavigationState to refresh the tab at the customer navigation
 * route, passing true as the second argument.
 */
package tw.com.quavazo.app24h.ui.customer;

import tw.com.quavazo.app24h.navigation.CustomerNavItem;
import tw.com.quavazo.app24h.service.NavigationState;
import tw.com.quavazo.shared24h.client.ApiClient;

public final class CustomerDisposableEffect implements androidx.compose.runtime.DisposableEffectResult {
    @Override
    public final void dispose() {
        ApiClient apiClient = NavigationState.helper;
        NavigationState.INSTANCE.refreshTab(CustomerNavItem.INSTANCE.getRoute(), true);
    }
}
