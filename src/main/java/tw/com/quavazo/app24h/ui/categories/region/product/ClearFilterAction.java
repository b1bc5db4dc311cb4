/*
 * Packs the inputs of a no-argument click handler whose meaning depends on kind, so one class
 * serves several filter and coupon actions. Kind 0 clears one attribute group: it reports a clear
 * event, removes the group's IDs from the selection, and replaces every filter entry with a copy
 * built with EmptyList. Kind 1 opens the coupon popup or runs the plain click. Any other kind
 * reports a clear event, hands the selection to a callback, removes matching filters and then
 * empties the selection.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import java.util.ArrayList;
import java.util.ListIterator;

import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.snapshots.StateListIterator;
import kotlin.collections.EmptyList;
import tw.com.quavazo.app24h.ui.product.CouponVo;
import tw.com.quavazo.app24h.ui.product.PopupEnum;
import tw.com.quavazo.app24h.ui.search.FilterPage;
import tw.com.quavazo.app24h.ui.search.SearchScreenKt;

public final class ClearFilterAction implements Function0 {
 // selects how the captured values are interpreted
 public final int kind;
 /**
  * When true, clear events are reported as brand events and otherwise as attribute events; for
  * kind 1 it chooses between the coupon popup and the plain click.
  */
 public final boolean flag;
 /**
  * invoke casts the four Object fields to the types the kind expects. A value of another type
  * fails with ClassCastException when the action runs, not when it is built.
  */
 public final Object source;
 public final Object selected;
 public final Object filters;
 public final Object page;
 public ClearFilterAction(int kind, Object source, Object selected, Object filters, Object page, boolean flag) {
 this.kind = kind;
 this.flag = flag;
 this.source = source;
 this.selected = selected;
 this.filters = filters;
 this.page = page;
 }

 @Override public final Object invoke() {
 switch (this.kind) {
 case 0: {
  AttributesVo attributesVo = (AttributesVo) this.source;
  SnapshotStateList selectedIds = (SnapshotStateList) this.selected;
  SnapshotStateList filterList = (SnapshotStateList) this.filters;
  CategoryAttributeFilter.trackFilterEvent((FilterPage) this.page, this.flag ? "brand-filter-clear" : "attribute-filter-clear");
  // Gathers the items of every sub-attribute list into one flat list before taking their IDs; a
  // group with no sub-attributes yields no IDs.
  Iterable subAttributes = (Iterable) attributesVo.subAttributes;
  ArrayList arrayList = new ArrayList<>();
  for (AttributesListVo listVo : (Iterable<AttributesListVo>) subAttributes) {
  kotlin.collections.CollectionsKt.addAll(arrayList, (Iterable) listVo.subAttributesList);
 }
  // Presized to the number of flattened items, because collectionSizeOrDefault returns a
  // collection's own size.
  ArrayList arrayList2 = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arrayList, 10));
  for (AttributesItemVo itemVo : (ArrayList<AttributesItemVo>) arrayList) {
  arrayList2.add(itemVo.attrId);
 }
  kotlin.collections.CollectionsKt.removeAll(selectedIds, new androidx.compose.foundation.pager.u(3, arrayList2));
  // Walks filterList by position and replaces each entry with set, which keeps the list's size, so
  // the walk covers each entry once.
  ListIterator it = filterList.listIterator();
  int i = 0;
  while (true) {
  StateListIterator mapIterator = (StateListIterator) it;
  if (!mapIterator.hasNext()) {
  return Unit.INSTANCE;
 }
  Object next = mapIterator.next();
  int i2 = i + 1;
  // The counter turns negative only after it wraps past Integer.MAX_VALUE. That leaves the loop
  // for throwIndexOverflow, which throws, so the trailing throw null is never reached.
  if (i < 0) {
  break;
 }
  filterList.set(i, AttributesListVo.copy((AttributesListVo) next, EmptyList.INSTANCE, 7));
  i = i2;
 }
  kotlin.collections.CollectionsKt.throwIndexOverflow();
  throw null;
 }
 case 1: {
  androidx.compose.animation.core.MutableTransitionState transitionState = (androidx.compose.animation.core.MutableTransitionState) this.source;
  Function0 onClick = (Function0) this.selected;
  State couponState = (MutableState) this.filters;
  MutableState popupState = (MutableState) this.page;
  boolean z = this.flag;
  // Example: flag true with havaCoupon true sets the popup to COUPON and updates the transition
  // state. Flag true without a coupon does nothing, and flag false runs onClick.
  if (z && ((CouponVo) couponState.getValue()).havaCoupon) {
  popupState.setValue(PopupEnum.COUPON);
  transitionState.b(Boolean.TRUE);
  } else if (!z) {
  onClick.invoke();
 }
  return Unit.INSTANCE;
 }
 default: {
  Function1 onClear = (Function1) this.source;
  SnapshotStateList selectedItems = (SnapshotStateList) this.selected;
  SnapshotStateList filterList = (SnapshotStateList) this.filters;
  // The clear event is reported before any state changes.
  SearchScreenKt.trackFilterEvent((FilterPage) this.page, this.flag ? "brand-filter-clear" : "attribute-filter-clear");
  // onClear receives the selection while it still holds its items. The removal and clear below run
  // afterwards, so anything that reads the same list later finds it empty.
  onClear.invoke(selectedItems);
  kotlin.collections.CollectionsKt.removeAll(filterList, new SelectedItemFilter(selectedItems, 2));
  selectedItems.clear();
  return Unit.INSTANCE;
 }
}
}
}
