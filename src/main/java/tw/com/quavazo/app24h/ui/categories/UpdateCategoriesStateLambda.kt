/*
 * Writes freshly loaded categories, enterprise ids and recommended count into a copy of the given
 * state, keeping its other fields.
 */
package tw.com.quavazo.app24h.ui.categories

import sign.model.PersonalizedSortedCategoryVo

private suspend fun CategoriesViewModel.updateCategoriesState(
    currentState: CategoriesUiState,
    categoriesData: List<CategoriesVo>,
    enterpriseData: List<String>?,
    personalizedSortedCategory: PersonalizedSortedCategoryVo?,
) {
    // Null enterprise data becomes an empty list.
    val enterpriseIds = enterpriseData ?: emptyList()
    // Hidden activity ids are cleared on every update.
    val unShowActivityIds = emptyList<String>()

    mutableState.value = currentState.copy(
        categoriesData = categoriesData,
        enterpriseIds = enterpriseIds,
        unShowActivityIds = unShowActivityIds,
        recommendedCount = personalizedSortedCategory?.recommendedCount ?: 0
    )
}
