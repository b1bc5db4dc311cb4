/*
 * Restarts one of several composables with arguments stored in advance. The constructor captures
 * callbacks, a title, an items list, an enabled flag, the caller's changed bits and a selector.
 * invoke forwards all of them with the Composer to the function the selector picks, and it ignores
 * its second argument. Every branch passes the same arguments in the same order, so a new target
 * needs only a case with that signature.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product;

import java.util.List;

public final class ProductContentLambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function2 content;
    public final kotlin.jvm.functions.Function1 onChange;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function1 onSelect;

    public final String title;

    public final boolean enabled;

    public final List items;

    /**
     * The changed bits from the original call. invoke ORs in bit 0 before passing them to
     * updateChangedFlags and leaves this field as it is, so every restart starts from the same
     * stored value.
     */
    public final int changedFlags;

    // Picks which composable invoke() restarts
    public final int selector;

    /**
     * Both constructors fill the same fields and differ only in parameter order. onSelect and
     * onChange are both kotlin.jvm.functions.Function1, so swapping them at a call site still compiles. Check which
     * constructor a caller targets before reordering arguments.
     */
    public ProductContentLambda(
            kotlin.jvm.functions.Function2 content,
            List items,
            boolean enabled,
            kotlin.jvm.functions.Function1 onSelect,
            kotlin.jvm.functions.Function0 onClick,
            kotlin.jvm.functions.Function1 onChange,
            String title,
            int changed,
            int selector
    )
    {
        this.selector = selector;
        this.content = content;
        this.items = items;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.onClick = onClick;
        this.onChange = onChange;
        this.title = title;
        this.changedFlags = changed;
    }

    public ProductContentLambda(
            List items,
            boolean enabled,
            kotlin.jvm.functions.Function1 onSelect,
            kotlin.jvm.functions.Function0 onClick,
            kotlin.jvm.functions.Function1 onChange,
            kotlin.jvm.functions.Function2 content,
            String title,
            int changed,
            int selector
    )
    {
        this.selector = selector;
        this.items = items;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.onClick = onClick;
        this.onChange = onChange;
        this.content = content;
        this.title = title;
        this.changedFlags = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Cases 1 and 2 reach the same RecentSearchList call. Case 4 and any value outside 0 to 4,
        // negatives included, reach the same T_2.d call.
        switch (this.selector) {
            case 0:
                // The callee order differs from both constructors: flags, composer, onClick,
                // onSelect, onChange, content, title, items, enabled. Example: a stored
                // changedFlags of 0 arrives as updateChangedFlags(1).
                CouponProductPageKt.RecentSearchPanel(
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1),
                        (androidx.compose.runtime.Composer) obj,
                        this.onClick,
                        this.onSelect,
                        this.onChange,
                        this.content,
                        this.title,
                        this.items,
                        this.enabled);
                return kotlin.Unit.INSTANCE;
            case 1:
                CouponProductPageKt.RecentSearchList(
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1),
                        (androidx.compose.runtime.Composer) obj,
                        this.onClick,
                        this.onSelect,
                        this.onChange,
                        this.content,
                        this.title,
                        this.items,
                        this.enabled);
                return kotlin.Unit.INSTANCE;
            case 2:
                CouponProductPageKt.RecentSearchList(
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1),
                        (androidx.compose.runtime.Composer) obj,
                        this.onClick,
                        this.onSelect,
                        this.onChange,
                        this.content,
                        this.title,
                        this.items,
                        this.enabled);
                return kotlin.Unit.INSTANCE;
            case 3:
                // Cases 3 and 4 call two different functions of one class with the same argument
                // list, so a mix-up between them goes unnoticed by the compiler.
                com.google.android.gms.internal.mlkit_vision_object_detection_bundled.T_2.h(
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1),
                        (androidx.compose.runtime.Composer) obj,
                        this.onClick,
                        this.onSelect,
                        this.onChange,
                        this.content,
                        this.title,
                        this.items,
                        this.enabled);
                return kotlin.Unit.INSTANCE;
            case 4:
                com.google.android.gms.internal.mlkit_vision_object_detection_bundled.T_2.d(
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1),
                        (androidx.compose.runtime.Composer) obj,
                        this.onClick,
                        this.onSelect,
                        this.onChange,
                        this.content,
                        this.title,
                        this.items,
                        this.enabled);
                return kotlin.Unit.INSTANCE;
            default:
                com.google.android.gms.internal.mlkit_vision_object_detection_bundled.T_2.d(
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1),
                        (androidx.compose.runtime.Composer) obj,
                        this.onClick,
                        this.onSelect,
                        this.onChange,
                        this.content,
                        this.title,
                        this.items,
                        this.enabled);
                return kotlin.Unit.INSTANCE;
        }
    }
}
