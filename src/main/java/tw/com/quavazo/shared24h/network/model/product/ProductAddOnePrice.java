/*
 * Holds an immutable pair of required ints, M and P, built by the kotlinx deserializer, which also
 * passes a bitmask of the fields it read. Equality, hashing and the text form all use both values.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class ProductAddOnePrice {
    public final int M;
    public final int P;
    public static final ProductAddOnePriceCompanion Companion = new ProductAddOnePriceCompanion();

    /**
     * seenFields carries one bit per decoded field, and masking with 3 keeps the low two bits. A
     * value of 3 passes, while 1 or 2 fails and raises the missing-field error.
     */
    public ProductAddOnePrice(int seenFields, int m, int p) {
        // M and P are both required
        if (3 != (seenFields & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 3, ProductAddOnePriceSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.M = m;
        this.P = p;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductAddOnePrice)) {
            return false;
        }
        ProductAddOnePrice productAddOnePrice = (ProductAddOnePrice) other;
        return this.M == productAddOnePrice.M && this.P == productAddOnePrice.P;
    }

    @Override
    public final int hashCode() {
        // The hash depends on order: M=2, P=5 gives 2*31+5=67, while M=5, P=2 gives 157.
        return Integer.hashCode(this.P) + (Integer.hashCode(this.M) * 31);
    }

    @Override
    public final String toString() {
        int m = this.M;
        int p = this.P;
        StringBuilder sb = new StringBuilder("ProductAddOnePrice(M=");
        sb.append(m);
        sb.append(", P=");
        sb.append(p);
        sb.append(")");
        return sb.toString();
    }
}
