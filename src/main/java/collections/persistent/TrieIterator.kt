/*
 * Steps through the leaves of a trie, keeping in path the node at each level, from the root in
 * path[0] down to the current leaf in path[depth - 1]. Each element is read from that leaf at
 * index and 31. After a step, only the levels alignPath finds stale are refetched through
 * fillPath.
 */
package collections.persistent

import collections.iterators.AbstractListIterator
import com.google.android.gms.internal.mlkit_vision_internal_vkp.z7_2
import java.util.NoSuchElementException

internal class TrieIterator<out T>(
    root: Array<Any?>,
    index: Int,
    size: Int,
    internal var depth: Int
) : AbstractListIterator<T>(index, size, 1) {

    private var path = arrayOfNulls<Any?>(depth)
    /**
     * When the walk starts or ends at size, the path is built for index - 1. It then rests on the
     * last leaf, so the next previous() can read it without refetching.
     */
    private var atLeafEnd =
        index == size

    init {
        path[0] = root
        fillPath(index - if (atLeafEnd) 1 else 0, 1)
    }

    private fun currentElement(): T =
        (path[depth - 1] as Array<Any?>)[index and 0x01f] as T

    private fun fillPath(index: Int, start: Int) {
        // With depth 3 and start 1 the shifts are 10 and then 5, for levels 1 and 2.
        var shift = 5 * (depth - start)
        for (i in start until depth) {
            path[i] = (path[i - 1] as Array<Any?>)[
                z7_2.a(
                    index,
                    shift
                )
            ]
            shift -= 5
        }
    }

    // Refills the path below the deepest level whose index segment just wrapped to the target.
    private fun alignPath(target: Int) {
        var shift = 0
        while (z7_2.a(index, shift) == target) {
            shift += 5
        }
        if (shift > 0) {
            fillPath(index, depth - 1 - shift / 5 + 1)
        }
    }

    override fun next(): T {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        val result = currentElement()
        index++

        if (index == size) {
            atLeafEnd = true
            return result
        }

        alignPath(0)
        return result
    }

    override fun previous(): T {
        if (!hasPrevious()) {
            throw NoSuchElementException()
        }
        --index

        if (atLeafEnd) {
            atLeafEnd = false
            return currentElement()
        }

        alignPath(1.shl(5) - 1)
        return currentElement()
    }
}
