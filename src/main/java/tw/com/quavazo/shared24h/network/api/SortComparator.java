/*
 * Compares in one of two modes set by the constructor. Category mode orders CategoryData by the
 * Integer an order map holds for each normalized id, with unmapped ids last. Aspect mode ranks
 * candidate Rationals: computeFitRect fits each one into a frame of the full ratio, and the result
 * is checked against the fitted target. Candidates that cover the target come first, smallest area
 * first, and the rest follow by overlap with the target, largest first.
 */
package tw.com.quavazo.shared24h.network.api;

import android.graphics.RectF;
import android.util.Rational;

import app.category.model.CategoryData;

import java.util.Comparator;
import java.util.LinkedHashMap;

public final class SortComparator implements Comparator {
    // Order map (mode 0) or the target rect (mode 1)
    public final Object primary;

    // Key source (mode 0) or the full aspect ratio (mode 1)
    public final Object secondary;

    /**
     * Any value other than 0 takes the aspect branch.
     */
    public final int mode;

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // Unmapped ids get Integer.MAX_VALUE, so they sort after every mapped id and tie
                // with each other.
                Integer num = Integer.MAX_VALUE;
                LinkedHashMap linkedHashMap = (LinkedHashMap) this.primary;
                CategoryApi categoryApi = (CategoryApi) this.secondary;
                String str = ((CategoryData) obj).getId();
                // Throws NullPointerException when the key source is null.
                categoryApi.getClass();
                Integer num2 = (Integer) linkedHashMap.get(CategoryApi.normalizeId(str));
                Integer first = num2 != null ? num2 : num;
                Integer num3 = (Integer) linkedHashMap.get(CategoryApi.normalizeId(((CategoryData) obj2).getId()));
                Integer num4 = num3 != null ? num3 : num;
                return kotlin.comparisons.ComparisonsKt.compareValues(first, num4);
            default:
                Rational rational = (Rational) obj;
                Rational rational2 = (Rational) obj2;
                RectF rectF = (RectF) this.primary;
                if (rational.equals(rational2)) {
                    return 0;
                }
                RectF computeFitRect = computeFitRect(rational);
                RectF computeFitRect2 = computeFitRect(rational2);
                // A candidate covers the target when its fitted rect is at least as wide and as
                // tall as the target rect.
                boolean z = computeFitRect.width() >= rectF.width() && computeFitRect.height() >= rectF.height();
                boolean z2 = computeFitRect2.width() >= rectF.width() && computeFitRect2.height() >= rectF.height();
                if (z && z2) {
                    // When both cover, the smaller area sorts first, and signum reduces the float
                    // difference to -1, 0 or 1.
                    return (int) Math.signum((computeFitRect.width() * computeFitRect.height()) - (computeFitRect2.width() * computeFitRect2.height()));
                }
                // Example with full 4:3 and target 16:9, which fits as 4 by 2.25: a 4:3 candidate
                // fits as 4 by 3 and covers the target, a 1:1 candidate fits as 3 by 3 and does
                // not, so 4:3 comes first.
                if (z) {
                    return -1;
                }
                if (z2) {
                    return 1;
                }
                // When neither covers, the negation puts the candidate sharing more area with the
                // target first.
                return -((int) Math.signum(SortComparator.overlapArea(computeFitRect, rectF) - SortComparator.overlapArea(computeFitRect2, rectF)));
        }
    }

    public SortComparator(LinkedHashMap linkedHashMap, CategoryApi categoryApi) {
        this.mode = 0;
        this.primary = linkedHashMap;
        this.secondary = categoryApi;
    }

    public SortComparator(Rational rational, Rational rational2) {
        this.mode = 1;
        // The full ratio defaults to 4:3 and is stored before primary, because computeFitRect
        // reads it.
        if (rational2 == null) {
            rational2 = new Rational(4, 3);
        }
        this.secondary = rational2;
        this.primary = computeFitRect(rational);
    }

    /**
     * Both rects sit at the origin, so the smaller width times the smaller height is their
     * intersection area.
     */
    public static float overlapArea(RectF rectF, RectF rectF2) {
        return (rectF.width() < rectF2.width() ? rectF.width() : rectF2.width()) * (rectF.height() < rectF2.height() ? rectF.height() : rectF2.height());
    }

    /**
     * A ratio equal to the full ratio N:D as a float fills the N:D frame. Wider ratios keep width
     * N and narrower ones keep height D. With 4:3, 16:9 gives 4 by 4*9/16 = 2.25, and 1:1 gives 3
     * by 3.
     */
    public RectF computeFitRect(Rational rational) {
        if (rational.floatValue() == ((Rational) this.secondary).floatValue()) {
            return new RectF(0.0f, 0.0f, (float) ((Rational) this.secondary).getNumerator(), (float) ((Rational) this.secondary).getDenominator());
        } else if (rational.floatValue() > ((Rational) this.secondary).floatValue()) {
            return new RectF(0.0f, 0.0f, (float) ((Rational) this.secondary).getNumerator(), (((float) ((Rational) this.secondary).getNumerator()) * ((float) rational.getDenominator())) / ((float) rational.getNumerator()));
        } else {
            return new RectF(0.0f, 0.0f, (((float) rational.getNumerator()) * ((float) ((Rational) this.secondary).getDenominator())) / ((float) rational.getDenominator()), (float) ((Rational) this.secondary).getDenominator());
        }
    }
}
