package tw.com.quavazo.app24h.ui.categories.region.product;

import androidx.compose.runtime.MutableState;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.l6_2;
import callbacks.SuspendFunction2;
import callbacks.ValueCallback2;
import callbacks.ZeroArgAction;
import core.FunctionMarker;
import core.KotlinUnitHolder;
import app.vo2.RefundVo;
import tw.com.quavazo.app24h.navigation.CustomerOrderDestination;
import tw.com.quavazo.app24h.navigation.NavRoute;
import tw.com.quavazo.app24h.ui.customer.subscribe.SubscribeItemVo;
import tw.com.quavazo.app24h.ui.search.FilterPage;

/**
 * kind 0 tracks a close event and then calls back. 1 passes a refund's rfmid and flag. 2 clears
 * the state and navigates only when flag is set. 3 calls back only when flag is set. Other values
 * may show loading and then always call back.
 */
public final class ConditionalAction implements ZeroArgAction {
 // selects how callback and target are interpreted
 public final int kind;
 public final FunctionMarker callback;
 public final Object target;
 public final boolean flag;
 /**
  * This constructor fixes kind at 1. The other one takes kind as its last argument.
  */
 public ConditionalAction(RefundVo target, SuspendFunction2 callback, boolean flag) {
 this.kind = 1;
 this.callback = callback;
 this.target = target;
 this.flag = flag;
 }
 public ConditionalAction(boolean z, FunctionMarker callback, Object obj, int i) {
 this.kind = i;
 this.flag = z;
 this.callback = callback;
 this.target = obj;
 }

 @Override public final Object invoke() {
 switch (this.kind) {
 case 0: {
  ZeroArgAction onClick = (ZeroArgAction) this.callback;
  CategoryAttributeFilter.trackFilterEvent((FilterPage) this.target, this.flag ? "brand-close" : "attribute-close");
  onClick.invoke();
  break;
 }
 case 1: {
  ((SuspendFunction2) this.callback).invoke(((RefundVo) this.target).rfmid, this.flag);
  break;
 }
 case 2: {
  ValueCallback2 onNavigate = (ValueCallback2) this.callback;
  ((MutableState) this.target).setValue(null);
  if (this.flag) {
  onNavigate.invoke(NavRoute.arguments(CustomerOrderDestination.ORDER_LIST, null, null, null, false, 31));
 }
  return KotlinUnitHolder.INSTANCE;
 }
 case 3: {
  SuspendFunction2 onSelect = (SuspendFunction2) this.callback;
  SubscribeItemVo subscribeItemVo = (SubscribeItemVo) this.target;
  if (this.flag) {
  // The URLs are passed in a fixed order: recycle, buyout, extend.
  onSelect.invoke(subscribeItemVo.closingStatus, l6_2.j(new String[]{subscribeItemVo.optionRecycleUrl, subscribeItemVo.optionBuyoutUrl, subscribeItemVo.optionExtendUrl}));
 }
  return KotlinUnitHolder.INSTANCE;
 }
 default: {
  ZeroArgAction onClick = (ZeroArgAction) this.callback;
  MutableState showLoading = (MutableState) this.target;
  if (this.flag) {
  // Loading is set before onClick runs, so the callback already sees it shown.
  showLoading.setValue(Boolean.TRUE);
 }
  onClick.invoke();
  break;
 }
}
 return KotlinUnitHolder.INSTANCE;
}
}
