package tw.com.quavazo.app24h.ui.customer.order

/**
 * One discount row of an order's detail (ActivityDiscountItem, CreditPointsItem, ...): its label,
 * the points it used (0 for a plain discount) and the amount it takes off, which
 * OrderDetailRenderer shows as "-$amount".
 */
abstract class DiscountInfo(val labelRes: Int, points: Int, val amount: Int)
