/*
 * Walks a PersistentVector2 in both directions, reading trie-stored elements through a
 * TrieIterator and the final block from the vector's tail array. Each mutation goes through the
 * vector and then resyncs the cached size, modCount snapshot and trie path, so the iterator stays
 * valid after its own edits but fails fast after anyone else's.
 */
package collections.persistent;

import iterators.IndexedListIterator;
import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

public final class PersistentVectorIterator2 extends IndexedListIterator {
    public final PersistentVector2 vector;

    /**
     * Snapshot of the vector's modCount; any change made outside this iterator makes it stale.
     */
    public int modCount;
    /**
     * Index of the element last returned by next or previous, or -1 after an add or remove, which
     * makes set and remove throw IllegalStateException.
     */
    public int lastReturned;
    /**
     * Null when the vector has no root, meaning every element sits in the tail.
     */
    public TrieIterator leafIterator;

    public PersistentVectorIterator2(PersistentVector2 vector, int index) {
        super(index, vector.size(), 1);
        this.vector = vector;
        this.modCount = vector.getModCount();
        this.lastReturned = -1;
        resetLeaf();
    }

    public final void checkForComodification() {
        if (modCount != vector.getModCount()) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public final void add(Object e) {
        checkForComodification();
        // Position is advanced past the inserted element, so a following next returns the element
        // that was previously at this slot.
        vector.add(position, e);
        position++;
        reloadVector();
    }

    public final void reloadVector() {
        size = vector.size();
        modCount = vector.getModCount();
        lastReturned = -1;
        resetLeaf();
    }

    // Points the trie iterator at the current position, reusing it when there is one
    public final void resetLeaf() {
        final Object[] root = vector.root;
        if (root == null) {
            leafIterator = null;
            return;
        }
        // Start index of the last 32-element block, which lives in the tail; for size 70, 69 & ~31
        // gives 64.
        final int leafStart = (vector.size() - 1) & ~0x1f;
        // Positions in the tail are clamped to the tail start so the trie path never points past
        // the trie.
        final int index = position > leafStart ? leafStart : position;
        // For a rootShift of 5, depth is 2: the root plus one level below it.
        final int depth = vector.rootShift / 5 + 1;

        if (leafIterator == null) {
            leafIterator = new TrieIterator(root, index, leafStart, depth);
        } else {
            leafIterator.index = index;
            leafIterator.tailOffset = leafStart;
            leafIterator.depth = depth;
            // The path array is only grown, never shrunk, so an old longer array is reused.
            if (leafIterator.path.length < depth) {
                leafIterator.path = new Object[depth];
            }
            leafIterator.path[0] = root;
            leafIterator.atLeafEnd = index == leafStart;
            // At the boundary the index itself is the first tail element, so the path is filled
            // for the element just before it.
            leafIterator.fillPath(index - (index == leafStart ? 1 : 0), 1);
        }
    }

    @Override
    public final Object next() {
        checkForComodification();
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        final int index = position;
        lastReturned = index;

        // With no trie, element i is simply tail[i].
        if (leafIterator == null) {
            return vector.tail[position++];
        }

        if (leafIterator.hasNext()) {
            position++;
            return leafIterator.next();
        }

        // Once the trie is exhausted, the tail is indexed relative to tailOffset; with tailOffset
        // 64, position 66 reads tail[2].
        return vector.tail[position++ - leafIterator.tailOffset];
    }

    @Override
    public final Object previous() {
        checkForComodification();
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        final int index = position;
        lastReturned = index - 1;

        if (leafIterator == null) {
            return vector.tail[--position];
        }

        // The element about to be returned is index - 1; it lies in the tail when index - 1 is at
        // least tailOffset.
        if (index > leafIterator.tailOffset) {
            return vector.tail[--position - leafIterator.tailOffset];
        }
        position--;
        return leafIterator.previous();
    }

    @Override
    public final void remove() {
        checkForComodification();
        if (lastReturned == -1) {
            throw new IllegalStateException();
        }
        vector.remove(lastReturned);
        // After next, lastReturned is position - 1, so position steps back onto the gap; after
        // previous it already equals position and stays. Example: next returned 3, position 4,
        // becomes 3.
        if (lastReturned < position) {
            position = lastReturned;
        }
        reloadVector();
    }

    @Override
    public final void set(Object e) {
        checkForComodification();
        if (lastReturned == -1) {
            throw new IllegalStateException();
        }
        vector.set(lastReturned, e);
        // Unlike add and remove, set keeps lastReturned, so set may be repeated; modCount is
        // resynced in case the vector's set changed it.
        modCount = vector.getModCount();
        resetLeaf();
    }
}
