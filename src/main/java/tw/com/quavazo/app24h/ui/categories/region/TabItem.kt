/*
 * Pairs a tab's title with the composable that draws its screen.
 */
package tw.com.quavazo.app24h.ui.categories.region

import androidx.compose.runtime.internal.ComposableLambda

data class TabItem(val title: String, val screen: androidx.compose.runtime.internal.ComposableLambda)
