package tw.com.quavazo.app24h.ui.cart;


import com.google.android.gms.internal.mlkit_vision_internal_vkp.C7_2;

import function.OneArgAction;
import function.TwoArgAction;
import function.ZeroArgAction;

import util.KotlinUnitHolder;

public final class CartScreenWrapper implements TwoArgAction {
    public final int variant;
    public final String cartEntry;
    public final androidx.navigation.NavBackStackEntry navController;
    public final ZeroArgAction onBack;
    public final OneArgAction onPaySuccess;
    public final String title;
    public final int changedFlags;

    /**
     * changedFlags comes from the first int argument and variant from the second, so swapping them
     * at construction silently changes behaviour.
     */
    public CartScreenWrapper(String cartEntry, androidx.navigation.NavBackStackEntry navController, ZeroArgAction onBack, OneArgAction onPaySuccess, String title, int i, int i2) {
        this.variant = i2;
        this.cartEntry = cartEntry;
        this.navController = navController;
        this.onBack = onBack;
        this.onPaySuccess = onPaySuccess;
        this.title = title;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        switch (variant) {
            case 0:
                androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer)composer;
                ((Integer)obj).intValue();
                String string = this.cartEntry;
                androidx.navigation.NavBackStackEntry nav = this.navController;
                ZeroArgAction zeroArgAction = this.onBack;
                OneArgAction oneArgAction = this.onPaySuccess;
                String string2 = this.title;
                // Recompose the screen with the updated change flags
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                C7_2.a(string, nav, zeroArgAction, oneArgAction, string2, composer1, updatedFlags);
                break;
            default:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer)composer;
                ((Integer)obj).intValue();
                String string3 = this.cartEntry;
                androidx.navigation.NavBackStackEntry nav2 = this.navController;
                ZeroArgAction zeroArgAction2 = this.onBack;
                OneArgAction oneArgAction2 = this.onPaySuccess;
                String title2 = this.title;
                int updatedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                C7_2.a(string3, nav2, zeroArgAction2, oneArgAction2, title2, composer3, updatedFlags2);
                break;
        }
        return KotlinUnitHolder.UNIT;
    }
}
