/*
 * Pairs an optional image with an optional product; either may be null.
 */
package app.ui.vo

data class ContentVo(
    val image: ImageModel?,
    val product: ProductVo?,
)
