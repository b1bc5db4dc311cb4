/*
 * Produces a starting value on demand, chosen by an integer variant. The results are Compose
 * snapshot states with fixed initial contents, kotlinx.serialization enum serializers, navigation
 * destinations, and a plain insertion-ordered set. Every invoke builds a new object and nothing is
 * cached here, so a caller that needs the same instance across calls must keep the first result
 * itself. Several variants give equivalent results: 2, 7, 11 and 12 all give a true Boolean state,
 * and 5, 9, 21, 23, 24 and every unlisted variant give a false one.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic;

import java.util.LinkedHashSet;

import kotlinx.serialization.internal.EnumsKt;
import tw.com.quavazo.app24h.navigation.ContactUsRoute;
import tw.com.quavazo.app24h.navigation.FaqDestination;
import tw.com.quavazo.app24h.navigation.NavRoute;
import tw.com.quavazo.app24h.service.NavigationState;
import tw.com.quavazo.app24h.ui.categories.region.States;
import tw.com.quavazo.app24h.ui.product.CouponEnum;
import tw.com.quavazo.app24h.ui.customer.coupon.ResErrorEnum;
import tw.com.quavazo.app24h.ui.customer.eTicket.ClaimState;
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketState;
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketType;
import tw.com.quavazo.app24h.ui.customer.eTicket.TransferableState;
import tw.com.quavazo.shared24h.client.CouponClient;

/**
 * Factory for initial values. Most variants wrap a value with mutableStateOf, and the enum variants build
 * an enum serializer from a class name and its values().
 */
public final class DefaultValueProvider implements kotlin.jvm.functions.Function0 {

    // Selects which initial value is produced.
    public final int variant;

    /**
     * The variant is fixed for the life of the object. Any value not matched below, including
     * negatives and anything above 28, falls to the default false state.
     */
    public DefaultValueProvider(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Under structuralEqualityPolicy, writing a value equal by equals to the current
                // one is not treated as a change and triggers no recomposition.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(ContactEmailStatus.Set, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 1:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf("", androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 2:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.TRUE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 3:
                // The first argument becomes the serial name. values() supplies the constants the
                // serializer can encode and decode, so adding an enum constant changes what it
                // accepts.
                return EnumsKt.createSimpleEnumSerializer("tw.com.quavazo.app24h.ui.product.CouponEnum", CouponEnum.values());
            case 4:
                return EnumsKt.createSimpleEnumSerializer("tw.com.quavazo.shared24h.client.CouponClient.CouponActGroup", CouponClient.CouponActGroup.values());
            case 5:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 6:
                return EnumsKt.createSimpleEnumSerializer("tw.com.quavazo.app24h.ui.customer.coupon.ResErrorEnum", ResErrorEnum.values());
            case 7:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.TRUE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 8:
                // Starts as null with no declared value type, so readers must cast whatever is
                // written later.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 9:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 10:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(States.EXPANDED, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 11:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.TRUE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 12:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.TRUE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 13:
                // Not a state: a destination built with all-null arguments and a false flag.
                return FaqDestination.INSTANCE.buildDestination(null, null, null, false);
            case 14:
                // Resolves the same fixed URL through NavigationState on every call.
                return NavigationState.INSTANCE.resolveTarget("https://vip.shop.example/mobile/manual.htm");
            case 15:
                // Built with the same all-null, false-flag arguments as variant 13, but from the
                // contact-us route.
                return ContactUsRoute.contactUsRoute.buildDestination(null, null, null, false);
            case 16:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 17:
                return EnumsKt.createSimpleEnumSerializer("tw.com.quavazo.app24h.ui.customer.eTicket.ETicketState", ETicketState.values());
            case 18:
                return EnumsKt.createSimpleEnumSerializer("tw.com.quavazo.app24h.ui.customer.eTicket.ETicketType", ETicketType.values());
            case 19:
                return EnumsKt.createSimpleEnumSerializer("tw.com.quavazo.app24h.ui.customer.eTicket.ClaimState", ClaimState.values());
            case 20:
                return EnumsKt.createSimpleEnumSerializer("tw.com.quavazo.app24h.ui.customer.eTicket.TransferableState", TransferableState.values());
            case 21:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 22:
                // Holds a boxed Long, not an Int, so readers must cast to Long.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(-1L, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 23:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 24:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 25:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 26:
                // A plain LinkedHashSet keeps insertion order. It is not snapshot state, so
                // changing it does not trigger recomposition.
                return new LinkedHashSet();
            case 27:
                // mutableIntStateOf keeps a primitive int with no boxing. Variants 27 and 28 both
                // start at 1.
                return androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(1);
            case 28:
                return androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(1);
            default:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        }
    }
}
