/*
 * Stores the inputs of one of twelve composable calls so the call can run later as a Compose
 * function of a Composer and an Integer. Each constructor fills the shared fields first, second,
 * callback and flag, and sets mode. Some constructors fix the mode (1, 3, 4, 10, 11); others take
 * it from the caller. invoke casts its first argument to a Composer, switches on mode, casts the
 * fields back to the types that case needs, calls its composable and returns Unit. Because the
 * fields are untyped, each constructor and the case for its mode must agree on what every field
 * holds.
 */
package tw.com.quavazo.app24h.ui.categories;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.K7_2;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.b8_2;
import content.ComposableContent;
import java.util.List;
import kotlin.Unit;
import kotlin.Function;
import tw.com.quavazo.app24h.ui.categories.region.product.CartItemVo;
import tw.com.quavazo.app24h.ui.categories.region.product.CategoryAttributeFilter;
import tw.com.quavazo.app24h.ui.customer.coupon.CouponScreenKt;
import tw.com.quavazo.app24h.ui.customer.coupon.CouponVo;
import tw.com.quavazo.app24h.ui.customer.subscribe.SubscribeClosingStatusEnum;
import tw.com.quavazo.app24h.ui.customer.subscribe.SubscribeComposables;
import tw.com.quavazo.app24h.ui.product.ProductComposables;
import tw.com.quavazo.app24h.ui.product.commentDetail.CommentDetailKt;
import tw.com.quavazo.app24h.ui.product.commentDetail.ProductCommentItemVo;
import tw.com.quavazo.app24h.util.NavUtilsKt;
import tw.com.quavazo.shared24h.client.vo.product.A71LightBoxVo;

public final class ComposeScreenLambda implements kotlin.jvm.functions.Function2 {

    /**
     * Values 0 to 10 select a case. 11, and any value outside 0 to 10, reaches the dialog branch.
     */
    public final int mode;

    /**
     * Given to every case's composable, but at a different argument position per case: first for
     * modes 3 and 4, fourth for modes 2 and 9.
     */
    public final boolean flag;

    /**
     * Holds data in most modes, but a Function1 in mode 10 and DialogProperties in the dialog
     * mode.
     */
    public final Object first;
    public final Object second;
    /**
     * Holds a Function0 in most modes, a Function1 in modes 2 and 3, and a Function3 in mode 1.
     */
    public final Function callback;

    /**
     * Mode 4 puts the List in first and the Function1 in second, matching case 4's casts.
     */
    public ComposeScreenLambda(int flags, kotlin.jvm.functions.Function0 callback, kotlin.jvm.functions.Function1 second, List first, boolean flag) {
        this.mode = 4;
        this.flag = flag;
        this.first = first;
        this.callback = callback;
        this.second = second;
    }

    /**
     * Dialog mode 11, served by the default case. second holds the ComposableContent that is
     * passed on as the dialog content argument.
     */
    public ComposeScreenLambda(kotlin.jvm.functions.Function0 callback, androidx.compose.ui.window.DialogProperties first, boolean flag, ComposableContent second, int flags) {
        this.mode = 11;
        this.callback = callback;
        this.first = first;
        this.flag = flag;
        this.second = second;
    }

    /**
     * Generic constructor whose callback may be any Function, so it fits modes whose callback is a
     * Function1, such as 2.
     */
    public ComposeScreenLambda(Object first, Object second, Function callback, boolean flag, int flags, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.callback = callback;
        this.flag = flag;
    }

    /**
     * Like the generic constructor, but callback must be a Function0 and flag comes before second
     * in the parameter list.
     */
    public ComposeScreenLambda(Object first, boolean flag, Object second, kotlin.jvm.functions.Function0 callback, int flags, int mode) {
        this.mode = mode;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.callback = callback;
    }

    /**
     * Takes the String destined for second first. That suits modes that read second as a String,
     * such as 0, 5 and 8.
     */
    public ComposeScreenLambda(String second, Object first, boolean flag, kotlin.jvm.functions.Function0 callback, int flags, int mode) {
        this.mode = mode;
        this.second = second;
        this.first = first;
        this.flag = flag;
        this.callback = callback;
    }

    /**
     * Mode 10 stores the Function1 in first, not second, and case 10 reads it back from first.
     */
    public ComposeScreenLambda(String second, boolean flag, kotlin.jvm.functions.Function1 first, kotlin.jvm.functions.Function0 callback, int flags) {
        this.mode = 10;
        this.second = second;
        this.flag = flag;
        this.first = first;
        this.callback = callback;
    }

    /**
     * Mode 1 stores a Function3 as callback and the String label in second.
     */
    public ComposeScreenLambda(CartItemVo first, kotlin.jvm.functions.Function3 callback, boolean flag, String second, int flags) {
        this.mode = 1;
        this.first = first;
        this.callback = callback;
        this.flag = flag;
        this.second = second;
    }

    /**
     * Mode 3 stores Function1 values in both second and callback; case 3 passes second before
     * callback.
     */
    public ComposeScreenLambda(boolean flag, List first, kotlin.jvm.functions.Function1 second, kotlin.jvm.functions.Function1 callback, int flags) {
        this.mode = 3;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        // The Composer cast runs once before the switch, so a wrong first argument fails in every
        // mode before any field is read. obj2 must be an Integer for the next cast to succeed.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        switch (mode) {
            case 0:
                {
                    CategoriesVo state = (CategoriesVo) this.first;
                    String title = (String) this.second;
                    kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) this.callback;
                    // Each case passes updateChangedFlags of a fixed constant as its last
                    // argument. The constant differs between cases (1, 3079, 3073 or 3505), so it
                    // is tied to that particular call.
                    int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    CategoriesPageUi.TabSignButton(state, this.flag, title, onClick, composer, changedFlags);
                    break;
                }
            case 1:
                {
                    CartItemVo item = (CartItemVo) this.first;
                    kotlin.jvm.functions.Function3 onClick = (kotlin.jvm.functions.Function3) this.callback;
                    String label = (String) this.second;
                    int changedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    CategoryAttributeFilter.renderCartItem(item, onClick, this.flag, label, composer, changedFlags2);
                    break;
                }
            case 2:
                {
                    CouponVo coupon = (CouponVo) this.first;
                    List attributes = (List) this.second;
                    kotlin.jvm.functions.Function1 onClick = (kotlin.jvm.functions.Function1) this.callback;
                    int changedFlags3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    CouponScreenKt.renderCouponAttributes(coupon, attributes, onClick, this.flag, composer, changedFlags3);
                    break;
                }
            case 3:
                {
                    List items = (List) this.first;
                    kotlin.jvm.functions.Function1 onSelect = (kotlin.jvm.functions.Function1) this.second;
                    kotlin.jvm.functions.Function1 onClick = (kotlin.jvm.functions.Function1) this.callback;
                    int changedFlags4 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    // Mode 3 hands K7_2.b second and then callback, both Function1. Mode 4 below
                    // hands b8_2.b the Function0 callback before second, so the two cases order
                    // their handlers differently.
                    K7_2.b(this.flag, items, onSelect, onClick, composer, changedFlags4);
                    break;
                }
            case 4:
                {
                    List items = (List) this.first;
                    kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) this.callback;
                    kotlin.jvm.functions.Function1 onSelect = (kotlin.jvm.functions.Function1) this.second;
                    int changedFlags5 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    b8_2.b(this.flag, items, onClick, onSelect, composer, changedFlags5);
                    break;
                }
            case 5:
                {
                    String title = (String) this.second;
                    // In mode 5 second reaches the composable before first, so the parameter order
                    // is the reverse of the field order.
                    String text = (String) this.first;
                    kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) this.callback;
                    int changedFlags6 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3079);
                    SubscribeComposables.SubscribeOptionItem(title, text, this.flag, onClick, composer, changedFlags6);
                    break;
                }
            case 6:
                {
                    SubscribeClosingStatusEnum status = (SubscribeClosingStatusEnum) this.first;
                    kotlin.jvm.functions.Function1 onSelect = (kotlin.jvm.functions.Function1) this.second;
                    kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) this.callback;
                    int changedFlags7 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3073);
                    SubscribeComposables.ClosingStatusSheet(status, this.flag, onSelect, onClick, composer, changedFlags7);
                    break;
                }
            case 7:
                {
                    A71LightBoxVo lightBox = (A71LightBoxVo) this.first;
                    kotlin.jvm.functions.Function1 onSelect = (kotlin.jvm.functions.Function1) this.second;
                    kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) this.callback;
                    int changedFlags8 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3073);
                    ProductComposables.LightBoxSection(lightBox, this.flag, onSelect, onClick, composer, changedFlags8);
                    break;
                }
            case 8:
                {
                    String title = (String) this.second;
                    List items = (List) this.first;
                    kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) this.callback;
                    int changedFlags9 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3073);
                    ProductComposables.ProductGroup(title, items, this.flag, onClick, composer, changedFlags9);
                    break;
                }
            case 9:
                {
                    ProductCommentItemVo comment = (ProductCommentItemVo) this.first;
                    kotlin.jvm.functions.Function1 onSelect = (kotlin.jvm.functions.Function1) this.second;
                    kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) this.callback;
                    int changedFlags10 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    CommentDetailKt.CommentItem(comment, onSelect, onClick, this.flag, composer, changedFlags10);
                    break;
                }
            case 10:
                {
                    String text = (String) this.second;
                    // first is cast to a Function1 here, as the mode-10 constructor stores it.
                    kotlin.jvm.functions.Function1 onSelect = (kotlin.jvm.functions.Function1) this.first;
                    kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) this.callback;
                    int changedFlags11 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    com.google.android.gms.internal.mlkit_vision_object_detection_bundled.P_2.a(text, this.flag, onSelect, onClick, composer, changedFlags11);
                    break;
                }
            // Reached by mode 11 and by any mode outside 0 to 10. callback, first and second must
            // then hold a Function0, DialogProperties and ComposableContent.
            default:
                {
                    kotlin.jvm.functions.Function0 onDismiss = (kotlin.jvm.functions.Function0) this.callback;
                    androidx.compose.ui.window.DialogProperties properties = (androidx.compose.ui.window.DialogProperties) this.first;
                    ComposableContent dialogContent = (ComposableContent) this.second;
                    int changedFlags12 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3505);
                    NavUtilsKt.AlertDialogContent(onDismiss, properties, this.flag, dialogContent, composer, changedFlags12);
                    break;
                }
        }
        // Returns Unit because the Function2 contract requires an Object result.
        return Unit.INSTANCE;
    }
}
