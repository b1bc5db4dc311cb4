package state

/**
 * Where a step of an order's delivery timeline stands: passed, the latest one reached, or still
 * to come.
 */
enum class ItemState {
    Done,
    Current,
    Pending
}
