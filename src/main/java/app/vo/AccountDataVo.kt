package app.vo

// 帳號資料
data class AccountDataVo(
    val account: String,

    val image: String
)
