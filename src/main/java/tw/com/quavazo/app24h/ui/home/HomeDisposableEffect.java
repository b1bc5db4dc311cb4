/*
 * When disposed, it asks NavigationState.INSTANCE to refresh the tab whose route is HomeNavItem's
 * route, passing true as the second argument.
 */
package tw.com.quavazo.app24h.ui.home;

import tw.com.quavazo.app24h.navigation.HomeNavItem;
import tw.com.quavazo.app24h.service.NavigationState;
import tw.com.quavazo.shared24h.client.ApiClient;

public final class HomeDisposableEffect implements androidx.compose.runtime.DisposableEffectResult {
    @Override
    public final void dispose() {
        ApiClient apiClient = NavigationState.helper;
        NavigationState.INSTANCE.refreshTab(HomeNavItem.INSTANCE.getRoute(), true);
    }
}
