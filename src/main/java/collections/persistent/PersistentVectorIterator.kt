/*
 * Walks a vector whose first (size - 1) rounded down to a multiple of 32 elements sit in a trie,
 * with the rest in a flat tail array. Calls go to a TrieIterator over the trie part until it runs
 * out. After that, index arithmetic reads from the tail.
 */
package collections.persistent

import collections.iterators.AbstractListIterator
import java.util.NoSuchElementException

internal class PersistentVectorIterator<out T>(
    index: Int,
    size: Int,
    depth: Int,
    root: Array<Any?>,
    internal val tail: Array<Any?>
) : AbstractListIterator<T>(index, size, 1) {

    // Elements below the root size live in the trie, the rest in the tail.
    private val trieIterator: TrieIterator<T> = ((size - 1) and 0x1f.inv()).let { rootSize ->
        TrieIterator(root, index.coerceAtMost(rootSize), rootSize, depth)
    }

    override fun next(): T {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        return if (trieIterator.hasNext()) {
            index++
            trieIterator.next()
        } else {
            // With size 70 the trie covers 64 elements, so at index 66 this returns tail[2] and
            // leaves index at 67.
            tail[index++ - trieIterator.size] as T
        }
    }

    override fun previous(): T {
        if (!hasPrevious()) {
            throw NoSuchElementException()
        }
        return if (index > trieIterator.size) {
            tail[--index - trieIterator.size] as T
        } else {
            index--
            trieIterator.previous()
        }
    }
}
