/*
 * Copies a MarketingOrderActivityDetail's name, promotion and order date strings, type and
 * register URL into banner fields.
 */
package app.order.banner

import marketing.MarketingOrderActivityDetail

internal data class OrderBannerVo(
    val name: String,
    val promotionStartDateTime: String,
    val promotionEndDateTime: String,
    val orderStartDateTime: String,
    val orderEndDateTime: String,
    val type: String,
    val registerUrl: String?,
) {
    constructor(data: MarketingOrderActivityDetail) : this(
        data.name,
        data.startDate,
        data.endDate,
        data.orderStartDate,
        data.orderEndDate,
        data.type,
        if (!data.registerUrl.startsWith("https:")) "https:${data.registerUrl}" else data.registerUrl
    )
}
