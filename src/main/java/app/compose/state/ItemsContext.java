package app.compose.state;

import androidx.compose.runtime.s_2;

import com.google.android.gms.internal.mlkit_vision_barcode.X5_2;

import coroutine.ContextElement;
import coroutine.ContextKey;
import coroutine.ContextSet;

import function.TwoArgFunction;

import tw.com.quavazo.shared24h.network.model.order.ProductItemLambda;

import keys.IndexedKey;

import java.util.List;

public final class ItemsContext implements ProductItemLambda, ContextElement {
   /**
    * Every instance reports this same static key from getKey.
    */
   public static final IndexedKey KEY = new IndexedKey(18);
   public final s_2 state;

   public ItemsContext(s_2 state) {
      this.state = state;
   }

   @Override
   public final Object fold(Object initial, TwoArgFunction operation) {
      return X5_2.a(this, initial, operation);
   }

   @Override
   public final ContextElement get(ContextKey key) {
      return X5_2.b(this, key);
   }

   @Override
   public final ContextKey getKey() {
      return KEY;
   }

   @Override
   public final ContextSet minusKey(ContextKey key) {
      return X5_2.c(this, key);
   }

   @Override
   public final List getItems(Integer index) {
      return this.state.I();
   }

   @Override
   public final ContextSet plus(ContextSet context) {
      return X5_2.d(context, this);
   }
}
