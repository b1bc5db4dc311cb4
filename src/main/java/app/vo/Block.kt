package app.vo

/** A block of the member centre page (icon grid, product grid, notice bar, ...). */
abstract class Block {
    abstract val blockId: String
}
