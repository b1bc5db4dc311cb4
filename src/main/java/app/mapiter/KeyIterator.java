/*
 * Iterator over a MapBuilder's slot positions that returns the key stored at the current slot on
 * each next() call. next() checks for concurrent modification, throws NoSuchElementException once
 * index reaches map.length, and stores the slot in lastIndex.
 */
package app.mapiter;

import iteration.MapBuilderIterator;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.collections.builders.MapBuilder;

import markers.MappedMarker;

public final class KeyIterator extends MapBuilderIterator implements Iterator, MappedMarker {
    @Override
    public Object next() {
        checkForComodification();
        int current = this.index;
        MapBuilder map = (MapBuilder) this.map;
        if (current >= map.length) {
            throw new NoSuchElementException();
        }
        this.index = current + 1;
        this.lastIndex = current;
        // The key is read before advance() moves index, so it belongs to the slot just recorded in
        // lastIndex.
        Object obj = map.keysArray[current];
        advance();
        return obj;
    }

    public KeyIterator(MapBuilder mapBuilder) {
        super(mapBuilder);
    }
}
