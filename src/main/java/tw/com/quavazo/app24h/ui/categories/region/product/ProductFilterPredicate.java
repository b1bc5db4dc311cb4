/*
 * Adapts a Kotlin one-argument function to java.util.function.Predicate so it can be passed to
 * Java APIs that take one. kind chooses the class the function is cast to: DispatchingLambda for
 * 0, ActiveRegionHandler for 1, and SearchItemPredicate for 2, 3, 4 and any other value. The
 * function's result is returned as the answer.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;
import tw.com.quavazo.app24h.navigation.DispatchingLambda;
import tw.com.quavazo.app24h.ui.categories.region.active.ActiveRegionHandler;
import tw.com.quavazo.app24h.ui.search.SearchItemPredicate;

public final class ProductFilterPredicate implements Predicate {
 // selects the concrete type of predicate
 public final int kind;
 public final Function1 predicate;
 public ProductFilterPredicate(int kind, Function1 predicate) {
 this.kind = kind;
 this.predicate = predicate;
 }
 @Override public final boolean test(Object t) {
 switch (this.kind) {
 case 0:
  // The result is unboxed from Boolean, so a function returning null throws NullPointerException.
  // A function of another class than the kind expects throws ClassCastException.
  return (Boolean) ((DispatchingLambda) this.predicate).invoke(t);
 case 1:
  return (Boolean) ((ActiveRegionHandler) this.predicate).invoke(t);
 case 2:
  return (Boolean) ((SearchItemPredicate) this.predicate).invoke(t);
 case 3:
  return (Boolean) ((SearchItemPredicate) this.predicate).invoke(t);
 case 4:
  return (Boolean) ((SearchItemPredicate) this.predicate).invoke(t);
 default:
  return (Boolean) ((SearchItemPredicate) this.predicate).invoke(t);
}
}
}
