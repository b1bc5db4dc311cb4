/*
 * Reports a "clickButton" event for a card page, tagged with the "discount-app-info-section"
 * placement and with nulls for the other EventTracking arguments. Kinds 0 and 1 report through
 * CategoryAttributeFilter.trackCardPage, and 2 or any other value through
 * SearchScreenKt.trackPageEvent. The kind picks the tracker but not the payload.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import tw.com.quavazo.app24h.service.event.EventTracking;
import tw.com.quavazo.app24h.service.event.Placement;
import tw.com.quavazo.app24h.ui.search.CardPage;
import tw.com.quavazo.app24h.ui.search.SearchScreenKt;

public final class ClickTrackingAction2 implements Function0 {
 // selects the tracker used
 public final int kind;
 public final CardPage page;
 /**
  * The page comes first and the kind second, the reverse of the field order.
  */
 public ClickTrackingAction2(CardPage cardPage, int i) {
 this.kind = i;
 this.page = cardPage;
 }
 @Override public final Object invoke() {
 EventTracking productTracking;
 switch (this.kind) {
 case 0:
 // A new EventTracking is built on each click, so no tracking object is shared between events.
 productTracking = new EventTracking(null, null, new Placement("discount-app-info-section"), null, null, null, null, null, null, null, null, null, 2097119);
 CategoryAttributeFilter.trackCardPage(this.page, "clickButton", productTracking);
 break;
 case 1:
 productTracking = new EventTracking(null, null, new Placement("discount-app-info-section"), null, null, null, null, null, null, null, null, null, 2097119);
 CategoryAttributeFilter.trackCardPage(this.page, "clickButton", productTracking);
 break;
 case 2:
 productTracking = new EventTracking(null, null, new Placement("discount-app-info-section"), null, null, null, null, null, null, null, null, null, 2097119);
 SearchScreenKt.trackPageEvent(this.page, "clickButton", productTracking);
 break;
 default:
 productTracking = new EventTracking(null, null, new Placement("discount-app-info-section"), null, null, null, null, null, null, null, null, null, 2097119);
 SearchScreenKt.trackPageEvent(this.page, "clickButton", productTracking);
 break;
}
 // The result is always Unit; the action is run for its side effect.
 return Unit.INSTANCE;
}
}
