package tw.com.quavazo.app24h.ui.common


import marketing2.MarketingCouponSessionVo

// Remaining parameters of fetchItems keep their defaults
suspend fun fetchItems(viewModel: ProductViewModel, sessionVo: MarketingCouponSessionVo) =
    viewModel.memberApi.fetchItems(listOf(sessionVo.prodId))
