package tw.com.quavazo.app24h.thirdparty

/**
 * The side of its anchor a tooltip opens on. The bubble's arrow sits on the opposite edge and
 * points back at the anchor.
 */
enum class TooltipAlignment {
    Top,
    Bottom
}
