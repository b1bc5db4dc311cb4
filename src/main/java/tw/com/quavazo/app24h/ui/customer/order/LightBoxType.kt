package tw.com.quavazo.app24h.ui.customer.order

/**
 * Which light box (bottom sheet) the order detail page shows; None while none is open.
 */
enum class LightBoxType {
    None,
    Apple,
    KKBox,
    Kobo,
    Readmoo,
    SerialNo,
    ShipFee,
    ActivityDiscount,
    Voucher,
    OtherDiscount,
    GreenDiscount,
    CreditDiscount,
    CreditInfo,
    AtmPay,
    IbonPay,
    Installation,
    QuickSet
}
