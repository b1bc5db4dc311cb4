/*
 * Defers one of four screen calls until Compose invokes it with a Composer. Every call is built
 * from the same three stored values: a Function0, a Function1 and a String label. caseIndex picks
 * the target: 0 goes to SectionContent, 1 to AccountVerifyScreen.Content and 2 to FaqScreen. Case
 * 3 and any other value go to ModifyShippingScreen, which receives only the label and content.
 */
package tw.com.quavazo.app24h.ui.collection;


import tw.com.quavazo.app24h.ui.customer.cs.FaqScreensKt;
import tw.com.quavazo.app24h.ui.customer.order.modifyShipping.ModifyShippingScreenKt;


import tw.com.quavazo.app24h.ui.customer.account.basic.AccountVerifyScreen;

public final class CollectionSectionContent implements kotlin.jvm.functions.Function2 {
    public final int caseIndex;
    public final kotlin.jvm.functions.Function0 content;
    public final kotlin.jvm.functions.Function1 onAction;
    public final String label;

    /**
     * Always builds case 2, the FAQ screen; the other constructor takes caseIndex from its caller.
     */
    public CollectionSectionContent(kotlin.jvm.functions.Function0 content, kotlin.jvm.functions.Function1 onAction, String label, int flags) {
        this.caseIndex = 2;
        this.content = content;
        this.onAction = onAction;
        this.label = label;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int index = this.caseIndex;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The change mask is checked only for being a non-null Integer; every branch passes a
        // constant through updateChangedFlags instead.
        switch (index) {
            case 0:
                CollectionScreenContent.SectionContent(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(433), composer, this.content, this.onAction, this.label);
                break;
            case 1:
                AccountVerifyScreen.Content(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49), composer, this.content, this.onAction, this.label);
                break;
            case 2:
                // FaqScreen receives null for the argument between the label and the composer, and
                // a trailing constant 8.
                FaqScreensKt.FaqScreen(this.content, this.onAction, this.label, null, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7), 8);
                break;
            case 3:
                ModifyShippingScreenKt.ModifyShippingScreen(this.label, this.content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49));
                break;
            default:
                ModifyShippingScreenKt.ModifyShippingScreen(this.label, this.content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Passing 2 here gives the same FAQ call as the other constructor; any value other than 0, 1
     * or 2, including a negative one, reaches ModifyShippingScreen.
     */
    public CollectionSectionContent(String label, kotlin.jvm.functions.Function0 content, kotlin.jvm.functions.Function1 onAction, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.label = label;
        this.content = content;
        this.onAction = onAction;
    }
}
