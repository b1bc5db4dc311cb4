package tw.com.quavazo.app24h.ui.customer.subscribe;

import androidx.compose.runtime.Composer;

import app.functions.SuspendFunction2;
import app.functions.ZeroArgAction;

import app.lambdas.EticketRuleContent;

import text.util.Unit;

/**
 * Composable lambda that calls SubscribeInfoRow again with the captured arguments each time
 * Compose re-invokes it.
 */
public final class SubscribeScreenContent implements SuspendFunction2 {
    public final int changedFlags;
    public final int defaultFlags;
    public final boolean enabled;
    public final boolean expanded;
    public final EticketRuleContent modifier;
    public final ZeroArgAction onConfirm;
    public final ZeroArgAction onDismiss;
    public final String title;

    public SubscribeScreenContent(String title, EticketRuleContent modifier, boolean enabled, boolean expanded, ZeroArgAction onConfirm, ZeroArgAction onDismiss, int changedFlags, int defaultFlags) {
        this.title = title;
        this.modifier = modifier;
        this.enabled = enabled;
        this.expanded = expanded;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // app.functions.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The incoming Integer is only type-checked and otherwise unused. The captured
        // changedFlags has bit 0 set before it is passed on, e.g. 6 becomes 7.
        int changed = androidx.compose.runtime.b_2.y(this.changedFlags | 1);
        // defaultFlags is passed through unchanged.
        SubscribeComposables.SubscribeInfoRow(this.title, this.modifier, this.enabled, this.expanded, this.onConfirm, this.onDismiss, composer, changed, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
