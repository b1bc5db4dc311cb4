package tw.com.quavazo.app24h.thirdparty

/**
 * What a tooltip popup needs besides its content. The field is read directly from Java.
 */
data class TooltipData(@JvmField val alignment: TooltipAlignment)
