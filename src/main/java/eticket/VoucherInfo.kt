/*
 * Holds a voucher number and a nullable appearance type, converted by VoucherInfoSerializer with
 * both elements required on input.
 */
package eticket

import kotlinx.serialization.Serializable

@Serializable(with = VoucherInfoSerializer::class)
public data class VoucherInfo(
    public val appearType: Int?,
    public val voucherNo: String,
) {
	override fun toString(): String =
	    "VoucherInfo(AppearType=$appearType, VoucherNo=$voucherNo)"

	public companion object
}
