package tw.com.quavazo.app24h.ui.categories.region

import k0.a_2

/**
 * As a data class, equals and hashCode compare both title and screen.
 */
data class TabItem(val title: String, val screen: a_2)
