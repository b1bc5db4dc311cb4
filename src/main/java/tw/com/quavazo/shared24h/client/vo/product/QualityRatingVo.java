/*
 * Immutable pair of two ints, proportion and count, with field-by-field equality, a matching hash
 * and a readable string form.
 */
package tw.com.quavazo.shared24h.client.vo.product;

public final class QualityRatingVo {
    public final int proportion;

    public final int count;

    public QualityRatingVo(int proportion, int count) {
        this.proportion = proportion;
        this.count = count;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QualityRatingVo)) {
            return false;
        }
        QualityRatingVo qualityRatingVo = (QualityRatingVo) obj;
        return this.proportion == qualityRatingVo.proportion && this.count == qualityRatingVo.count;
    }

    @Override
    public final String toString() {
        return "QualityRatingVo(proportion=" + this.proportion + ", count=" + this.count + ")";
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so the hash is 31 times proportion plus count.
        // For example, proportion 2 and count 5 give 67, and equal objects always hash alike.
        return (Integer.hashCode(this.proportion) * 31) + Integer.hashCode(this.count);
    }
}
