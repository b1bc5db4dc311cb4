/*
 * Wraps one of four text composables as a Function2 and runs it with the composer passed to
 * invoke, passing the stored int, modifier and string. $variant picks the target: 0 calls i8_2.a,
 * 1 calls ExpandableText, 2 calls attributeCountButton, and any other value calls CategoryHeader.
 * All four targets take their arguments in the same order: value, flags, composer, modifier, text.
 */
package tw.com.quavazo.app24h.ui.home.auto;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.i8_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import tw.com.quavazo.app24h.ui.product.commentDetail.CommentDetailKt;
import tw.com.quavazo.app24h.ui.search.SearchScreenKt;

public final class AutoItemComposable implements Function2 {
    public final int $variant;
    public final androidx.compose.ui.Modifier $modifier;
    public final int $value;
    public final String $text;

    public AutoItemComposable(androidx.compose.ui.Modifier modifier, int value, String text, int changed, int variant) {
        this.$variant = variant;
        this.$modifier = modifier;
        this.$value = value;
        this.$text = text;
    }

    /**
     * Fixes $variant to 2. This overload and the next differ only in whether the modifier or the
     * string comes first, which is what lets Java tell them apart.
     */
    public AutoItemComposable(androidx.compose.ui.Modifier modifier, String text, int value, int changed) {
        this.$variant = 2;
        this.$modifier = modifier;
        this.$text = text;
        this.$value = value;
    }

    /**
     * Fixes $variant to 1, which selects the ExpandableText branch.
     */
    public AutoItemComposable(String text, androidx.compose.ui.Modifier modifier, int value, int changed) {
        this.$variant = 1;
        this.$text = text;
        this.$modifier = modifier;
        this.$value = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int flags;
        int variant = this.$variant;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0:
                // Each case passes a constant changed value; 49, 385 and 1 are all odd, so bit 0,
                // the force bit in Compose's convention, is set for every target.
                flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                i8_2.a(this.$value, flags, composer, this.$modifier, this.$text);
                break;
            case 1:
                flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385);
                CommentDetailKt.ExpandableText(this.$value, flags, composer, this.$modifier, this.$text);
                break;
            case 2:
                flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                SearchScreenKt.attributeCountButton(this.$value, flags, composer, this.$modifier, this.$text);
                break;
            default:
                flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                SearchScreenKt.CategoryHeader(this.$value, flags, composer, this.$modifier, this.$text);
                break;
        }
        return Unit.INSTANCE;
    }
}
