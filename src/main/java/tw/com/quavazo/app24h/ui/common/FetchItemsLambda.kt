package tw.com.quavazo.app24h.ui.common

import com.google.android.gms.internal.mlkit_vision_internal_vkp.l6_2

import marketing2.MarketingCouponSessionVo

// Remaining parameters of fetchItems keep their defaults
suspend fun fetchItems(viewModel: ProductViewModel, sessionVo: MarketingCouponSessionVo) =
    viewModel.memberApi.fetchItems(l6_2.i(sessionVo.prodId))
