/*
 * Immutable pair of flags with value semantics. Two instances are equal when both isFinishing and
 * isRefresh match, and hashCode combines the two so equal instances hash alike.
 */
package tw.com.quavazo.app24h.ui.common;

public final class SmartSwipeAnimateFinishing {
    public final boolean isFinishing;
    public final boolean isRefresh;

    public SmartSwipeAnimateFinishing(boolean isFinishing, boolean isRefresh) {
        this.isFinishing = isFinishing;
        this.isRefresh = isRefresh;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SmartSwipeAnimateFinishing)) {
            return false;
        }
        SmartSwipeAnimateFinishing smartSwipeAnimateFinishing = (SmartSwipeAnimateFinishing) obj;
        if (this.isFinishing != smartSwipeAnimateFinishing.isFinishing) {
            return false;
        }
        return this.isRefresh == smartSwipeAnimateFinishing.isRefresh;
    }

    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so (true, false) yields
        // 1231*31+1237 = 39398.
        return (Boolean.hashCode(this.isFinishing) * 31) + Boolean.hashCode(this.isRefresh);
    }

    public String toString() {
        return "SmartSwipeRefreshAnimateFinishing(isFinishing=" + this.isFinishing + ", isRefresh=" + this.isRefresh + ")";
    }
}
