package collections.persistent;

import iterators.IndexedListIterator;
import java.util.NoSuchElementException;

/**
 * kind selects the mode: 0 means value is an Object[], 1 means a single element. Both next and
 * previous switch on it.
 */
public final class ArrayOrSingleIterator extends IndexedListIterator {
    public final Object value;
    public final int kind;

    /**
     * Creates an iterator over a single item.
     * @param value The item.
     * @param index the index to start iterating at.
     * 
     */
    public ArrayOrSingleIterator(Object value, int index) {
        super(index, 1, 1);
        this.kind = 1;
        this.value = value;
    }

    /**
     * Creates an iterator over an array of items.
     * @param value The array of items.
     * @param index The index to start iterating at.
     * @param size the number of items to iterate.
     * 
     */
    public ArrayOrSingleIterator(Object[] value, int index, int size) {
        super(index, size, 1);
        this.kind = 0;
        this.value = value;
    }

    @Override
    public final Object next() {
        // hasNext is checked before any access, so stepping past the end throws
        // NoSuchElementException.
        switch (kind) {
            case 0:
                if (!hasNext())
                    throw new NoSuchElementException();
                return ((Object[]) value)[position++];
            default:
                if (!hasNext())
                    throw new NoSuchElementException();
                // In single mode the cursor still moves, so hasNext and hasPrevious change, but
                // every step returns the same value.
                position++;
                return this.value;
        }
    }

    @Override
    public final Object previous() {
        switch (kind) {
            case 0:
                if (!hasPrevious())
                    throw new NoSuchElementException();
                // Pre-decrement returns the element just before the cursor.
                return ((Object[]) value)[--position];
            default:
                if (!hasPrevious())
                    throw new NoSuchElementException();
                position--;
                return this.value;
        }
    }
}
