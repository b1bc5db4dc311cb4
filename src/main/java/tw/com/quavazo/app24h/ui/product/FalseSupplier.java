/*
 * Creates a new Compose mutable state holding false, with structural equality, each time it is
 * invoked; the two shared instances differ only in kind.
 */
package tw.com.quavazo.app24h.ui.product;

public final class FalseSupplier implements kotlin.jvm.functions.Function0 {
   public static final FalseSupplier falseProvider = new FalseSupplier(0);
   public static final FalseSupplier alternateFalseProvider = new FalseSupplier(1);
   public final int kind;

   public FalseSupplier(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      // Both branches build the same state, so kind never changes the result, and each call
      // returns a separate holder.
      switch(this.kind) {
         case 0:
            return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
         default:
            return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
      }
   }
}
