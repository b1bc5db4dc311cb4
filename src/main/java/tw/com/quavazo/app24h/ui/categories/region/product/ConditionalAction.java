/*
 * Bundles a callback, a target and a boolean into a no-argument action whose behaviour depends on
 * kind. Kind 0 reports a close event and runs a click. Kind 1 passes a refund's rfmid and the flag
 * to a two-argument callback. Kind 2 clears a state and may navigate to the order list, and kind 3
 * may pass a subscription's closing status and option URLs. Any other kind may raise a loading
 * flag before clicking.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Function;
import kotlin.Unit;
import app.vo2.RefundVo;
import tw.com.quavazo.app24h.navigation.CustomerOrderDestination;
import tw.com.quavazo.app24h.navigation.NavRoute;
import tw.com.quavazo.app24h.ui.customer.subscribe.SubscribeItemVo;
import tw.com.quavazo.app24h.ui.search.FilterPage;

public final class ConditionalAction implements Function0 {
 // selects how callback and target are interpreted
 public final int kind;
 public final Function callback;
 public final Object target;
 public final boolean flag;
 /**
  * Refund form: kind is fixed at 1, so invoke reads target as a RefundVo and callback as a
  * Function2.
  */
 public ConditionalAction(RefundVo target, Function2 callback, boolean flag) {
 this.kind = 1;
 this.callback = callback;
 this.target = target;
 this.flag = flag;
 }
 /**
  * General form: the caller's kind must match the actual types of callback and target, or invoke
  * fails with ClassCastException.
  */
 public ConditionalAction(boolean z, Function callback, Object obj, int i) {
 this.kind = i;
 this.flag = z;
 this.callback = callback;
 this.target = obj;
 }

 @Override public final Object invoke() {
 switch (this.kind) {
 case 0: {
  Function0 onClick = (Function0) this.callback;
  // The event is "brand-close" when flag is true and "attribute-close" otherwise, and it is sent
  // before onClick runs.
  CategoryAttributeFilter.trackFilterEvent((FilterPage) this.target, this.flag ? "brand-close" : "attribute-close");
  onClick.invoke();
  break;
 }
 case 1: {
  ((Function2) this.callback).invoke(((RefundVo) this.target).rfmid, this.flag);
  break;
 }
 case 2: {
  // The target state is set to null before the flag is checked, so it is cleared whether or not
  // navigation follows.
  Function1 onNavigate = (Function1) this.callback;
  ((MutableState) this.target).setValue(null);
  if (this.flag) {
  // Navigates to the order list route only when flag is true.
  onNavigate.invoke(NavRoute.arguments(CustomerOrderDestination.ORDER_LIST, null, null, null, false, 31));
 }
  return Unit.INSTANCE;
 }
 case 3: {
  Function2 onSelect = (Function2) this.callback;
  SubscribeItemVo subscribeItemVo = (SubscribeItemVo) this.target;
  if (this.flag) {
  // The URLs are passed in the fixed order recycle, buyout, extend; when flag is false nothing
  // happens at all.
  onSelect.invoke(subscribeItemVo.closingStatus, kotlin.collections.CollectionsKt.listOf(new String[]{subscribeItemVo.optionRecycleUrl, subscribeItemVo.optionBuyoutUrl, subscribeItemVo.optionExtendUrl}));
 }
  return Unit.INSTANCE;
 }
 default: {
  Function0 onClick = (Function0) this.callback;
  MutableState showLoading = (MutableState) this.target;
  // The loading flag is raised only when flag is true, but onClick runs either way.
  if (this.flag) {
  showLoading.setValue(Boolean.TRUE);
 }
  onClick.invoke();
  break;
 }
}
 return Unit.INSTANCE;
}
}
