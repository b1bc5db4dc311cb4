/*
 * A coroutine context element that exposes a Composer's list as items. It is registered under the
 * static KEY, so a context holds at most one of them. The lookup, fold, removal and combine
 * operations use the standard Element defaults, which match against that key.
 */
package app.compose.state;

import androidx.compose.runtime.Composer;


import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Key;
import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function2;

import tw.com.quavazo.shared24h.network.model.order.ProductItemLambda;

import keys.IndexedKey;

import java.util.List;

public final class ItemsContext implements ProductItemLambda, Element {
   /**
    * One key shared by every instance, so adding a second instance to a context replaces the
    * first.
    */
   public static final IndexedKey KEY = new IndexedKey(18);
   public final Composer state;

   public ItemsContext(Composer state) {
      this.state = state;
   }

   @Override
   public final Object fold(Object initial, Function2 operation) {
      return Element.DefaultImpls.fold(this, initial, operation);
   }

   @Override
   public final Element get(Key key) {
      return Element.DefaultImpls.get(this, key);
   }

   @Override
   public final Key getKey() {
      return KEY;
   }

   @Override
   public final CoroutineContext minusKey(Key key) {
      return Element.DefaultImpls.minusKey(this, key);
   }

   @Override
   public final List getItems(Integer index) {
      return this.state.I();
   }

   @Override
   public final CoroutineContext plus(CoroutineContext context) {
      return Element.DefaultImpls.plus(this, context);
   }
}
