package tw.com.quavazo.shared24h.client

/** The member's point balances: points, cash points and partner points. */
enum class PointType {
    POINT,
    CASH_POINT,
    OTHER_POINT,
}
