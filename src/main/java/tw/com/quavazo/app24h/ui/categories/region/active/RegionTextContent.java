/*
 * Defers one of three composable calls until Compose supplies the Composer; each call takes a
 * String, a boolean and one further value. Each constructor fixes the variant and puts its
 * distinct argument into subject. That argument is a second String for
 * RegionActiveItems.RegionText, a zero-argument action for ProductComponents.ProductActionSection,
 * or a Modifier for SearchScreenKt.EllipsizedLabel. invoke() casts subject back by variant, so a
 * constructor and its case must agree on the type.
 */
package tw.com.quavazo.app24h.ui.categories.region.active;

import tw.com.quavazo.app24h.ui.product.ProductComponents;
import tw.com.quavazo.app24h.ui.search.SearchScreenKt;

public final class RegionTextContent implements kotlin.jvm.functions.Function2 {
    public final int variant;
    /**
     * Typed only as Object; its real type is fixed by the constructor that set variant.
     */
    public final Object subject;
    public final String text;
    public final boolean flag;
    public final int changed;
    public final int defaults;

    /**
     * The first String goes to text and the second to subject, and case 0 passes them to
     * RegionText in that order.
     */
    public RegionTextContent(String str, String str2, boolean z, int i, int i2) {
        this.variant = 0;
        this.text = str;
        this.subject = str2;
        this.flag = z;
        this.changed = i;
        this.defaults = i2;
    }

    public RegionTextContent(boolean z, String str, kotlin.jvm.functions.Function0 zeroArgAction, int i, int i2) {
        this.variant = 1;
        this.flag = z;
        this.text = str;
        this.subject = zeroArgAction;
        this.changed = i;
        this.defaults = i2;
    }

    public RegionTextContent(androidx.compose.ui.Modifier modifierChain, String str, boolean z, int i, int i2) {
        this.variant = 2;
        this.subject = modifierChain;
        this.text = str;
        this.flag = z;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                String str = (String) this.subject;
                androidx.compose.runtime.Composer composerBase = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                // In every variant, changed gets the force bit 1 ORed in, while defaults passes
                // through unchanged.
                RegionActiveItems.RegionText(this.text, str, this.flag, composerBase, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                break;
            case 1:
                kotlin.jvm.functions.Function0 zeroArgAction = (kotlin.jvm.functions.Function0) this.subject;
                androidx.compose.runtime.Composer composerBase2 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                // Unlike the other two callees, ProductActionSection takes the flags, defaults and
                // composer first, and then the action, text and flag.
                ProductComponents.ProductActionSection(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults, composerBase2, zeroArgAction, this.text, this.flag);
                break;
            default:
                androidx.compose.ui.Modifier modifierChain = (androidx.compose.ui.Modifier) this.subject;
                androidx.compose.runtime.Composer composerBase3 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                SearchScreenKt.EllipsizedLabel(modifierChain, this.text, this.flag, composerBase3, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
