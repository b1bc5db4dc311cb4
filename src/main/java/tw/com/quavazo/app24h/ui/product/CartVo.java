/*
 * Carries one quantity, qty, which is 1 unless the two-argument constructor gets a seenFields
 * value with bit 0 set. Equality and hash use qty alone, so two CartVo objects with the same qty
 * act as equal keys.
 */
package tw.com.quavazo.app24h.ui.product;

import app.callbacks.AttrKeyFormatter;
import kotlinx.serialization.Serializable;

@Serializable
public final class CartVo {
    public static final CartVoCompanion Companion = new CartVoCompanion();
    public final int qty;

    public CartVo() {
        this.qty = 1;
    }

    // Deserialization constructor: bit 0 of seenFields tells whether qty was present.
    public CartVo(int seenFields, int qty) {
        // Example: seenFields 0 with qty 5 yields 1. seenFields 1 or 3 with qty 5 yields 5,
        // because higher bits are never read.
        this.qty = (seenFields & 1) == 0 ? 1 : qty;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CartVo)) {
            return false;
        }
        return this.qty == ((CartVo) obj).qty;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.qty);
    }

    @Override
    public final String toString() {
        return AttrKeyFormatter.concat("CartVo(qty=", this.qty, ")");
    }
}
