package tw.com.quavazo.app24h.ui.customer.account

import tw.com.quavazo.app24h.R

/** The shop pages the card list opens beside its own routes: the CTBC co-branded card's pages. */
enum class SiteFunction {
    /** The member's bound CTBC co-branded card. */
    ALL_ME_CARD,

    /** The CTBC co-branded card's offer (shown while none is bound). */
    ALL_ME_WORDING,
}

/* The names the card list reads on a card. */
val MemberCreditCardVo.id: String get() = cUid
val MemberCreditCardVo.isBound: Boolean get() = isBind
val MemberCreditCardVo.cardBrand: CreditCardType get() = carType
val MemberCreditCardVo.displayName: String get() = bankName

/** The brand logo of a card type. */
val CreditCardType.imgSrc: Int
    get() = when (this) {
        CreditCardType.VISA -> R.drawable.ic_card_visa
        CreditCardType.MASTER -> R.drawable.ic_card_master
        CreditCardType.JCB -> R.drawable.ic_card_jcb
        CreditCardType.AE -> R.drawable.ic_card_ae
        CreditCardType.CUP -> R.drawable.ic_card_cup
        CreditCardType.Other -> R.drawable.ic_card_other
    }
