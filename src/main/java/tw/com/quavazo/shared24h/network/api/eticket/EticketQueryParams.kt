/*
 * Carries a member id, an EticketStatus, page and limit values, and optional type, sortBy, sort
 * and q strings.
 */
package tw.com.quavazo.shared24h.network.api.eticket

import tw.com.quavazo.shared24h.client.EticketStatus

data class EticketQueryParams(
    val memberId: String,
    val status: EticketStatus,
    val page: Int,
    val limit: Int,
    val type: String?,
    val sortBy: String?,
    val sort: String?,
    val q: String?
)
