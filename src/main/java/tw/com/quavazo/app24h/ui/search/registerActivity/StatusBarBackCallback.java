/*
 * Back-press callback that, while a boolean state is true, clears it and sets a light status bar
 * instead of going back; only when the flag is already false does it run the given back action.
 */
package tw.com.quavazo.app24h.ui.search.registerActivity;

import android.content.Context;

import tw.com.quavazo.app24h.service.AppStartupManager;
import tw.com.quavazo.app24h.service.StatusBarStyle;

public final class StatusBarBackCallback extends androidx.activity.OnBackPressedCallback {
    public final Context context;
    public final kotlin.jvm.functions.Function0 onBack;
    public final androidx.compose.runtime.MutableState statusBarLight;

    public StatusBarBackCallback(Context context, kotlin.jvm.functions.Function0 zeroArgAction, androidx.compose.runtime.MutableState mutableState) {
        // Passing true enables the callback from construction, so it receives presses as soon as
        // it is registered.
        super(true);
        this.context = context;
        this.onBack = zeroArgAction;
        this.statusBarLight = mutableState;
    }

    // Resets the flag and restores the light status bar first; otherwise runs the back action
    @Override
    public final void handleOnBackPressed() {
        androidx.compose.runtime.MutableState mutableState = this.statusBarLight;
        if (((Boolean) mutableState.getValue()).booleanValue()) {
            mutableState.setValue(Boolean.FALSE);
            AppStartupManager instance = AppStartupManager.INSTANCE;
            instance.setStatusBarStyle(this.context, StatusBarStyle.LIGHT);
            // Returning here means a single press never does both; the next press reaches onBack.
            return;
        }
        this.onBack.invoke();
    }
}
