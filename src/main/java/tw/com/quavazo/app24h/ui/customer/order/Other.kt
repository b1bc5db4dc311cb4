/*
 * Order tab title that shows its name unchanged, without overriding getColor.
 */
package tw.com.quavazo.app24h.ui.customer.order

import androidx.compose.runtime.Composable

data class Other(
    val name: String
) : OrderTabTitle() {

    @Composable
    override fun getLabel(): String {
        return name
    }
}
