/*
 * Observes its owner's lifecycle and acts only on ON_DESTROY, where it resets the route list
 * shared through NavigationState's current-route flow.
 */
package tw.com.quavazo.app24h;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.flow.MutableStateFlow;

import tw.com.quavazo.app24h.navigation.HomeNavItem;
import tw.com.quavazo.app24h.service.NavigationState;

public final class NavStackResetObserver implements LifecycleEventObserver {
    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // On destroy the route stack is reset so that only the home route remains
        if (event == Lifecycle.Event.ON_DESTROY) {
            // The flow's value is edited in place rather than replaced, so anything holding that
            // same list sees the change; clear must run before add, or the home route would be
            // appended to the old stack.
            kotlinx.coroutines.flow.StateFlow mutableStateFlow = NavigationState.INSTANCE.getCurrentRoute();
            ((SnapshotStateList) mutableStateFlow.getValue()).clear();
            ((SnapshotStateList) mutableStateFlow.getValue()).add(HomeNavItem.INSTANCE.getRoute());
        }
    }
}
