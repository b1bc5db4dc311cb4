/*
 * Builds an arrival track status whose label depends on the arrival type code, and passes the
 * generic arrival label to OrderTrackStatus as the fallback.
 */
package tw.com.quavazo.app24h.ui.customer.order

import tw.com.quavazo.app24h.R

class ArrivalTrackStatus(
    timestamp: Long,
    time: String,
    val arrivalType: String
) : OrderTrackStatus(time, R.string.order_track_status_arrival, timestamp) {
    override val labelRes: Int get() {
        // Matching is exact and case-sensitive. For example, "CVS-SP" shares the CVS label, while
        // "cvs" gets the generic one.
        return when (arrivalType) {
            "CVS", "CVS-SP" -> R.string.order_track_status_arrival_cvs
            "QuickSet", "Set", "OuterSet" -> R.string.order_track_status_arrival_set
            "SUP" -> R.string.order_track_status_arrival_sup
            "IBOX" -> R.string.order_track_status_arrival_ibox
            "PreOrder24h" -> R.string.order_track_status_arrival_preorder
            else -> super.labelRes
        }
    }
}
