/*
 * Holds experiment settings; by default the search-results experiment is built with false.
 */
package app.shipping

data class ABTestingConfigVo(
    val experiments: ABTestingExperimentVo = ABTestingExperimentVo(
        searchResultsAlsoSearchVo = SearchResultsAlsoSearchVo(
            false,
        ),
    ),
)
