package tw.com.quavazo.app24h.ui.customer.productreview

/**
 * 評價獎勵資訊
 *
 * @property title 評價標題
 * @property description 描述文字
 * @property slogan 口號或標語
 * @property rewards 獎勵清單
 * @property rules 評論規則
 * @property noticeText 注意事項
 * @property startDate 開始日期
 * @property endDate 結束日期
 * @property isActive 活動狀態
 */
data class RewardInfoVo(
    val title: String,
    val description: String,
    val slogan: String,
    val rewards: List<String> = emptyList(),
    val rules: List<String>,
    val noticeText: String,
    val startDate: String,
    val endDate: String,
    val isActive: Boolean,
)
