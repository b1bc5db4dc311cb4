/*
 * Two-mode Compose content callback that, when invoked with a Composer, renders one of two account
 * screens from values captured at construction. Each constructor fixes the mode and stores its
 * arguments in shared Object-typed fields, so what a field holds depends on the mode. Invoke casts
 * those fields back to the types that mode's constructor stored. Mode 0 renders
 * AccountComposables.PlatformBindingSection with a list and two nested content lambdas. Mode 1
 * renders AccountVerifyScreen.MobileBindContent with two strings and a NavHostController. Both
 * paths return Unit.
 */
package tw.com.quavazo.app24h.ui.customer.account;

import androidx.compose.runtime.Composer;

import java.util.List;

import tw.com.quavazo.app24h.ui.customer.account.basic.AccountVerifyScreen;

public final class AccountPageLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Set only by the constructor used: 1 for the String/NavHostController overload and 0 for the
     * List/Function2 overload. Invoke treats any value other than 0 as mode 1.
     */
    public final int mode;
    /**
     * Holds a String in mode 1 and a List in mode 0, read back in invoke with the matching cast.
     */
    public final Object $context;
    /**
     * Holds a String in mode 1 and the first Function2 content lambda in mode 0.
     */
    public final Object $favoriteViewModel;
    public final boolean $sessionExpired;
    public final boolean $navigateToTarget;
    public final kotlin.jvm.functions.Function0 $onSubmit;
    public final kotlin.jvm.functions.Function1 $onBackClick;
    /**
     * Holds a NavHostController in mode 1 and the second Function2 content lambda in mode 0.
     */
    public final Object $navController;

    /**
     * Mode 1 constructor. The two strings go into $context and $favoriteViewModel and the
     * controller into $navController, matching the casts in invoke's default branch.
     */
    public AccountPageLambda(String context, String favoriteViewModel, boolean sessionExpired, boolean navigateToTarget, kotlin.jvm.functions.Function0 onSubmit, kotlin.jvm.functions.Function1 onBackClick, androidx.navigation.NavHostController navController, int changed) {
        this.mode = 1;
        this.$context = context;
        this.$favoriteViewModel = favoriteViewModel;
        this.$sessionExpired = sessionExpired;
        this.$navigateToTarget = navigateToTarget;
        this.$onSubmit = onSubmit;
        this.$onBackClick = onBackClick;
        this.$navController = navController;
    }

    /**
     * Mode 0 constructor. Its arguments arrive in a different order from the fields: the first
     * Function2 lands in $favoriteViewModel and the second in $navController.
     */
    public AccountPageLambda(List context, kotlin.jvm.functions.Function0 onSubmit, kotlin.jvm.functions.Function2 favoriteViewModel, kotlin.jvm.functions.Function2 navController, boolean sessionExpired, boolean navigateToTarget, kotlin.jvm.functions.Function1 onBackClick, int changed) {
        this.mode = 0;
        this.$context = context;
        this.$onSubmit = onSubmit;
        this.$favoriteViewModel = favoriteViewModel;
        this.$navController = navController;
        this.$sessionExpired = sessionExpired;
        this.$navigateToTarget = navigateToTarget;
        this.$onBackClick = onBackClick;
    }

    /**
     * Called by Compose with a Composer and an Integer. A cast here throws ClassCastException if a
     * field holds the wrong type, which the constructors prevent by pairing each mode with its own
     * field types.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0: {
                List list = (List) this.$context;
                kotlin.jvm.functions.Function2 firstContent = (kotlin.jvm.functions.Function2) this.$favoriteViewModel;
                kotlin.jvm.functions.Function2 secondContent = (kotlin.jvm.functions.Function2) this.$navController;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The changed argument is only checked to be an Integer, and a null would throw on
                // getClass. The flags passed on come from a fixed constant instead.
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                // The list goes first, then $onSubmit, then the two content lambdas in the order
                // $favoriteViewModel then $navController, then the two booleans and $onBackClick.
                AccountComposables.PlatformBindingSection(list, this.$onSubmit, firstContent, secondContent, this.$sessionExpired, this.$navigateToTarget, this.$onBackClick, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                String firstText = (String) this.$context;
                String secondText = (String) this.$favoriteViewModel;
                androidx.navigation.NavHostController navController = (androidx.navigation.NavHostController) this.$navController;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // As in mode 0, the flags come from a fixed constant, not from changedArg.
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(24577);
                AccountVerifyScreen.MobileBindContent(firstText, secondText, this.$sessionExpired, this.$navigateToTarget, this.$onSubmit, this.$onBackClick, navController, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
