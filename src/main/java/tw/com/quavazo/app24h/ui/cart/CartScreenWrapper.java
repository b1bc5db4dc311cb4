/*
 * Two-argument Compose callback, taking a Composer and an Integer, that calls CartScreen again
 * with the arguments captured at construction. The Integer is read, but its value is not used; the
 * stored changedFlags are forwarded instead. The variant 0 branch and the default make the same
 * call, so the variant number does not change behaviour. The result is always Unit.
 */
package tw.com.quavazo.app24h.ui.cart;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;


import kotlin.Unit;

public final class CartScreenWrapper implements Function2 {
    public final int variant;
    public final String cartEntry;
    public final androidx.navigation.NavBackStackEntry navController;
    public final Function0 onBack;
    public final Function1 onPaySuccess;
    public final String title;
    /**
     * Flags recorded when the wrapper was built; invoke ORs in the lowest bit before forwarding
     * them.
     */
    public final int changedFlags;

    /**
     * The sixth argument becomes changedFlags and the seventh becomes variant, the reverse of the
     * field order.
     */
    public CartScreenWrapper(String cartEntry, androidx.navigation.NavBackStackEntry navController, Function0 onBack, Function1 onPaySuccess, String title, int i, int i2) {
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
                // The first argument must be a Composer and the second an Integer, or the casts
                // throw.
                androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer)composer;
                ((Integer)obj).intValue();
                String string = this.cartEntry;
                androidx.navigation.NavBackStackEntry nav = this.navController;
                Function0 zeroArgAction = this.onBack;
                Function1 oneArgAction = this.onPaySuccess;
                String string2 = this.title;
                // Recompose the screen with the updated change flags
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // With changedFlags 6, the value passed to updateChangedFlags is 7; with 7 it
                // stays 7, because the bit is already set.
                CartScreenKt.CartScreen(string, nav, zeroArgAction, oneArgAction, string2, composer1, updatedFlags);
                break;
            default:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer)composer;
                ((Integer)obj).intValue();
                String string3 = this.cartEntry;
                androidx.navigation.NavBackStackEntry nav2 = this.navController;
                Function0 zeroArgAction2 = this.onBack;
                Function1 oneArgAction2 = this.onPaySuccess;
                String title2 = this.title;
                // Same flag handling as variant 0.
                int updatedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CartScreenKt.CartScreen(string3, nav2, zeroArgAction2, oneArgAction2, title2, composer3, updatedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
