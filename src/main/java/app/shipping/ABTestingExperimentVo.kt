/*
 * Holds the search-results experiment setting, which has no default value.
 */
package app.shipping

data class ABTestingExperimentVo(
    val searchResultsAlsoSearchVo: SearchResultsAlsoSearchVo,
)
