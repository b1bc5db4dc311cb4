/*
 * Composable lambda that renders one of six sections, picked by mode, and passes each the same
 * visibility flag and the two actions captured at construction. The changed mask sent to each
 * section is a fixed constant per branch, run through updateChangedFlags, and is not taken from
 * the caller. The second invoke argument is ignored.
 */
package tw.com.quavazo.app24h.ui.customer;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import tw.com.quavazo.app24h.ui.customer.account.AccountComposables;
import tw.com.quavazo.app24h.ui.notification.NotificationPageKt;
import tw.com.quavazo.app24h.ui.product.ProductComposables;

public final class SectionContent implements Function2 {

    /**
     * 0 appleLoginSheet, 1 AgreementSection, 2 BindingWebPanel, 3 InvoiceWebPage, 4
     * NotificationSection, and anything else ProductSection.
     */
    public final int mode;
    /**
     * Passed unchanged as the first argument of whichever section the mode selects.
     */
    public final boolean visible;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;

    public SectionContent(boolean visible, Function0 primaryAction, Function0 secondaryAction, int changedFlags, int mode) {
        this.mode = mode;
        this.visible = visible;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        Composer composer = (Composer) obj;
        switch (mode) {
            case 0: {
                // Modes 0, 2 and 3 use the constant 49; modes 1, 4 and the default branch use 385.
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                CustomerScreens.appleLoginSheet(this.visible, this.primaryAction, this.secondaryAction, composer, changedFlags);
                break;
            }
            case 1: {
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385);
                AccountComposables.AgreementSection(this.visible, this.primaryAction, this.secondaryAction, composer, changedFlags);
                break;
            }
            case 2: {
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                AccountComposables.BindingWebPanel(this.visible, this.primaryAction, this.secondaryAction, composer, changedFlags);
                break;
            }
            case 3: {
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                AccountComposables.InvoiceWebPage(this.visible, this.primaryAction, this.secondaryAction, composer, changedFlags);
                break;
            }
            case 4: {
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385);
                NotificationPageKt.NotificationSection(this.visible, this.primaryAction, this.secondaryAction, composer, changedFlags);
                break;
            }
            // Reached for mode 5 and for any mode outside 0 to 4, including negative values.
            default: {
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385);
                ProductComposables.ProductSection(this.visible, this.primaryAction, this.secondaryAction, composer, changedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
