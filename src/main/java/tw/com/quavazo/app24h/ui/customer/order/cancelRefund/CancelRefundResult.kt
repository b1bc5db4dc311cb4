package tw.com.quavazo.app24h.ui.customer.order.cancelRefund

/**
 * 取消退貨結果定義
 */
data class CancelRefundResult(
  val imageRes: Int,
  val titleRes: Int,
  val descriptionRes: Int,
  val button1Text: Int,
  val button1Action: () -> Unit,
  val button2Text: Int,
  val button2Action: () -> Unit
)
