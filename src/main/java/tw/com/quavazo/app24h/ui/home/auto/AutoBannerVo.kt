package tw.com.quavazo.app24h.ui.home.auto

import kotlinx.serialization.KSerializer

/**
 * The bank-offer card of a credit card block (CreditCardVo.creditCardList); clicks and impressions
 * report it as a CreditCardNodeVo.
 */
typealias AutoBannerVo = CreditCardNodeVo

val AutoBannerVoSerializer: KSerializer<AutoBannerVo> = CreditCardNodeVo.serializer()
