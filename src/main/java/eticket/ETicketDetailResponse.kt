/*
 * Holds one e-ticket order detail: order and product strings, a quantity, tag and ticket lists,
 * and integer flags. ETicketDetailResponseSerializer encodes and decodes it. For the two list
 * properties, that serializer reads the companion's serializers array by element position.
 * isClaimed, isTransferable and transferId may be absent from input, in which case they take their
 * defaults.
 */
package eticket

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = ETicketDetailResponseSerializer::class)
public data class ETicketDetailResponse(
    public val orderDtm: String,
    public val orderId: String,
    public val prodId: String,
    public val prodName: String,
    public val prodPic: String,
    public val qty: Int,
    public val remark: String,
    public val stmt: String,
    public val tagList: List<Tag>,
    public val ticketList: List<Ticket>,
    public val type: Int,
    public val isImport: Int,
    public val isClaimed: Int? = 0,
    public val isTransferable: Int? = 0,
    public val useImage: Int,
    public val transferId: String? = null,
) {
	/**
	 * Labels mostly use the capitalized wire names, such as OrderDtm and TransferId, rather than
	 * the property names. The exceptions are isImport, isClaimed, isTransferable and useImage,
	 * which keep their lower-case names.
	 */
	override fun toString(): String =
	    "ETicketDetailResponse(OrderDtm=$orderDtm, OrderId=$orderId, ProdId=$prodId, ProdName=$prodName, ProdPic=$prodPic, Qty=$qty, Remark=$remark, Stmt=$stmt, TagList=$tagList, TicketList=$ticketList, Type=$type, isImport=$isImport, isClaimed=$isClaimed, isTransferable=$isTransferable, useImage=$useImage, TransferId=$transferId)"

	public companion object {
		/**
		 * Entries follow the constructor order, so slots 8 and 9 hold the list serializers for
		 * tagList and ticketList and every other slot is null. The serializer's !! on [8] and [9]
		 * depends on this layout.
		 */
		public val serializers: Array<KSerializer<*>?> = arrayOf(null, null, null, null, null, null, null, null, ListSerializer(TagSerializer), ListSerializer(TicketSerializer), null, null, null, null, null, null)
	}
}
