/*
 * Compose restart lambda that calls AccountVerifyScreen.Content again with the arguments captured
 * at construction. The Compose runtime invokes it with a Composer whenever the scope recomposes.
 * Both branches of the switch are identical. The changed mask is a constant run through
 * updateChangedFlags, not the changed value given to the constructor.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic;


public final class AccountSettingsContent implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final String title;
    public final String subtitle;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final kotlin.jvm.functions.Function0 onBack;
    public final kotlin.jvm.functions.Function1 onNavigate;
    public final androidx.navigation.NavHostController navController;

    /**
     * Every field is final, so each recomposition through this object redraws with exactly these
     * titles, flags and callbacks.
     */
    public AccountSettingsContent(String title, String subtitle, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function1 onNavigate, androidx.navigation.NavHostController navController, int changed, int variant) {
        this.variant = variant;
        this.title = title;
        this.subtitle = subtitle;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.onBack = onBack;
        this.onNavigate = onNavigate;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // updateChangedFlags adjusts the constant mask before Content receives it; the
                // same constant is used on every call.
                AccountVerifyScreen.Content(this.title, this.subtitle, this.firstFlag, this.secondFlag, this.thirdFlag, this.fourthFlag, this.onBack, this.onNavigate, this.navController, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1572865));
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                AccountVerifyScreen.Content(this.title, this.subtitle, this.firstFlag, this.secondFlag, this.thirdFlag, this.fourthFlag, this.onBack, this.onNavigate, this.navController, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1572865));
                return kotlin.Unit.INSTANCE;
        }
    }
}
