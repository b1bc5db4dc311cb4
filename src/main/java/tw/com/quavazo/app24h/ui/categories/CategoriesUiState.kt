package tw.com.quavazo.app24h.ui.categories

/**
 * Immutable screen state; every change is a copy() written back as one whole value.
 */
data class CategoriesUiState(
    val categoriesData: List<CategoriesVo>,
    val index: Int,
    val isRefreshing: Boolean,
    val enterpriseIds: List<String>,
    val unShowActivityIds: List<String>,
    val isAllowEnterprise: Boolean = false,
    val showEnterpriseView: Boolean,
    /**
     * Recommended count taken from the personalized sorted category,
     * or 0 when there is none.
     */
    val recommendedCount: Int
)
