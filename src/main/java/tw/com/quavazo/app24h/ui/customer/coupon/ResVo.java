/*
 * Serializable result value that holds a success flag and an int msg, compared by value. One
 * constructor is for direct use. The other takes a seen-fields mask for deserialization and
 * rejects input that lacks either field.
 */
package tw.com.quavazo.app24h.ui.customer.coupon;

@kotlinx.serialization.Serializable
public final class ResVo {
    public static final ResVoCompanion Companion = new ResVoCompanion();
    public final boolean isSuccess;
    public final int msg;

    public ResVo(int seen1, boolean isSuccess, int msg) {
        // Both fields are required when deserializing.
        if (3 != (seen1 & 3)) {
            // Mask 3 covers bits 0 and 1, one bit per field. For example, seen1 = 1 means only
            // isSuccess was read; 1 & 3 = 1, which is not 3, so a missing-field exception is
            // thrown.
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen1, 3, ResVoSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.isSuccess = isSuccess;
        this.msg = msg;
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof ResVo)) {
            return false;
        }
        ResVo resVo = (ResVo) that;
        if (this.isSuccess != resVo.isSuccess) {
            return false;
        }
        return this.msg == resVo.msg;
    }

    @Override
    public final int hashCode() {
        // Equal objects always give equal hashes. For example, true and 5 give 1231 * 31 + 5 =
        // 38166.
        int iHashCode = Boolean.hashCode(this.isSuccess) * 31;
        int iHashCode2 = Integer.hashCode(this.msg);
        return iHashCode2 + iHashCode;
    }

    @Override
    public final String toString() {
        return "ResVo(isSuccess=" + this.isSuccess + ", msg=" + this.msg + ")";
    }

    /**
     * Takes msg first and isSuccess second, the reverse of the field order.
     */
    public ResVo(int msg, boolean isSuccess) {
        this.isSuccess = isSuccess;
        this.msg = msg;
    }
}
