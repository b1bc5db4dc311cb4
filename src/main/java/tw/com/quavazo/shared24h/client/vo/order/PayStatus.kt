package tw.com.quavazo.shared24h.client.vo.order

/**
 * Payway.PayStatus codes that give an order a process button (pay again, apply for instalments).
 * Guess: the numbers are not in the code.
 */
enum class PayStatus(val id: Int) {
    RE_PAY(2),
    FNP_APPLY_INSTALLMENT(3)
}
