/*
 * Holds an immutable set of three required double measurements filled in by the kotlinx
 * deserializer, which also passes a bitmask of the fields it read. Equality, hashing and the text
 * form cover all three.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class ProductGiftItemVolumeData {
    public final double Height;
    public final double Length;
    public final double Width;
    public static final ProductGiftItemVolumeDataCompanion Companion = new ProductGiftItemVolumeDataCompanion();

    /**
     * The arguments arrive as length, width, height, which is not the order the fields are
     * declared in. Masking seenFields with 7 keeps the low three bits, so 5 (one bit clear)
     * throws, while 15 passes because higher bits are ignored.
     */
    public ProductGiftItemVolumeData(int seenFields, double length, double width, double height) {
        // Length, Width and Height are all required
        if (7 != (seenFields & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 7, ProductGiftItemVolumeDataSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.Length = length;
        this.Width = width;
        this.Height = height;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductGiftItemVolumeData)) {
            return false;
        }
        ProductGiftItemVolumeData productGiftItemVolumeData = (ProductGiftItemVolumeData) other;
        // Double.compare treats NaN as equal to NaN and treats 0.0 and -0.0 as different, unlike
        // ==.
        return Double.compare(this.Length, productGiftItemVolumeData.Length) == 0 && Double.compare(this.Width, productGiftItemVolumeData.Width) == 0 && Double.compare(this.Height, productGiftItemVolumeData.Height) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds Length, then Width, then Height with multiplier 31, as
        // (h(Length)*31+h(Width))*31+h(Height).
        return Double.hashCode(this.Height) + ((Double.hashCode(this.Width) + (Double.hashCode(this.Length) * 31)) * 31);
    }

    @Override
    public final String toString() {
        double length = this.Length;
        double width = this.Width;
        double height = this.Height;
        StringBuilder sb = new StringBuilder("ProductGiftItemVolumeData(Length=");
        sb.append(length);
        sb.append(", Width=");
        sb.append(width);
        sb.append(", Height=");
        sb.append(height);
        sb.append(")");
        return sb.toString();
    }
}
