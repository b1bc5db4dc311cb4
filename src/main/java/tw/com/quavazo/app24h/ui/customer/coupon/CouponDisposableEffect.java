/*
 * Runs a cleanup chosen by type when a Compose disposable effect is disposed, acting only on the
 * one MutableState it was built with.
 */
package tw.com.quavazo.app24h.ui.customer.coupon;

import androidx.compose.runtime.DisposableEffectResult;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.ui.customer.scanner.CameraPermissionState;
import tw.com.quavazo.app24h.ui.home.HomeAnalytics;

public final class CouponDisposableEffect implements DisposableEffectResult {

    /**
     * Selects the branch in dispose: 0 and any unlisted value set the state to true, 1 checks the
     * current destination, and 2 resets camera permission to waiting.
     */
    public final int type;

    public final androidx.compose.runtime.MutableState state;

    public CouponDisposableEffect(androidx.compose.runtime.MutableState state, int type) {
        this.type = type;
        this.state = state;
    }

    @Override
    public final void dispose() {
        int type = this.type;
        androidx.compose.runtime.MutableState mutableState = this.state;
        switch (type) {
            case 0:
                mutableState.setValue(Boolean.TRUE);
                break;
            case 1:
                // Type 1 assumes the state holds a NavDestEnum, or the cast fails; sent keys are
                // cleared only when the value is HOME at dispose time.
                if (((NavDestEnum) mutableState.getValue()) == NavDestEnum.HOME) {
                    HomeAnalytics homeAnalytics = HomeAnalytics.INSTANCE;
                    homeAnalytics.clearSentKeys();
                }
                break;
            case 2:
                mutableState.setValue(CameraPermissionState.WAIT);
                break;
            default:
                mutableState.setValue(Boolean.TRUE);
                break;
        }
    }
}
