package tw.com.quavazo.app24h.ui.home.auto

import kotlinx.serialization.Serializable

//銷售排行榜
@Serializable
data class SaleRankVo(
  val scheduleId: String = "",
  val scheduleName: String = "",
  val blockVo: List<SaleRankItemVo>
)
