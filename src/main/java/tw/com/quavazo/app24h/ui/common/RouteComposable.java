/*
 * Sends one Function2 to one of eight screen composables, each given the onNavigate callback, the
 * composer and a flag word. mode is fixed at construction: the first constructor always sets 0,
 * and the second takes it from the caller. changedBits is read two ways. Mode 0 passes it to
 * RouteSelector as an ordinary argument and sends updateChangedFlags(1) as the flags. Every other
 * mode ORs it with 1 to form the flag word.
 */
package tw.com.quavazo.app24h.ui.common;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.f8_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RouteComposable implements Function2 {
    public final int mode;
    public final Function1 onNavigate;
    public final int changedBits;

    /**
     * The first argument lands in changedBits and is handed to RouteSelector as data.
     */
    public RouteComposable(int changedBits, Function1 onNavigate, int changed) {
        this.mode = 0;
        this.changedBits = changedBits;
        this.onNavigate = onNavigate;
    }

    /**
     * Modes 1 to 6 have their own cases. Values of 7 and above, and negatives, reach the default
     * branch.
     */
    public RouteComposable(Function1 onNavigate, int changedBits, int mode) {
        this.mode = mode;
        this.onNavigate = onNavigate;
        this.changedBits = changedBits;
    }

    @Override public final Object invoke(Object composerArg, Object changedArg) {
        int currentMode = this.mode;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // Modes 0 and 1 check the Integer with getClass, and the other modes use intValue. Either
        // call throws NullPointerException on null, so every mode needs a non-null value.
        Integer changedValue = (Integer) changedArg;
        switch (currentMode) {
            case 0: {
                changedValue.getClass();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                CommonComposables.RouteSelector(this.changedBits, this.onNavigate, composer, changed);
                break;
            }
            case 1: {
                changedValue.getClass();
                // For example, changedBits 2 becomes the flag word updateChangedFlags(3).
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                tw.com.quavazo.app24h.ui.customer.CustomerScreens.CustomerNavigationScreen(this.onNavigate, composer, changed);
                break;
            }
            case 2: {
                changedValue.intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                tw.com.quavazo.app24h.ui.customer.account.AccountComposables.AccountOverviewScreen(this.onNavigate, composer, changed);
                break;
            }
            case 3: {
                changedValue.intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                tw.com.quavazo.app24h.ui.customer.account.AccountComposables.AccountDetailScreen(this.onNavigate, composer, changed);
                break;
            }
            case 4: {
                changedValue.intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                tw.com.quavazo.app24h.ui.customer.account.AccountComposables.AccountEditScreen(this.onNavigate, composer, changed);
                break;
            }
            case 5: {
                changedValue.intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                tw.com.quavazo.app24h.ui.customer.account.basic.AccountVerifyScreen.AccountVerifyContent(this.onNavigate, composer, changed);
                break;
            }
            case 6: {
                changedValue.intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // Mode 6 calls f8_2.a with the same three arguments as the neighbouring cases.
                f8_2.a(this.onNavigate, composer, changed);
                break;
            }
            default: {
                changedValue.intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                tw.com.quavazo.app24h.ui.search.SearchScreenKt.showUnavailableProductReport(this.onNavigate, composer, changed);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
