/*
 * An immutable serializable value holding five integer counts, fraction1 to fraction5, with value
 * equality, hashing and a readable toString. The static Companion supplies its serializer. The
 * six-argument constructor fills fields selectively from a presence mask, the five-argument one
 * sets every field directly, and the no-argument one sets every field to 0.
 */
package tw.com.quavazo.app24h.ui.product.commentDetail;

import kotlinx.serialization.Serializable;

@Serializable
public final class FractionVo {
    /**
     * Static entry point whose serializer() returns FractionVoSerializer for kotlinx.serialization
     * lookups.
     */
    public static final FractionVoCompanion Companion = new FractionVoCompanion();

    public final int fraction1;

    public final int fraction2;

    public final int fraction3;

    public final int fraction4;

    public final int fraction5;

    public FractionVo() {
        this(0, 0, 0, 0, 0);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FractionVo)) {
            return false;
        }
        FractionVo fractionVo = (FractionVo) other;
        // Two instances are equal when all five counts match, whatever their identity; the
        // comparison starts at fraction5 and stops at the first difference.
        return this.fraction5 == fractionVo.fraction5 && this.fraction4 == fractionVo.fraction4 && this.fraction3 == fractionVo.fraction3 && this.fraction2 == fractionVo.fraction2 && this.fraction1 == fractionVo.fraction1;
    }

    @Override
    public final int hashCode() {
        // Folds the fields from fraction5 to fraction1 with multiplier 31, wrapping on int
        // overflow. Example: fraction5=1 and the rest 0 gives 31, then 961, then 29791, then
        // 923521.
        return Integer.hashCode(this.fraction1) + (this.fraction2 + (this.fraction3 + (this.fraction4 + Integer.hashCode(this.fraction5) * 31) * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        // Fields are listed from fraction5 down to fraction1, for example FractionVo(fraction5=3,
        // fraction4=0, fraction3=0, fraction2=0, fraction1=1).
        StringBuilder builder = new StringBuilder("FractionVo(fraction5=").append(this.fraction5).append(", fraction4=").append(this.fraction4).append(", fraction3=");
        builder.append(this.fraction3).append(", fraction2=").append(this.fraction2).append(", fraction1=");
        return builder.append(this.fraction1).append(")").toString();
    }

    /* Deserialization constructor: each bit of seenMask marks a field present in the input, absent ones default to 0. */
    public FractionVo(int seenMask, int fraction5, int fraction4, int fraction3, int fraction2, int fraction1) {
        // Bit 1 maps to fraction5, 2 to fraction4, 4 to fraction3, 8 to fraction2 and 16 to
        // fraction1. For example, mask 5 keeps fraction5 and fraction3 from the arguments and
        // zeroes the other three.
        if ((seenMask & 1) == 0) {
            this.fraction5 = 0;
        } else {
            this.fraction5 = fraction5;
        }
        if ((seenMask & 2) == 0) {
            this.fraction4 = 0;
        } else {
            this.fraction4 = fraction4;
        }
        if ((seenMask & 4) == 0) {
            this.fraction3 = 0;
        } else {
            this.fraction3 = fraction3;
        }
        if ((seenMask & 8) == 0) {
            this.fraction2 = 0;
        } else {
            this.fraction2 = fraction2;
        }
        if ((seenMask & 16) == 0) {
            this.fraction1 = 0;
        } else {
            this.fraction1 = fraction1;
        }
    }

    /**
     * Parameters run from fraction5 down to fraction1, the reverse of the numbering in the field
     * names, so positional callers must pass the highest-numbered count first.
     */
    public FractionVo(int fraction5, int fraction4, int fraction3, int fraction2, int fraction1) {
        this.fraction5 = fraction5;
        this.fraction4 = fraction4;
        this.fraction3 = fraction3;
        this.fraction2 = fraction2;
        this.fraction1 = fraction1;
    }
}
