/*
 * Immutable holder of four notification on/off flags. It has a masked copy helper and value
 * equality over all four flags.
 */
package tw.com.quavazo.app24h.ui.customer.setting;


public final class NotificationVo {
    public final boolean orderNotify;
    public final boolean activityNotify;
    public final boolean qaNotify;
    public final boolean psnNotify;

    public NotificationVo(boolean orderNotify, boolean activityNotify, boolean qaNotify, boolean psnNotify) {
        this.orderNotify = orderNotify;
        this.activityNotify = activityNotify;
        this.qaNotify = qaNotify;
        this.psnNotify = psnNotify;
    }

    // Bits of mask select which values are taken from source instead of the arguments
    public static NotificationVo copy(NotificationVo source, boolean orderNotify, boolean activityNotify, boolean qaNotify, boolean psnNotify, int mask) {
        boolean newOrder = (mask & 1) != 0 ? source.orderNotify : orderNotify;
        boolean newActivity = (mask & 2) != 0 ? source.activityNotify : activityNotify;
        boolean newQa = (mask & 4) != 0 ? source.qaNotify : qaNotify;
        boolean newPsn = (mask & 8) != 0 ? source.psnNotify : psnNotify;
        return new NotificationVo(newOrder, newActivity, newQa, newPsn);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The first three flags are checked together and psnNotify last; a mismatch in any of them
        // returns false.
        if ((obj instanceof NotificationVo) && this.orderNotify == ((NotificationVo) obj).orderNotify && this.activityNotify == ((NotificationVo) obj).activityNotify && this.qaNotify == ((NotificationVo) obj).qaNotify) {
            return this.psnNotify == ((NotificationVo) obj).psnNotify;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Objects.hashCode boxes each boolean and gives the same value as Boolean.hashCode. The
        // hash therefore agrees with equals over all four flags.
        int hash = ((Boolean.hashCode(this.orderNotify) * 31 + java.util.Objects.hashCode(this.activityNotify)) * 31 + java.util.Objects.hashCode(this.qaNotify)) * 31;
        return Boolean.hashCode(this.psnNotify) + hash;
    }

    @Override
    public final String toString() {
        return "NotificationVo(order=" + this.orderNotify + ", activity=" + this.activityNotify + ", qa=" + this.qaNotify + ", psn=" + this.psnNotify + ')';
    }
}
