/*
 * A kotlinx.serializable result record with a required isSuccess flag and an optional failure-type
 * enum. The plugin-style constructor checks which fields were present and fills in defaults, while
 * the plain constructor is used from code. Equality, hashing and toString depend on both fields.
 */
package tw.com.quavazo.app24h.ui.customer.productreview.detail;




import kotlin.LazyThreadSafetyMode;



@kotlinx.serialization.Serializable
public final class ProductReviewRequestVo {
    /**
     * Exposes the ProductReviewRequestSerializer singleton, in the same way as the other companion
     * classes.
     */
    public static final RequestVoCompanion Companion = new RequestVoCompanion();
    /**
     * Indexed by field: slot 0 is null because the boolean needs no child serializer, and slot 1
     * builds the enum serializer lazily. PUBLICATION mode lets racing threads each build one, and
     * only the first result is kept.
     */
    public static final kotlin.Lazy[] childSerializers = {null, kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> kotlinx.serialization.internal.EnumsKt.createSimpleEnumSerializer("tw.com.quavazo.app24h.ui.customer.productreview.detail.ProductReviewRequestFAILEnum", ProductReviewRequestFAILEnum.values()))};
    public final boolean isSuccess;
    public final ProductReviewRequestFAILEnum type;

    // Deserialization constructor: seen1 holds one bit per field that was present.
    public ProductReviewRequestVo(int seen1, boolean isSuccess, ProductReviewRequestFAILEnum type) {
        // Bit 0 marks isSuccess as required. For example, seen1 of 2 fails here and
        // throwMissingFieldException throws, so the next line is never reached.
        if (1 != (seen1 & 1)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen1, 1, ProductReviewRequestSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.isSuccess = isSuccess;
        // Bit 1 is optional: seen1 of 1 gives a null type, while 3 keeps the decoded enum.
        if ((seen1 & 2) == 0) {
            this.type = null;
        } else {
            this.type = type;
        }
    }

    public ProductReviewRequestVo(boolean isSuccess, ProductReviewRequestFAILEnum type) {
        this.isSuccess = isSuccess;
        this.type = type;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductReviewRequestVo)) {
            return false;
        }
        ProductReviewRequestVo productReviewRequestVo = (ProductReviewRequestVo) other;
        return this.isSuccess == productReviewRequestVo.isSuccess && this.type == productReviewRequestVo.type;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination; for example true with a null type gives 1231 * 31 +
        // 0 = 38161.
        int hashCode = Boolean.hashCode(this.isSuccess) * 31;
        ProductReviewRequestFAILEnum value = this.type;
        return hashCode + (value == null ? 0 : value.hashCode());
    }

    @Override
    public final String toString() {
        return "RequestVo(isSuccess=" + this.isSuccess + ", type=" + this.type + ")";
    }
}
