package tw.com.quavazo.app24h.ui.customer.account

import tw.com.quavazo.app24h.R

/**
 * Where an order is delivered: a home address or a convenience store. [typeValue] is the "Type"
 * an address request carries (the same values as AddrType), [typeName] its label.
 */
enum class ReceiveAddrType(val typeValue: String, val typeName: Int) {
    Normal("1", R.string.normal_receive_title), // typeValue guessed
    Cvs("2", R.string.cvs_receive_title), // typeValue guessed
}
