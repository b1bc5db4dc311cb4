package tw.com.quavazo.app24h.ui.customer.account

/** The partner point programs a member can bind. */
enum class PointsPlatform {
    None,
    OpenPoint,
    Hami,
}
