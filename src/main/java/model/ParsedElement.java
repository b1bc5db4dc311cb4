/*
 * Groups a CouponSearchLoadLambda, a raw child List, a BrandInfo and a text string in public final
 * fields. The constructor stores each argument as given, without null checks or copying.
 */
package model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ParsedElement {
    public final static int DEFAULT_KIND = 0;

    static {
        Collections.unmodifiableList(new ArrayList<>());
    }

    public final CouponSearchLoadLambda info;
    public final List children;
    public final BrandInfo span;
    public final String text;

    public ParsedElement(
            CouponSearchLoadLambda info,
            List children,
            BrandInfo span,
            String text
    ) {
        this.info = info;
        this.children = children;
        this.span = span;
        this.text = text;
    }
}
