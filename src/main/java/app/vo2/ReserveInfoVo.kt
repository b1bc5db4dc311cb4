package app.vo2

/**
{
  "storeName": "民族店",
  "region": "北屯區",
  "date": "2024/02/17",
  "time": "11:00"
}
 */
data class ReserveInfoVo(
    val storeName: String,
    val region: String,
    val date: String,
    val time: String,
)
