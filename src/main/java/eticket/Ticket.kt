/*
 * Holds one ticket of an order: string fields for auth code, id, note and several timestamps,
 * integer status and use type, and a voucher list. TicketSerializer converts it, taking the
 * voucher list serializer from the companion's serializers array.
 */
package eticket

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = TicketSerializer::class)
public data class Ticket(
    public val authCode: String,
    public val cancelDtm: String,
    public val endDtm: String,
    public val id: String,
    public val note: String,
    public val startDtm: String,
    public val status: Int,
    public val useType: Int,
    public val usedDtm: String,
    public val voucherInfo: List<VoucherInfo>,
) {
	/**
	 * Uses capitalized labels such as AuthCode instead of the property names.
	 */
	override fun toString(): String =
	    "Ticket(AuthCode=$authCode, CancelDtm=$cancelDtm, EndDtm=$endDtm, Id=$id, Note=$note, StartDtm=$startDtm, Status=$status, UseType=$useType, UsedDtm=$usedDtm, VoucherInfo=$voucherInfo)"

	public companion object {
		/**
		 * Only slot 9, for voucherInfo, has a serializer; the other nine slots are null, so
		 * position-based lookups must use index 9.
		 */
		public val serializers: Array<KSerializer<*>?> = arrayOf(null, null, null, null, null, null, null, null, null, ListSerializer(VoucherInfoSerializer))
	}
}
