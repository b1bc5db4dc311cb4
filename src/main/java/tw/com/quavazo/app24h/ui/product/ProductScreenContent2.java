package tw.com.quavazo.app24h.ui.product;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.e0_2;
import androidx.compose.runtime.n_2;
import androidx.compose.ui.s_2;
import h7.a_2;
import h7.p_2;

/**
 * Captures every argument of ProductScreenContent so that invoke can repeat that call with the
 * same values.
 */
public final class ProductScreenContent2 implements p_2 {
    public final boolean enabled;
    public final float minHeight;
    public final float minWidth;
    public final a_2 onAction;
    public final s_2 modifier;
    public final Object stateKey;

    public ProductScreenContent2(s_2 modifier, Object stateKey, e0_2 state, float minHeight, float minWidth, boolean enabled, a_2 onAction, int flags) {
        this.modifier = modifier;
        this.stateKey = stateKey;
        this.state = state;
        this.minHeight = minHeight;
        this.minWidth = minWidth;
        this.enabled = enabled;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        n_2 currentComposer = (n_2) composer;
        ((Integer) changed).getClass();
        // The flag word comes from a fixed constant, not from changed. changed only has to be a
        // non-null Integer.
        int changedFlags = b_2.y(196999);
        ProductComposables.ProductScreenContent(this.modifier, this.stateKey, this.state, this.minHeight, this.minWidth, this.enabled, this.onAction, currentComposer, changedFlags);
        return U6.u.a;
    }

    public final e0_2 state;
}
