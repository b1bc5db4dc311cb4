/*
 * Pairs untyped shipping data with typed summaries, each listing free-shipping promotions.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class ProductShippingOverviewVo(
    val productShippingDataList: List<*>,
    val productShippingSummaryList: List<ProductShippingSummaryVo>
) {
    companion object
}
