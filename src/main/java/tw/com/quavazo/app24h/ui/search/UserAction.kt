package tw.com.quavazo.app24h.ui.search

/**
 * What the user last did with a product of a search result, so that the product data loaded for
 * it ends in the right event: choosing it (select_item) or tracking it (add_to_wishlist).
 */
enum class UserAction {
    NONE,
    SELECT_ITEM,
    ADD_TO_WISHLIST,
}

/** The user action of the product whose data the search result is loading. */
@JvmField
var lastUserAction: UserAction = UserAction.NONE
