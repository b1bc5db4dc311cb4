/*
 * Holds one immutable boolean flag as a value object.
 */
package app.shipping;

public final class SearchResultsAlsoSearchVo {
    public final boolean isTreatment;

    /**
     * Equality, hashing and the string form depend only on isTreatment, so any two instances built
     * with the same boolean are interchangeable, for example as map keys.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchResultsAlsoSearchVo)) {
            return false;
        }
        return this.isTreatment == ((SearchResultsAlsoSearchVo) obj).isTreatment;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isTreatment);
    }

    public final String toString() {
        return "SearchResultsAlsoSearchVo(isTreatment=" + this.isTreatment + ")";
    }

    public SearchResultsAlsoSearchVo(boolean z) {
        this.isTreatment = z;
    }
}
