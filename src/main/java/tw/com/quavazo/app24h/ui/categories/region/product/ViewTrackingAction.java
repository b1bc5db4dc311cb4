/*
 * Reports a "viewPlacement" event at most once per viewed state. The first call sets the shared
 * MutableState to true and sends the event; later calls see true and do nothing. Kinds 0 and 1
 * send "discount-app-info-section" through CategoryAttributeFilter.trackCardPage. The others use
 * SearchScreenKt.trackPageEvent: 2 and 5 send "coupon-product-list-app-info-section", 3 and 6 send
 * "discount-app-info-section", and 4 or any other value sends "order-event-app-info-section".
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import tw.com.quavazo.app24h.service.event.EventTracking;
import tw.com.quavazo.app24h.service.event.Placement;
import tw.com.quavazo.app24h.ui.search.CardPage;
import tw.com.quavazo.app24h.ui.search.SearchScreenKt;

public final class ViewTrackingAction implements Function0 {
 // selects the placement and the tracker used
 public final int kind;
 /**
  * Acts as the once-only guard; resetting it to false lets the next call report again.
  */
 public final MutableState viewed;
 public final CardPage page;
 /**
  * The state comes first, then the page, then the kind.
  */
 public ViewTrackingAction(MutableState mutableState, CardPage cardPage, int i) {
 this.kind = i;
 this.viewed = mutableState;
 this.page = cardPage;
 }
 @Override public final Object invoke() {
 EventTracking nullPlacement;
 switch (this.kind) {
 case 0: {
 MutableState mutableState = this.viewed;
 // The stored value is unboxed, so the state must hold a non-null Boolean or this throws
 // NullPointerException.
 if (!(Boolean) mutableState.getValue()) {
 // The guard is set before sending, so if tracking throws, later calls still do not resend.
 mutableState.setValue(Boolean.TRUE);
 // A new EventTracking is built per report, with only the placement set.
 nullPlacement = new EventTracking(null, null, new Placement("discount-app-info-section"), null, null, null, null, null, null, null, null, null, 2097119);
 CategoryAttributeFilter.trackCardPage(this.page, "viewPlacement", nullPlacement);
 }
 // Returns Unit whether or not an event was sent.
 return Unit.INSTANCE;
 }
 case 1: {
 MutableState mutableState2 = this.viewed;
 if (!(Boolean) mutableState2.getValue()) {
 mutableState2.setValue(Boolean.TRUE);
 nullPlacement = new EventTracking(null, null, new Placement("discount-app-info-section"), null, null, null, null, null, null, null, null, null, 2097119);
 CategoryAttributeFilter.trackCardPage(this.page, "viewPlacement", nullPlacement);
 }
 return Unit.INSTANCE;
 }
 case 2: {
 MutableState mutableState3 = this.viewed;
 if (!(Boolean) mutableState3.getValue()) {
 mutableState3.setValue(Boolean.TRUE);
 // Kind 2 switches to the coupon list placement and to SearchScreenKt.trackPageEvent.
 nullPlacement = new EventTracking(null, null, new Placement("coupon-product-list-app-info-section"), null, null, null, null, null, null, null, null, null, 2097119);
 SearchScreenKt.trackPageEvent(this.page, "viewPlacement", nullPlacement);
 }
 return Unit.INSTANCE;
 }
 case 3: {
 MutableState mutableState4 = this.viewed;
 if (!(Boolean) mutableState4.getValue()) {
 mutableState4.setValue(Boolean.TRUE);
 // Kind 3 sends the discount placement like kinds 0 and 1, but through trackPageEvent.
 nullPlacement = new EventTracking(null, null, new Placement("discount-app-info-section"), null, null, null, null, null, null, null, null, null, 2097119);
 SearchScreenKt.trackPageEvent(this.page, "viewPlacement", nullPlacement);
 }
 return Unit.INSTANCE;
 }
 case 4: {
 MutableState mutableState5 = this.viewed;
 if (!(Boolean) mutableState5.getValue()) {
 mutableState5.setValue(Boolean.TRUE);
 // Kind 4 sends the order-event placement.
 nullPlacement = new EventTracking(null, null, new Placement("order-event-app-info-section"), null, null, null, null, null, null, null, null, null, 2097119);
 SearchScreenKt.trackPageEvent(this.page, "viewPlacement", nullPlacement);
 }
 return Unit.INSTANCE;
 }
 case 5: {
 MutableState mutableState6 = this.viewed;
 if (!(Boolean) mutableState6.getValue()) {
 mutableState6.setValue(Boolean.TRUE);
 // Kind 5 behaves exactly like kind 2.
 nullPlacement = new EventTracking(null, null, new Placement("coupon-product-list-app-info-section"), null, null, null, null, null, null, null, null, null, 2097119);
 SearchScreenKt.trackPageEvent(this.page, "viewPlacement", nullPlacement);
 }
 return Unit.INSTANCE;
 }
 case 6: {
 MutableState mutableState7 = this.viewed;
 if (!(Boolean) mutableState7.getValue()) {
 mutableState7.setValue(Boolean.TRUE);
 // Kind 6 behaves exactly like kind 3.
 nullPlacement = new EventTracking(null, null, new Placement("discount-app-info-section"), null, null, null, null, null, null, null, null, null, 2097119);
 SearchScreenKt.trackPageEvent(this.page, "viewPlacement", nullPlacement);
 }
 return Unit.INSTANCE;
 }
 default: {
 MutableState mutableState8 = this.viewed;
 if (!(Boolean) mutableState8.getValue()) {
 mutableState8.setValue(Boolean.TRUE);
 // Any other kind, negatives included, behaves like kind 4.
 nullPlacement = new EventTracking(null, null, new Placement("order-event-app-info-section"), null, null, null, null, null, null, null, null, null, 2097119);
 SearchScreenKt.trackPageEvent(this.page, "viewPlacement", nullPlacement);
 }
 return Unit.INSTANCE;
 }
}
}
}
