package tw.com.quavazo.app24h.ui.customer.account

data class MemberCreditCardVo(var cUid:String, var cardNo:String, var carType:CreditCardType,var bankName:String, var isBind:Boolean) {
    /**
     * This form sets cardNo and bankName to empty and carType to VISA.
     */
    constructor(cUid : String, isBind:Boolean) : this(cUid,"", CreditCardType.VISA,"",isBind)
}
