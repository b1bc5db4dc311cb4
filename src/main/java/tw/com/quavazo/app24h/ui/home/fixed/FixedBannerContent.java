/*
 * Builds a horizontally arranged section whose padding and spacing scale with widthDp, and hands
 * w6_2.b a FixedRowContent that carries the items, keys, sizes, id set and callbacks. The stored
 * inputs are each passed to a check on the ComposerImpl, and the results are OR-ed together. The
 * FixedRowContent is kept between calls and replaced only when that result is true or P() yields
 * m_2.a, after which m0 receives the new object. When S returns false, V is called instead and no
 * layout is built.
 */
package tw.com.quavazo.app24h.ui.home.fixed;

import androidx.compose.foundation.layout.p0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import com.google.android.gms.internal.mlkit_vision_barcode.w6_2;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import tw.com.quavazo.app24h.util.NavUtilsKt;

public final class FixedBannerContent implements Function2 {
    public final int widthDp;
    public final List items;
    public final Set keys;
    public final Function2 content;
    public final float viewportWidth;
    public final float viewportHeight;
    public final Set ids;
    public final Function1 onClick;
    public final Function2 footer;
    public final float itemWidth;
    public final float itemHeight;

    public FixedBannerContent(int widthDp, List items, Set keys, Function2 content, float viewportWidth, float viewportHeight, Set ids, Function1 onClick, Function2 footer, float itemWidth, float itemHeight) {
        this.widthDp = widthDp;
        this.items = items;
        this.keys = keys;
        this.content = content;
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        this.ids = ids;
        this.onClick = onClick;
        this.footer = footer;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int changed = (Integer) o1;
        // With changed 2 this is false; with 0, 1 or 3 it is true. It and the low bit are passed
        // to S, whose result picks the branch below.
        boolean shouldRun = (changed & 3) != 2;
        int forceFlag = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.S(forceFlag, shouldRun)) {
            int widthDp = this.widthDp;
            // Top padding starts from 4 and the other three sides from 16, each scaled for widthDp
            // by scaleWidthFactor.
            float topPadding = NavUtilsKt.scaleWidthFactor(4, widthDp);
            float bottomPadding = NavUtilsKt.scaleWidthFactor(16, widthDp);
            float startPadding = NavUtilsKt.scaleWidthFactor(16, widthDp);
            float endPadding = NavUtilsKt.scaleWidthFactor(16, widthDp);
            p0_2 contentPadding = new p0_2(startPadding, topPadding, endPadding, bottomPadding);
            androidx.compose.foundation.layout.d_2 defaultArrangement = androidx.compose.foundation.layout.k_2.a;
            // The gap passed on is 15.5 scaled for widthDp by scaleWidth.
            androidx.compose.foundation.layout.i_2 arrangement = androidx.compose.foundation.layout.k_2.h(NavUtilsKt.scaleWidth(widthDp,
                    15.5F));
            List items = this.items;
            boolean itemsChanged = composerImpl.i(items);
            Set keys = this.keys;
            boolean keysChanged = itemsChanged | composerImpl.i(keys);
            Function2 content = this.content;
            boolean contentChanged = keysChanged | composerImpl.g(content);
            float viewportWidth = this.viewportWidth;
            boolean widthChanged = contentChanged | composerImpl.d(viewportWidth);
            float viewportHeight = this.viewportHeight;
            boolean heightChanged = widthChanged | composerImpl.d(viewportHeight);
            Set ids = this.ids;
            boolean idsChanged = heightChanged | composerImpl.i(ids);
            Function1 onClick = this.onClick;
            boolean onClickChanged = idsChanged | composerImpl.g(onClick);
            Function2 footer = this.footer;
            // Uses the non-short-circuit |, so every check is called on each pass, whatever the
            // earlier ones returned.
            boolean invalid = onClickChanged | composerImpl.g(footer) | composerImpl.d(itemWidth) | composerImpl.d(this.itemHeight);
            Object rowContent = composerImpl.P();
            // A new row builder is made when any of the ten inputs checked above reports a
            // change, or when P() yields m_2.a. Otherwise the object P() returned is passed on.
            if (invalid || rowContent == androidx.compose.runtime.m_2.a) {
                // This class's constructor takes the viewport size before the item size, but
                // FixedRowContent receives itemWidth and itemHeight first.
                FixedRowContent fixedRowContent = new FixedRowContent(items, keys, content, itemWidth, this.itemHeight, viewportWidth, viewportHeight, ids, onClick, footer);
                composerImpl.m0(fixedRowContent);
                rowContent = fixedRowContent;
            }
            // rowContent is cast to Function1 here, so whatever P() returned must be a Function1
            // whenever the rebuild branch is skipped.
            w6_2.b(null, null, contentPadding, arrangement, null, null, false, null, (Function1) rowContent, composerImpl, 0, 491);
        } else {
            composerImpl.V();
        }
        return Unit.INSTANCE;
    }
}
