package tw.com.quavazo.app24h.ui.home

/**
 * What a home block reports as seen to SST: the block's banner (its position) or one of its
 * product items.
 */
enum class SSTItemType {
    BANNER,
    ITEM
}
