/*
 * Packs the arguments of one composable call into seven object and int slots so the call can be
 * replayed later as a Function2 taking a Composer and an Integer. invoke switches on mode, casts
 * each slot back to the type that mode's constructor stored, and calls one composable from
 * RegionActiveItems, CategoryAttributeFilter, CommonComposables2, ETicketHistoryKt or
 * OrderBlocksKt. The Integer argument is only unboxed, so a null throws, and it is otherwise
 * ignored; changed flags are rebuilt from a stored int with bit 1 set via updateChangedFlags.
 * Which slot a value lands in depends on the constructor, so the casts in invoke must match it
 * exactly.
 */
package tw.com.quavazo.app24h.ui.categories.region.active;

import java.util.List;

import tw.com.quavazo.app24h.navigation.RegionEnum;
import tw.com.quavazo.app24h.ui.categories.region.product.CategoryAttributeFilter;
import tw.com.quavazo.app24h.ui.common.CommonComposables2;
import tw.com.quavazo.app24h.ui.common.ProductSearchVo;
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketItemVo;
import tw.com.quavazo.app24h.ui.customer.eTicket.history.ETicketHistoryKt;
import tw.com.quavazo.app24h.ui.customer.eTicket.history.ETicketHistorySortState;
import tw.com.quavazo.app24h.ui.customer.order.InstallInfoVo;
import tw.com.quavazo.app24h.ui.customer.order.OrderBlocksKt;

public final class ActiveRegionLambda implements kotlin.jvm.functions.Function2 {
    // Selects which composable this lambda calls
    public final int mode;
    /**
     * First argument of the target composable: a banner value, String, Modifier, RegionEnum, sort
     * state or List, depending on mode.
     */
    public final Object subject;
    /**
     * Holds the changed flags in most modes; in modes 4 and 7 it is a plain argument
     * (productCount, or DeliveryProgress's int) and secondInt carries the flags instead.
     */
    public final int firstInt;
    public final Object first;
    public final Object second;
    public final Object text;
    /**
     * Outside modes 4 and 7 it is forwarded unchanged as the composable's final int argument.
     */
    public final int secondInt;

    /**
     * Mode 4 form: changedFlags goes into secondInt because firstInt already holds productCount.
     */
    public ActiveRegionLambda(androidx.compose.ui.Modifier modifier, int productCount, ProductSearchVo item,
            kotlin.jvm.functions.Function1 onItemClick, String title, int changedFlags) {
        this.mode = 4;
        this.subject = modifier;
        this.firstInt = productCount;
        this.first = item;
        this.second = onItemClick;
        this.text = title;
        this.secondInt = changedFlags;
    }

    /**
     * General form, used for modes 0, 2 and 3; the caller chooses the mode, and it must be one
     * whose casts in invoke accept these values, since subject is cast to a banner type and second
     * to Function1.
     */
    public ActiveRegionLambda(Object subject, String text, kotlin.jvm.functions.Function0 first, kotlin.jvm.functions.Function1 second, int firstInt,
            int secondInt, int mode) {
        this.mode = mode;
        this.subject = subject;
        this.text = text;
        this.first = first;
        this.second = second;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * Mode 1 form: subject is a String and both callbacks are no-argument functions.
     */
    public ActiveRegionLambda(String text, String subject, kotlin.jvm.functions.Function0 first, kotlin.jvm.functions.Function0 second, int firstInt,
            int secondInt) {
        this.mode = 1;
        this.text = text;
        this.subject = subject;
        this.first = first;
        this.second = second;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * Mode 7 form, read by the default branch: second is a String rather than a callback, and
     * first holds the InstallInfoVo.
     */
    public ActiveRegionLambda(List subject, int firstInt, String text, InstallInfoVo first, String second,
            int secondInt) {
        this.mode = 7;
        this.subject = subject;
        this.firstInt = firstInt;
        this.text = text;
        this.first = first;
        this.second = second;
        this.secondInt = secondInt;
    }

    /**
     * Mode 5 form: the text slot holds a Function0 rather than a string.
     */
    public ActiveRegionLambda(RegionEnum regionEnum, kotlin.jvm.functions.Function0 first, kotlin.jvm.functions.Function0 text, kotlin.jvm.functions.Function2 second, int firstInt,
            int secondInt) {
        this.mode = 5;
        this.subject = regionEnum;
        this.first = first;
        this.text = text;
        this.second = second;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * Mode 6 form: text holds the ETicketItemVo, and invoke passes second before first to
     * sortItem, matching this constructor's parameter order.
     */
    public ActiveRegionLambda(ETicketHistorySortState sortState, ETicketItemVo text, kotlin.jvm.functions.Function1 second,
            kotlin.jvm.functions.Function1 first, int firstInt, int secondInt) {
        this.mode = 6;
        this.subject = sortState;
        this.text = text;
        this.second = second;
        this.first = first;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each branch unpacks its slots and makes exactly one composable call, then control falls
        // to the single Unit return.
        switch (mode) {
            case 0:
                {
                    OneBannerVo subject = (OneBannerVo) this.subject;
                    String text = (String) this.text;
                    kotlin.jvm.functions.Function0 first = (kotlin.jvm.functions.Function0) this.first;
                    kotlin.jvm.functions.Function1 second = (kotlin.jvm.functions.Function1) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).getClass();
                    RegionActiveItems.regionItem(subject, text, first, second, composer,
                            androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(firstInt | 1), secondInt);
                    break;
                }
            case 1:
                {
                    String text = (String) this.text;
                    String subject = (String) this.subject;
                    kotlin.jvm.functions.Function0 first = (kotlin.jvm.functions.Function0) this.first;
                    kotlin.jvm.functions.Function0 second = (kotlin.jvm.functions.Function0) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).getClass();
                    // Calls RegionItem, a different function from the lowercase regionItem used by
                    // mode 0.
                    RegionActiveItems.RegionItem(text, subject, first, second, composer,
                            androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(firstInt | 1), secondInt);
                    break;
                }
            case 2:
                {
                    PersistentBanner subject = (PersistentBanner) this.subject;
                    String text = (String) this.text;
                    kotlin.jvm.functions.Function0 first = (kotlin.jvm.functions.Function0) this.first;
                    kotlin.jvm.functions.Function1 second = (kotlin.jvm.functions.Function1) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).getClass();
                    // Subject must be a PersistentBanner here, so mode 2 needs one in the general
                    // constructor.
                    RegionActiveItems.persistentBannerItem(subject, text, first, second, composer,
                            androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(firstInt | 1), secondInt);
                    break;
                }
            case 3:
                {
                    BrandBannerVo subject = (BrandBannerVo) this.subject;
                    String text = (String) this.text;
                    kotlin.jvm.functions.Function0 first = (kotlin.jvm.functions.Function0) this.first;
                    kotlin.jvm.functions.Function1 second = (kotlin.jvm.functions.Function1) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).getClass();
                    // Mode 3 casts subject to BrandBannerVo and renders it through
                    // renderRegionItem.
                    RegionActiveItems.renderRegionItem(subject, text, first, second, composer,
                            androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(firstInt | 1), secondInt);
                    break;
                }
            case 4:
                {
                    androidx.compose.ui.Modifier subject = (androidx.compose.ui.Modifier) this.subject;
                    ProductSearchVo first = (ProductSearchVo) this.first;
                    kotlin.jvm.functions.Function1 second = (kotlin.jvm.functions.Function1) this.second;
                    String text = (String) this.text;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).getClass();
                    // Flags come from secondInt here because firstInt is the productCount
                    // argument.
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(secondInt | 1);
                    CategoryAttributeFilter.renderProductCard(subject, firstInt, first, second, text, composer,
                            changed);
                    break;
                }
            case 5:
                {
                    RegionEnum subject = (RegionEnum) this.subject;
                    kotlin.jvm.functions.Function0 first = (kotlin.jvm.functions.Function0) this.first;
                    kotlin.jvm.functions.Function0 text = (kotlin.jvm.functions.Function0) this.text;
                    kotlin.jvm.functions.Function2 second = (kotlin.jvm.functions.Function2) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).getClass();
                    // Mode 5 shows AgeGateDialog, with the Function0 kept in text passed as its
                    // third argument.
                    CommonComposables2.AgeGateDialog(subject, first, text, second, composer,
                            androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(firstInt | 1), secondInt);
                    break;
                }
            case 6:
                {
                    ETicketHistorySortState subject = (ETicketHistorySortState) this.subject;
                    ETicketItemVo text = (ETicketItemVo) this.text;
                    kotlin.jvm.functions.Function1 second = (kotlin.jvm.functions.Function1) this.second;
                    kotlin.jvm.functions.Function1 first = (kotlin.jvm.functions.Function1) this.first;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).getClass();
                    ETicketHistoryKt.sortItem(subject, text, second, first, composer,
                            androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(firstInt | 1), secondInt);
                    break;
                }
            default:
                {
                    List subject = (List) this.subject;
                    String text = (String) this.text;
                    InstallInfoVo first = (InstallInfoVo) this.first;
                    String second = (String) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).getClass();
                    // Reached by mode 7 and by any mode outside 0 to 6; flags come from secondInt
                    // while firstInt goes to DeliveryProgress as its second argument.
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(secondInt | 1);
                    OrderBlocksKt.DeliveryProgress(subject, firstInt, text, first, second, composer, changed);
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
