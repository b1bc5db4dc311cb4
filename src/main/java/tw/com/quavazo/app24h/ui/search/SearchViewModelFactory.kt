/*
 * Creates SearchViewModel instances for ViewModelProvider, passing every constructor value of the
 * factory straight into a new view model on each create call.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.home.data.RoadSignRepository
import tw.com.quavazo.app24h.App24hApplication

class SearchViewModelFactory(
    val application: App24hApplication?,
    val roadSignDao: RoadSignRepository,
    val keyword: String?,
    val showBasePage: Boolean,
    val appContext: Context?,
    val pageTitle: String?,
    val source: String?,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes such as ViewModel itself; any unrelated class
        // gets IllegalArgumentException.
        if (!modelClass.isAssignableFrom(SearchViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        return SearchViewModel(application, roadSignDao, keyword, showBasePage, appContext, pageTitle, source) as T
    }
}
