/*
 * Serves as one measure policy shared by many constraint-based layouts, with the integer variant
 * choosing which placement block is returned. A measure call reads the before-state, passes the
 * children and the constraint set to the measurer's sizing call, reads the after-state, and then
 * builds a layout from the width and height packed into the returned long. The placement block
 * receives the same measurer, the same child list and a map made fresh for that call, so the map
 * is the link from measuring to placing. Every variant runs these steps in the same order.
 */
package tw.com.quavazo.app24h.ui.collection;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;

import java.util.LinkedHashMap;
import java.util.List;

import tw.com.quavazo.app24h.ui.common.CommonPagerKt$CommonGoldenPager_VIc5GxY$$inlined$ConstraintLayout$2$1;
import tw.com.quavazo.app24h.ui.common.CommonPagerKt$CommonPager_VIc5GxY$$inlined$ConstraintLayout$2$1;
import tw.com.quavazo.app24h.ui.common.FormTextFieldKt$FormTextField_fQg3MQ4$lambda$46$$inlined$ConstraintLayout$2$1;
import tw.com.quavazo.app24h.ui.common.ImageHeadlineCardKt$ImageHeadlineCard_GHTll3U$lambda$7$lambda$6$$inlined$ConstraintLayout$2$1;
import tw.com.quavazo.app24h.ui.common.TextHeadlineCardKt$TextHeadlineCard_aJPAViM$lambda$6$lambda$5$$inlined$ConstraintLayout$2$1;
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketViewKt$ETicketSearchBar$lambda$114$lambda$107$$inlined$ConstraintLayout$2$1;
import tw.com.quavazo.app24h.ui.customer.order.CustomerOrderViewKt$OrderSearchTextField_Qy6AlBI$lambda$53$$inlined$ConstraintLayout$2$1;
import tw.com.quavazo.app24h.ui.history.HistoryScreenKt$HistorySearchTextField$lambda$189$$inlined$ConstraintLayout$2$1;
import tw.com.quavazo.app24h.ui.home.HomeProductVerticalCardKt$ProductVerticalCard_RnoHquI$$inlined$ConstraintLayout$2$1;
import tw.com.quavazo.app24h.ui.home.auto.BoxingDayViewKt$BoxingDayView$lambda$17$lambda$16$lambda$15$lambda$14$$inlined$ConstraintLayout$2$1;
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleViewKt$SpecialSaleHeadlineCard$lambda$31$lambda$30$$inlined$ConstraintLayout$2$1;
import tw.com.quavazo.app24h.ui.home.roadsign.RoadSignBoxingDayKt$RoadSignBoxingDayView$lambda$14$lambda$13$lambda$12$lambda$11$$inlined$ConstraintLayout$2$1;
import tw.com.quavazo.app24h.ui.notification.NotificationCardViewKt$NotificationCard$lambda$12$$inlined$ConstraintLayout$2$1;
import tw.com.quavazo.app24h.ui.product.notFound.Product404OnSaleViewKt$Product404OnSaleView$lambda$12$lambda$11$lambda$10$lambda$9$lambda$8$$inlined$ConstraintLayout$2$1;
import tw.com.quavazo.app24h.ui.search.AutoCompleteViewKt$AutoCompleteItem$$inlined$ConstraintLayout$2$1;
import tw.com.quavazo.app24h.ui.search.SearchResultTipViewKt$OtherKeyWordTip$lambda$36$lambda$35$$inlined$ConstraintLayout$2$1;
import tw.com.quavazo.app24h.ui.search.SearchTopBarKt$SearchTextField$$inlined$ConstraintLayout$2$1;
import tw.com.quavazo.app24h.ui.search.SearchTopBarKt$SearchTextField$8$7$invoke$$inlined$ConstraintLayout$2$1;
import tw.com.quavazo.app24h.ui.search.SearchTopBarKt$SearchTextField_Pd0R_II$lambda$71$$inlined$ConstraintLayout$2$1;

/**
 * All five fields are final and set once in the constructor, so a policy keeps one measurer, one
 * constraint set and two states for its whole life; using a different constraint set needs a new
 * instance.
 */
public final class ConstraintMeasurePolicy implements MeasurePolicy {
    /**
     * Chooses the branch in measure: 0 through 20 pick a specific case, and any other value,
     * negative ones included, falls to the default branch.
     */
    public final int variant;
    /**
     * Read just before sizing and its value thrown away; the read happens inside the measure pass,
     * so Compose records it and re-runs measurement when this state changes, while the value
     * itself plays no part in the size.
     */
    public final androidx.compose.runtime.MutableState stateReadBeforeMeasure;
    /**
     * Shared by sizing and placement: the same instance is passed to the sizing call and captured
     * by every placement block built in measure.
     */
    public final androidx.constraintlayout.compose.Measurer2 measurer;
    /**
     * Passed unchanged to every sizing call, whatever the variant.
     */
    public final androidx.constraintlayout.compose.ConstraintSet constraintSet;
    /**
     * Read after sizing, also with its value discarded, which makes this state a dependency of the
     * measure pass in the same way as the earlier read.
     */
    public final androidx.compose.runtime.MutableState stateReadAfterMeasure;

    /**
     * The argument order differs from the field order, with variant last. No argument is checked
     * here, so a null measurer or state only shows up as a NullPointerException the first time
     * measure uses it.
     */
    public ConstraintMeasurePolicy(androidx.compose.runtime.MutableState stateReadBeforeMeasure, androidx.constraintlayout.compose.Measurer2 measurer, androidx.constraintlayout.compose.ConstraintSet constraintSet, androidx.compose.runtime.MutableState stateReadAfterMeasure, int variant) {
        this.variant = variant;
        this.stateReadBeforeMeasure = stateReadBeforeMeasure;
        this.measurer = measurer;
        this.constraintSet = constraintSet;
        this.stateReadAfterMeasure = stateReadAfterMeasure;
    }

    /**
     * Returns a layout whose size comes from the sizing call and whose child placement is left to
     * the variant's placement block, which runs later; nothing is placed during this method.
     */
    @Override
    public final MeasureResult measure(MeasureScope measureScope, List measurables, long constraints) {
        // Fields are copied into locals once; the branches use these locals, except for the
        // constraint set, which every branch reads from the field.
        int i = this.variant;
        androidx.compose.runtime.MutableState stateAfter = this.stateReadAfterMeasure;
        androidx.constraintlayout.compose.Measurer2 measurer = this.measurer;
        androidx.compose.runtime.MutableState stateBefore = this.stateReadBeforeMeasure;
        // Each variant differs only in the placement block handed to layout().
        switch (i) {
            case 0:
                // A new map on each call: the placement block keeps a reference to it, so sharing
                // one map across calls would let a later measure pass change the map that an
                // earlier, not yet run placement block still holds.
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                // Order matters: this read comes before sizing within the same pass, and removing
                // it would stop changes to this state from triggering a remeasure.
                stateBefore.getValue();
                // The returned long holds width in its upper 32 bits and height in its lower 32
                // bits, as the unpacking in the layout call below shows; layout direction is taken
                // from the scope on each call rather than stored.
                long size = measurer.g(constraints, measureScope.getLayoutDirection(), this.constraintSet, measurables, linkedHashMap);
                // Read only after sizing, mirroring the earlier read; the value is ignored.
                stateAfter.getValue();
                // Captures the measurer, the child list and this call's map; its placement work
                // runs when the layout is placed, not now.
                SpecialSaleHorizontalCardViewKt$SpecialSaleHorizontalCard$$inlined$ConstraintLayout$2$1 placement = new SpecialSaleHorizontalCardViewKt$SpecialSaleHorizontalCard$$inlined$ConstraintLayout$2$1(measurer, measurables, linkedHashMap);
                // size >> 32 keeps the upper half as width and the mask 4294967295L keeps the
                // lower half as height; a 300 by 120 result is the long 1288490188920, which
                // unpacks to 300 and 120. The empty alignment-line map means this layout reports
                // no alignment lines to its parent.
                return measureScope.layout((int) (size >> 32), (int) (size & 4294967295L), kotlin.collections.MapsKt.emptyMap(), placement);
            case 1:
                LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                stateBefore.getValue();
                // Every variant passes exactly the same arguments to the sizing call, so the
                // variant affects only placement, never the inputs to sizing.
                long size2 = measurer.g(constraints, measureScope.getLayoutDirection(), this.constraintSet, measurables, linkedHashMap2);
                stateAfter.getValue();
                VideoScreenKt$PromotionView$$inlined$ConstraintLayout$2$1 placement2 = new VideoScreenKt$PromotionView$$inlined$ConstraintLayout$2$1(measurer, measurables, linkedHashMap2);
                // The int cast keeps the low 32 bits as a signed value, so a lower half above
                // 0x7FFFFFFF would come out negative as the height.
                return measureScope.layout((int) (size2 >> 32), (int) (size2 & 4294967295L), kotlin.collections.MapsKt.emptyMap(), placement2);
            case 2:
                LinkedHashMap linkedHashMap3 = new LinkedHashMap();
                stateBefore.getValue();
                long size3 = measurer.g(constraints, measureScope.getLayoutDirection(), this.constraintSet, measurables, linkedHashMap3);
                stateAfter.getValue();
                VideoScreenKt$RecommendedVideoView$$inlined$ConstraintLayout$2$1 placement3 = new VideoScreenKt$RecommendedVideoView$$inlined$ConstraintLayout$2$1(measurer, measurables, linkedHashMap3);
                return measureScope.layout((int) (size3 >> 32), (int) (size3 & 4294967295L), kotlin.collections.MapsKt.emptyMap(), placement3);
            case 3:
                LinkedHashMap linkedHashMap4 = new LinkedHashMap();
                stateBefore.getValue();
                long size4 = measurer.g(constraints, measureScope.getLayoutDirection(), this.constraintSet, measurables, linkedHashMap4);
                stateAfter.getValue();
                // Every placement class here is built from the same three arguments in the same
                // order (measurer, child list, map), so adding a variant needs a class with that
                // constructor shape.
                CommonPagerKt$CommonGoldenPager_VIc5GxY$$inlined$ConstraintLayout$2$1 placement4 = new CommonPagerKt$CommonGoldenPager_VIc5GxY$$inlined$ConstraintLayout$2$1(measurer, measurables, linkedHashMap4);
                return measureScope.layout((int) (size4 >> 32), (int) (size4 & 4294967295L), kotlin.collections.MapsKt.emptyMap(), placement4);
            case 4:
                LinkedHashMap linkedHashMap5 = new LinkedHashMap();
                stateBefore.getValue();
                long size5 = measurer.g(constraints, measureScope.getLayoutDirection(), this.constraintSet, measurables, linkedHashMap5);
                stateAfter.getValue();
                CommonPagerKt$CommonPager_VIc5GxY$$inlined$ConstraintLayout$2$1 placement5 = new CommonPagerKt$CommonPager_VIc5GxY$$inlined$ConstraintLayout$2$1(measurer, measurables, linkedHashMap5);
                return measureScope.layout((int) (size5 >> 32), (int) (size5 & 4294967295L), kotlin.collections.MapsKt.emptyMap(), placement5);
            case 5:
                LinkedHashMap linkedHashMap6 = new LinkedHashMap();
                stateBefore.getValue();
                long size6 = measurer.g(constraints, measureScope.getLayoutDirection(), this.constraintSet, measurables, linkedHashMap6);
                stateAfter.getValue();
                FormTextFieldKt$FormTextField_fQg3MQ4$lambda$46$$inlined$ConstraintLayout$2$1 placement6 = new FormTextFieldKt$FormTextField_fQg3MQ4$lambda$46$$inlined$ConstraintLayout$2$1(measurer, measurables, linkedHashMap6);
                return measureScope.layout((int) (size6 >> 32), (int) (size6 & 4294967295L), kotlin.collections.MapsKt.emptyMap(), placement6);
            case 6:
                LinkedHashMap linkedHashMap7 = new LinkedHashMap();
                stateBefore.getValue();
                long size7 = measurer.g(constraints, measureScope.getLayoutDirection(), this.constraintSet, measurables, linkedHashMap7);
                stateAfter.getValue();
                ImageHeadlineCardKt$ImageHeadlineCard_GHTll3U$lambda$7$lambda$6$$inlined$ConstraintLayout$2$1 placement7 = new ImageHeadlineCardKt$ImageHeadlineCard_GHTll3U$lambda$7$lambda$6$$inlined$ConstraintLayout$2$1(measurer, measurables, linkedHashMap7);
                return measureScope.layout((int) (size7 >> 32), (int) (size7 & 4294967295L), kotlin.collections.MapsKt.emptyMap(), placement7);
            case 7:
                LinkedHashMap linkedHashMap8 = new LinkedHashMap();
                stateBefore.getValue();
                long size8 = measurer.g(constraints, measureScope.getLayoutDirection(), this.constraintSet, measurables, linkedHashMap8);
                stateAfter.getValue();
                TextHeadlineCardKt$TextHeadlineCard_aJPAViM$lambda$6$lambda$5$$inlined$ConstraintLayout$2$1 placement8 = new TextHeadlineCardKt$TextHeadlineCard_aJPAViM$lambda$6$lambda$5$$inlined$ConstraintLayout$2$1(measurer, measurables, linkedHashMap8);
                return measureScope.layout((int) (size8 >> 32), (int) (size8 & 4294967295L), kotlin.collections.MapsKt.emptyMap(), placement8);
            case 8:
                LinkedHashMap linkedHashMap9 = new LinkedHashMap();
                stateBefore.getValue();
                // Constraints arrive as a packed long and are passed on unchanged; this method
                // applies no limits of its own, so the reported size is whatever the sizing call
                // returns.
                long size9 = measurer.g(constraints, measureScope.getLayoutDirection(), this.constraintSet, measurables, linkedHashMap9);
                stateAfter.getValue();
                ETicketViewKt$ETicketSearchBar$lambda$114$lambda$107$$inlined$ConstraintLayout$2$1 placement9 = new ETicketViewKt$ETicketSearchBar$lambda$114$lambda$107$$inlined$ConstraintLayout$2$1(measurer, measurables, linkedHashMap9);
                return measureScope.layout((int) (size9 >> 32), (int) (size9 & 4294967295L), kotlin.collections.MapsKt.emptyMap(), placement9);
            case 9:
                LinkedHashMap linkedHashMap10 = new LinkedHashMap();
                stateBefore.getValue();
                long size10 = measurer.g(constraints, measureScope.getLayoutDirection(), this.constraintSet, measurables, linkedHashMap10);
                stateAfter.getValue();
                CustomerOrderViewKt$OrderSearchTextField_Qy6AlBI$lambda$53$$inlined$ConstraintLayout$2$1 placement10 = new CustomerOrderViewKt$OrderSearchTextField_Qy6AlBI$lambda$53$$inlined$ConstraintLayout$2$1(measurer, measurables, linkedHashMap10);
                return measureScope.layout((int) (size10 >> 32), (int) (size10 & 4294967295L), kotlin.collections.MapsKt.emptyMap(), placement10);
            case 10:
                LinkedHashMap linkedHashMap11 = new LinkedHashMap();
                stateBefore.getValue();
                long size11 = measurer.g(constraints, measureScope.getLayoutDirection(), this.constraintSet, measurables, linkedHashMap11);
                stateAfter.getValue();
                HistoryScreenKt$HistorySearchTextField$lambda$189$$inlined$ConstraintLayout$2$1 placement11 = new HistoryScreenKt$HistorySearchTextField$lambda$189$$inlined$ConstraintLayout$2$1(measurer, measurables, linkedHashMap11);
                return measureScope.layout((int) (size11 >> 32), (int) (size11 & 4294967295L), kotlin.collections.MapsKt.emptyMap(), placement11);
            case 11:
                LinkedHashMap linkedHashMap12 = new LinkedHashMap();
                stateBefore.getValue();
                long size12 = measurer.g(constraints, measureScope.getLayoutDirection(), this.constraintSet, measurables, linkedHashMap12);
                stateAfter.getValue();
                HomeProductVerticalCardKt$ProductVerticalCard_RnoHquI$$inlined$ConstraintLayout$2$1 placement12 = new HomeProductVerticalCardKt$ProductVerticalCard_RnoHquI$$inlined$ConstraintLayout$2$1(measurer, measurables, linkedHashMap12);
                return measureScope.layout((int) (size12 >> 32), (int) (size12 & 4294967295L), kotlin.collections.MapsKt.emptyMap(), placement12);
            case 12:
                LinkedHashMap linkedHashMap13 = new LinkedHashMap();
                stateBefore.getValue();
                long size13 = measurer.g(constraints, measureScope.getLayoutDirection(), this.constraintSet, measurables, linkedHashMap13);
                stateAfter.getValue();
                BoxingDayViewKt$BoxingDayView$lambda$17$lambda$16$lambda$15$lambda$14$$inlined$ConstraintLayout$2$1 placement13 = new BoxingDayViewKt$BoxingDayView$lambda$17$lambda$16$lambda$15$lambda$14$$inlined$ConstraintLayout$2$1(measurer, measurables, linkedHashMap13);
                return measureScope.layout((int) (size13 >> 32), (int) (size13 & 4294967295L), kotlin.collections.MapsKt.emptyMap(), placement13);
            case 13:
                LinkedHashMap linkedHashMap14 = new LinkedHashMap();
                stateBefore.getValue();
                // Neither state value influences which branch runs or what size is produced here;
                // only the variant selects the branch.
                long size14 = measurer.g(constraints, measureScope.getLayoutDirection(), this.constraintSet, measurables, linkedHashMap14);
                stateAfter.getValue();
                SpecialSaleViewKt$SpecialSaleHeadlineCard$lambda$31$lambda$30$$inlined$ConstraintLayout$2$1 placement14 = new SpecialSaleViewKt$SpecialSaleHeadlineCard$lambda$31$lambda$30$$inlined$ConstraintLayout$2$1(measurer, measurables, linkedHashMap14);
                return measureScope.layout((int) (size14 >> 32), (int) (size14 & 4294967295L), kotlin.collections.MapsKt.emptyMap(), placement14);
            case 14:
                LinkedHashMap linkedHashMap15 = new LinkedHashMap();
                stateBefore.getValue();
                long size15 = measurer.g(constraints, measureScope.getLayoutDirection(), this.constraintSet, measurables, linkedHashMap15);
                stateAfter.getValue();
                RoadSignBoxingDayKt$RoadSignBoxingDayView$lambda$14$lambda$13$lambda$12$lambda$11$$inlined$ConstraintLayout$2$1 placement15 = new RoadSignBoxingDayKt$RoadSignBoxingDayView$lambda$14$lambda$13$lambda$12$lambda$11$$inlined$ConstraintLayout$2$1(measurer, measurables, linkedHashMap15);
                return measureScope.layout((int) (size15 >> 32), (int) (size15 & 4294967295L), kotlin.collections.MapsKt.emptyMap(), placement15);
            case 15:
                LinkedHashMap linkedHashMap16 = new LinkedHashMap();
                stateBefore.getValue();
                // An empty child list is still passed through to sizing and placement; there is no
                // special case for it.
                long size16 = measurer.g(constraints, measureScope.getLayoutDirection(), this.constraintSet, measurables, linkedHashMap16);
                stateAfter.getValue();
                NotificationCardViewKt$NotificationCard$lambda$12$$inlined$ConstraintLayout$2$1 placement16 = new NotificationCardViewKt$NotificationCard$lambda$12$$inlined$ConstraintLayout$2$1(measurer, measurables, linkedHashMap16);
                return measureScope.layout((int) (size16 >> 32), (int) (size16 & 4294967295L), kotlin.collections.MapsKt.emptyMap(), placement16);
            case 16:
                LinkedHashMap linkedHashMap17 = new LinkedHashMap();
                stateBefore.getValue();
                long size17 = measurer.g(constraints, measureScope.getLayoutDirection(), this.constraintSet, measurables, linkedHashMap17);
                stateAfter.getValue();
                Product404OnSaleViewKt$Product404OnSaleView$lambda$12$lambda$11$lambda$10$lambda$9$lambda$8$$inlined$ConstraintLayout$2$1 placement17 = new Product404OnSaleViewKt$Product404OnSaleView$lambda$12$lambda$11$lambda$10$lambda$9$lambda$8$$inlined$ConstraintLayout$2$1(measurer, measurables, linkedHashMap17);
                return measureScope.layout((int) (size17 >> 32), (int) (size17 & 4294967295L), kotlin.collections.MapsKt.emptyMap(), placement17);
            case 17:
                LinkedHashMap linkedHashMap18 = new LinkedHashMap();
                stateBefore.getValue();
                long size18 = measurer.g(constraints, measureScope.getLayoutDirection(), this.constraintSet, measurables, linkedHashMap18);
                stateAfter.getValue();
                AutoCompleteViewKt$AutoCompleteItem$$inlined$ConstraintLayout$2$1 placement18 = new AutoCompleteViewKt$AutoCompleteItem$$inlined$ConstraintLayout$2$1(measurer, measurables, linkedHashMap18);
                return measureScope.layout((int) (size18 >> 32), (int) (size18 & 4294967295L), kotlin.collections.MapsKt.emptyMap(), placement18);
            case 18:
                LinkedHashMap linkedHashMap19 = new LinkedHashMap();
                stateBefore.getValue();
                long size19 = measurer.g(constraints, measureScope.getLayoutDirection(), this.constraintSet, measurables, linkedHashMap19);
                stateAfter.getValue();
                SearchResultTipViewKt$OtherKeyWordTip$lambda$36$lambda$35$$inlined$ConstraintLayout$2$1 placement19 = new SearchResultTipViewKt$OtherKeyWordTip$lambda$36$lambda$35$$inlined$ConstraintLayout$2$1(measurer, measurables, linkedHashMap19);
                return measureScope.layout((int) (size19 >> 32), (int) (size19 & 4294967295L), kotlin.collections.MapsKt.emptyMap(), placement19);
            case 19:
                LinkedHashMap linkedHashMap20 = new LinkedHashMap();
                stateBefore.getValue();
                long size20 = measurer.g(constraints, measureScope.getLayoutDirection(), this.constraintSet, measurables, linkedHashMap20);
                stateAfter.getValue();
                SearchTopBarKt$SearchTextField$$inlined$ConstraintLayout$2$1 placement20 = new SearchTopBarKt$SearchTextField$$inlined$ConstraintLayout$2$1(measurer, measurables, linkedHashMap20);
                return measureScope.layout((int) (size20 >> 32), (int) (size20 & 4294967295L), kotlin.collections.MapsKt.emptyMap(), placement20);
            case 20:
                LinkedHashMap linkedHashMap21 = new LinkedHashMap();
                stateBefore.getValue();
                long size21 = measurer.g(constraints, measureScope.getLayoutDirection(), this.constraintSet, measurables, linkedHashMap21);
                stateAfter.getValue();
                SearchTopBarKt$SearchTextField$8$7$invoke$$inlined$ConstraintLayout$2$1 placement21 = new SearchTopBarKt$SearchTextField$8$7$invoke$$inlined$ConstraintLayout$2$1(measurer, measurables, linkedHashMap21);
                return measureScope.layout((int) (size21 >> 32), (int) (size21 & 4294967295L), kotlin.collections.MapsKt.emptyMap(), placement21);
            // Catches every variant outside 0 to 20, so a mistyped variant silently uses this
            // placement instead of failing.
            default:
                LinkedHashMap linkedHashMap22 = new LinkedHashMap();
                stateBefore.getValue();
                long size22 = measurer.g(constraints, measureScope.getLayoutDirection(), this.constraintSet, measurables, linkedHashMap22);
                stateAfter.getValue();
                SearchTopBarKt$SearchTextField_Pd0R_II$lambda$71$$inlined$ConstraintLayout$2$1 placement22 = new SearchTopBarKt$SearchTextField_Pd0R_II$lambda$71$$inlined$ConstraintLayout$2$1(measurer, measurables, linkedHashMap22);
                // Each branch returns directly from the layout call, so no case falls through and
                // the switch needs no break statements.
                return measureScope.layout((int) (size22 >> 32), (int) (size22 & 4294967295L), kotlin.collections.MapsKt.emptyMap(), placement22);
        }
    }
}
