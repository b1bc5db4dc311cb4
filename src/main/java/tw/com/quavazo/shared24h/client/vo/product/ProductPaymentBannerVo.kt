/*
 * Describes one payment banner by its type, title and url strings.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class ProductPaymentBannerVo(val type: String,
                                  val title: String,
                                  val url: String)
