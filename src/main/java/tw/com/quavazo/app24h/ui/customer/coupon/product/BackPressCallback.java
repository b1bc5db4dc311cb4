package tw.com.quavazo.app24h.ui.customer.coupon.product;

import android.content.Context;

import tw.com.quavazo.app24h.service.AppStartupManager;
import tw.com.quavazo.app24h.service.StatusBarStyle;

/**
 * Created enabled. While backEnabled is true, a back press only clears that flag and sets the
 * status bar to LIGHT. Once the flag is false, presses reach onBack.
 */
public final class BackPressCallback extends androidx.activity.x_2 {
    public final Context context;
    public final h7.a_2 onBack;
    public final androidx.compose.runtime.e0_2 backEnabled;

    public BackPressCallback(Context context, h7.a_2 onBack, androidx.compose.runtime.e0_2 backEnabled) {
        super(true);
        this.context = context;
        this.onBack = onBack;
        this.backEnabled = backEnabled;
    }

    @Override
    public final void a() {
        androidx.compose.runtime.e0_2 mutableState = this.backEnabled;
        if (((Boolean) mutableState.getValue()).booleanValue()) {
            // The flag is cleared before the status bar call, so the next press goes to onBack.
            mutableState.setValue(Boolean.FALSE);
            AppStartupManager appStartupManager = AppStartupManager.INSTANCE;
            Context context = this.context;
            StatusBarStyle statusBarStyle = StatusBarStyle.LIGHT;
            AppStartupManager.setStatusBarStyle(context, statusBarStyle);
            return;
        }
        this.onBack.invoke();
    }
}
