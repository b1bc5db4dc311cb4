package tw.com.quavazo.app24h.ui.home.roadsign;

import com.google.android.gms.internal.mlkit_vision_barcode.Q5_2;

import java.util.Comparator;

/**
 * Both arguments must be Strings, else ClassCastException. The ordering is whatever Q5_2.b
 * returns.
 */
public final class RoadSignStringComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return Q5_2.b((String) first, (String) second);
    }
}
