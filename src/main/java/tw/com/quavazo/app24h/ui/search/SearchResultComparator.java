package tw.com.quavazo.app24h.ui.search;

import com.google.android.gms.internal.mlkit_vision_barcode.Q5_2;

import java.util.Comparator;
import java.util.Iterator;

/**
 * kind 0 compares by each entry's highest element value. Any other kind compares by whether the
 * attribute key is Brand.
 */
public final class SearchResultComparator implements Comparator {
    public final int kind;

    public SearchResultComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object param1, Object param2) {
        Float score;
        switch (this.kind) {
            case 0:
                // Highest element value of each entry, 0 when the entry is empty
                Iterator<U5.a_2> iterator = ((U5.b_2) param2).c.iterator();

                // Example: values 0.2, 0.7 and 0.5 give 0.7. A single element gives its own value,
                // and an empty list gives 0.
                score = iterator.hasNext()
                        ? iterator.next().b
                        : null;

                if (iterator.hasNext()) {
                    float value = (score == null)? 0f:score;

                    do {
                        float next = iterator.next().b;
                        value = Math.max(value, next);
                    } while (iterator.hasNext());

                    score = value;
                }

                score = (score == null)? 0f : score;

                Iterator<U5.a_2> other = ((U5.b_2) param1).c.iterator();

                Float value = other.hasNext()
                        ? other.next().b
                        : null;

                if (other.hasNext()) {
                    float v = (value == null)? 0f:value;

                    do {
                        float next = other.next().b;
                        v = Math.max(v, next);
                    } while (other.hasNext());

                    value = v;
                }

                value = (value == null)? 0f : value;

                // param2's score is passed first and param1's second. This is the reverse of the
                // argument order used for the Brand comparison below.
                return Q5_2.b(score, value);

            default:
                AttributeKey keyParam2 = ((AttributeVo) param1).attributeKey;
                AttributeKey brandKey = AttributeKey.Brand;
                boolean isFirst = keyParam2 == brandKey;

                AttributeKey keyParam3 = ((AttributeVo) param2).attributeKey;
                AttributeKey other1 = AttributeKey.Brand;
                boolean isOther = keyParam3 == other1;

                // Only identity with Brand matters here, so two non-Brand attributes compare as
                // equal inputs.
                return Q5_2.b(isFirst, isOther);
        }


    }
}
