/*
 * Each collect call reads showTop once and passes the value to showToTop.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

class ShowTopCollector (
  private val showTop: androidx.compose.runtime.State<Boolean>,
  private val showToTop: (Boolean) -> Unit
) {
  fun collect() {
    showToTop(showTop.value)
  }
}
