/*
 * On a link click, passes the link's URL to onClick only when the lightbox item at index has a
 * non-blank appAction; the link must be a UrlTextLink or the cast throws.
 */
package tw.com.quavazo.app24h.ui.product

import textlink.TextLink
import textlink.TextLinkListener
import textlink.UrlTextLink
import tw.com.quavazo.shared24h.client.vo.product.A71LightBoxVo

class ProductSelectListener(
    val product:A71LightBoxVo,
    val index:Int,
    val onClick: (String) -> Unit
) : TextLinkListener{
    override fun onLinkClick(link: TextLink) {
        val name = (link as UrlTextLink).url
        if (!product.content.items[index].appAction.isBlank()){
            onClick(name)
        }
    }
}
