/*
 * Iterator over a MapBuilder's slot positions that returns a new MapEntry bound to the map and the
 * current slot on each next() call. next() checks for concurrent modification first, throws
 * NoSuchElementException once index reaches map.length, and records the slot in lastIndex before
 * calling advance().
 */
package app.mapiter;

import iteration.MapBuilderIterator;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.collections.builders.MapBuilder;

import markers.MappedMarker;

public final class EntryIterator extends MapBuilderIterator implements Iterator, MappedMarker {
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
        // The entry is built before advance() runs, so it holds the slot that was current when
        // next() was called.
        MapEntry mapEntry = new MapEntry(map, current);
        advance();
        return mapEntry;
    }

    public EntryIterator(MapBuilder mapBuilder) {
        super(mapBuilder);
    }
}
