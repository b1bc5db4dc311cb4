/*
 * Mutable credit card record whose fields Java reads directly.
 */
package tw.com.quavazo.app24h.ui.customer.account

data class MemberCreditCardVo(@JvmField var cUid:String, @JvmField var cardNo:String, @JvmField var carType:CreditCardType, @JvmField var bankName:String, @JvmField var isBind:Boolean) {
    /**
     * Leaves card number and bank name empty and sets the type to VISA.
     */
    constructor(cUid : String, isBind:Boolean) : this(cUid,"", CreditCardType.VISA,"",isBind)
}
