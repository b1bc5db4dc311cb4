/*
 * Holds an immutable pair of required ints, proportion and count, built by the kotlinx
 * deserializer, which also passes a bitmask of the fields it read. Equality, hashing and the text
 * form use both values.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class QualityRating {
    public final int count;
    public final int proportion;
    public static final QualityRatingCompanion Companion = new QualityRatingCompanion();

    /**
     * The mask 3 checks the low two bits of seenFields. A value of 3 or 7 passes, while 2 leaves
     * one required bit clear and throws.
     */
    public QualityRating(int seenFields, int proportion, int count) {
        // Proportion and Count are both required
        if (3 != (seenFields & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 3, QualityRatingSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.proportion = proportion;
        this.count = count;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QualityRating)) {
            return false;
        }
        QualityRating qualityRating = (QualityRating) other;
        return this.proportion == qualityRating.proportion && this.count == qualityRating.count;
    }

    @Override
    public final int hashCode() {
        // Proportion carries 31 times the weight of count: proportion=40, count=3 gives
        // 40*31+3=1243.
        return Integer.hashCode(this.count) + (Integer.hashCode(this.proportion) * 31);
    }

    @Override
    public final String toString() {
        int proportion = this.proportion;
        int count = this.count;
        // The labels are capitalized here even though the fields are lowercase.
        StringBuilder sb = new StringBuilder("QualityRating(Proportion=");
        sb.append(proportion);
        sb.append(", Count=");
        sb.append(count);
        sb.append(")");
        return sb.toString();
    }
}
