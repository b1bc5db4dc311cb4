/*
 * Tries its matchers in constructor order at one position and returns the first nonzero count of
 * consumed chars, or 0 when every matcher declines, so earlier matchers win.
 */
package entity.parse

class ChainEscaper(vararg input: EntityMatcher) : EntityMatcher() {

    private val escapers = arrayListOf<EntityMatcher>()

    init {
        escapers.addAll(input)
    }

    override fun escapeAt(i: Int, input: String, builder: StringBuilder): Int {
        escapers.forEach {
            val numSkipped = it.escapeAt(i, input, builder)
            if (numSkipped != 0) {
                return numSkipped
            }
        }
        return 0
    }

}
