/*
 * Handles the system back press in two stages. While the shared backEnabled state is true, a press
 * only clears that state and sets a light status bar through AppStartupManager. Once the state is
 * false, a press runs onBack. The callback is registered enabled, so it catches back presses until
 * it is disabled or removed.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product;

import android.content.Context;

import tw.com.quavazo.app24h.service.AppStartupManager;
import tw.com.quavazo.app24h.service.StatusBarStyle;

public final class BackPressCallback extends androidx.activity.OnBackPressedCallback {
    public final Context context;
    public final kotlin.jvm.functions.Function0 onBack;
    public final androidx.compose.runtime.MutableState backEnabled;

    public BackPressCallback(Context context, kotlin.jvm.functions.Function0 onBack, androidx.compose.runtime.MutableState backEnabled) {
        super(true);
        this.context = context;
        this.onBack = onBack;
        this.backEnabled = backEnabled;
    }

    @Override
    public final void handleOnBackPressed() {
        androidx.compose.runtime.MutableState mutableState = this.backEnabled;
        // The state must hold a Boolean, since a null here fails when it is unboxed. Clearing it
        // first means the next press goes straight to onBack.
        if (((Boolean) mutableState.getValue()).booleanValue()) {
            mutableState.setValue(Boolean.FALSE);
            AppStartupManager appStartupManager = AppStartupManager.INSTANCE;
            Context context = this.context;
            StatusBarStyle statusBarStyle = StatusBarStyle.LIGHT;
            appStartupManager.setStatusBarStyle(context, statusBarStyle);
            return;
        }
        this.onBack.invoke();
    }
}
