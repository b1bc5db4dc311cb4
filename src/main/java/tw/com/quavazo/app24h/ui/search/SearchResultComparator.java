/*
 * A comparator whose rule depends on kind. Kind 0 compares ML Kit DetectedObject values by their
 * highest label confidence, and an object with no labels counts as 0. It scores param2 first and
 * param1 second, so sorting puts higher confidence first. Any other kind compares AttributeVo
 * values by whether their attributeKey is Brand, with false before true, so non-Brand attributes
 * come first.
 */
package tw.com.quavazo.app24h.ui.search;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;
import java.util.Iterator;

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
                Iterator<com.google.mlkit.vision.objects.DetectedObject.Label> iterator = ((com.google.mlkit.vision.objects.DetectedObject) param2).getLabels().iterator();

                // Starts from the first label; with no labels, score stays null.
                score = iterator.hasNext()
                        ? iterator.next().getConfidence()
                        : null;

                // With two or more labels the loop keeps the maximum. For example, confidences
                // 0.4, 0.9 and 0.7 leave 0.9.
                if (iterator.hasNext()) {
                    float value = (score == null)? 0f:score;

                    do {
                        float next = iterator.next().getConfidence();
                        value = Math.max(value, next);
                    } while (iterator.hasNext());

                    score = value;
                }

                // An object with no labels scores 0, so it ties with any object whose best label
                // is also 0.
                score = (score == null)? 0f : score;

                Iterator<com.google.mlkit.vision.objects.DetectedObject.Label> other = ((com.google.mlkit.vision.objects.DetectedObject) param1).getLabels().iterator();

                Float value = other.hasNext()
                        ? other.next().getConfidence()
                        : null;

                if (other.hasNext()) {
                    float v = (value == null)? 0f:value;

                    do {
                        float next = other.next().getConfidence();
                        v = Math.max(v, next);
                    } while (other.hasNext());

                    value = v;
                }

                value = (value == null)? 0f : value;

                // The arguments are swapped relative to compare's parameters. If param2 scores 0.9
                // and param1 scores 0.5, the result is positive and param1 sorts after param2.
                return ComparisonsKt.compareValues(score, value);

            default:
                AttributeKey keyParam2 = ((AttributeVo) param1).attributeKey;
                AttributeKey brandKey = AttributeKey.Brand;
                // Compared by reference, which works because enum constants are unique.
                boolean isFirst = keyParam2 == brandKey;

                AttributeKey keyParam3 = ((AttributeVo) param2).attributeKey;
                AttributeKey other1 = AttributeKey.Brand;
                boolean isOther = keyParam3 == other1;

                // false sorts before true, so an entry keyed Brand goes after the others; two
                // Brand entries, or two non-Brand entries, compare as equal.
                return ComparisonsKt.compareValues(isFirst, isOther);
        }


    }
}
