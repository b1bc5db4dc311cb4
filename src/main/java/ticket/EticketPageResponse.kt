package ticket

/** One page of a member's e-tickets (MemberServiceClient.queryEticketList). */
data class EticketPageResponse(
    val list: ArrayList<EticketVo>,
    val total: Int,
    val totalPages: Int,
) {
    /** The name the history list reads the total under. */
    val totalCount: Int
        get() = total
}
