package app.vo2

/**
{
  "title": "評論分享積點哈",
  "description": "和\"相同保固期限\"；其他匯入資料包含：進口年分、適用油牌、更換周期等",
  "slogan": "評論發文越多，獎勵越高",
  "rewards": [
    {
      "amount": 10,
      "type": "review",
      "name": "首次評論",
      "unit": "積點",
      "condition": "每人限送1次(滿300a即可參與)"
    }
  ],
  "rules": [
    "評論積點將於發文日15天後發放給會員",
    "評論顧問須確認為\"相同保固期限\"",
    "積點效期為180天，到期後自動歸零"
  ],
  "noticeText": "提醒您，活動期間溪威系統會在凌晨進行維護20:00-06:00，期間取貨/結帳功能無法使用，若您有任何問題，歡迎隨時聯繫我們的客服。",
  "startDate": "2024-04-01",
  "endDate": null,
  "isActive": true
}
 */
data class ReviewRewardInfoDataVo(
    val title: String,
    val description: String,
    val slogan: String,
    val rewards: List<Any>,
    val rules: List<Any>,
    val noticeText: String,
    val startDate: String,
    val endDate: String,
    val isActive: Boolean
)
