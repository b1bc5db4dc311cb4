/*
 * Wraps a (HomeProductCardVo, Int) callback as a (String) -> Unit, binding the card and position
 * ahead of the call.
 */
package app.home.campaign

import tw.com.quavazo.app24h.ui.home.HomeProductCardVo

class CampaignClickLambda(
    val callback: (HomeProductCardVo, Int) -> Unit,
    val home: HomeProductCardVo,
    val position: Int,
    val variant: Int
) : (String) -> Unit {

    /**
     * The String is ignored. With position 4, variants 2 and 3 send 5 and all others send 4.
     */
    override fun invoke(p1: String) =
        when (variant) {
            // These variants report the position shifted by one
            2, 3 -> {
                callback.invoke(home, position + 1)
            }

            else -> {
                callback.invoke(home, position)
            }
        }
}
