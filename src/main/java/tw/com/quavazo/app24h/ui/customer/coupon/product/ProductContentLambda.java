package tw.com.quavazo.app24h.ui.customer.coupon.product;

import java.util.List;

/**
 * Captures one fixed argument set and, on invoke, passes it to the target chosen by selector.
 * Every target gets the same nine arguments in the same order, so a new target must accept that
 * order.
 */
public final class ProductContentLambda implements h7.p_2 {
    public final h7.p_2 content;
    public final h7.l_2 onChange;
    public final h7.a_2 onClick;
    public final h7.l_2 onSelect;

    public final String title;

    public final boolean enabled;

    public final List items;

    public final int changedFlags;

    // Picks which composable invoke() restarts
    public final int selector;

    /**
     * Both constructors fill the same fields and differ only in parameter order. onSelect and
     * onChange are both h7.l_2, so swapping them at a call site still compiles. Check which
     * constructor a caller targets before reordering arguments.
     */
    public ProductContentLambda(
            h7.p_2 content,
            List items,
            boolean enabled,
            h7.l_2 onSelect,
            h7.a_2 onClick,
            h7.l_2 onChange,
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

    /**
     * Same fields as the constructor above, with content moved after onChange. Each final field is
     * set exactly once, so the assignment order has no effect.
     */
    public ProductContentLambda(
            List items,
            boolean enabled,
            h7.l_2 onSelect,
            h7.a_2 onClick,
            h7.l_2 onChange,
            h7.p_2 content,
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
        // obj2 is never read. The int passed on is always changedFlags from construction with its
        // lowest bit forced on, for example 6 becomes 7 and 7 stays 7.
        switch (this.selector) {
            case 0:
                CouponProductPageKt.RecentSearchPanel(
                        androidx.compose.runtime.b_2.y(this.changedFlags | 1),
                        (androidx.compose.runtime.n_2) obj,
                        this.onClick,
                        this.onSelect,
                        this.onChange,
                        this.content,
                        this.title,
                        this.items,
                        this.enabled);
                return U6.u.a;
            case 1:
                CouponProductPageKt.RecentSearchList(
                        androidx.compose.runtime.b_2.y(this.changedFlags | 1),
                        (androidx.compose.runtime.n_2) obj,
                        this.onClick,
                        this.onSelect,
                        this.onChange,
                        this.content,
                        this.title,
                        this.items,
                        this.enabled);
                return U6.u.a;
            case 2:
                CouponProductPageKt.RecentSearchList(
                        androidx.compose.runtime.b_2.y(this.changedFlags | 1),
                        (androidx.compose.runtime.n_2) obj,
                        this.onClick,
                        this.onSelect,
                        this.onChange,
                        this.content,
                        this.title,
                        this.items,
                        this.enabled);
                return U6.u.a;
            case 3:
                com.google.android.gms.internal.mlkit_vision_object_detection_bundled.T_2.h(
                        androidx.compose.runtime.b_2.y(this.changedFlags | 1),
                        (androidx.compose.runtime.n_2) obj,
                        this.onClick,
                        this.onSelect,
                        this.onChange,
                        this.content,
                        this.title,
                        this.items,
                        this.enabled);
                return U6.u.a;
            case 4:
                com.google.android.gms.internal.mlkit_vision_object_detection_bundled.T_2.d(
                        androidx.compose.runtime.b_2.y(this.changedFlags | 1),
                        (androidx.compose.runtime.n_2) obj,
                        this.onClick,
                        this.onSelect,
                        this.onChange,
                        this.content,
                        this.title,
                        this.items,
                        this.enabled);
                return U6.u.a;
            // Any selector outside 0 to 4, negative ones included, ends in the same call as
            // selector 4.
            default:
                com.google.android.gms.internal.mlkit_vision_object_detection_bundled.T_2.d(
                        androidx.compose.runtime.b_2.y(this.changedFlags | 1),
                        (androidx.compose.runtime.n_2) obj,
                        this.onClick,
                        this.onSelect,
                        this.onChange,
                        this.content,
                        this.title,
                        this.items,
                        this.enabled);
                return U6.u.a;
        }
    }
}
