package tw.com.quavazo.app24h.ui.common

// 載入狀態處理 lambda
private val LoadingStateLambda: suspend (ProductViewModel) -> Unit = { productViewModel ->
    productViewModel.setLoading(true)
}
