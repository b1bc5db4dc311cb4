/*
 * Carries optional quantity title and date label and value text for a voucher.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

internal data class VoucherCustomInfo(
    val qtyTitle: String?,
    val dateLabel: String?,
    val dateValue: String?
)
