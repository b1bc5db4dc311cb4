/*
 * Composes a horizontally scrolling LazyRow of cards. AutoCardContent builds each item's content
 * from the captured sizes, context, content slot and item list. Invoke first reads Compose's
 * changed flags to decide whether to run or skip. It then computes the paddings and spacing
 * through scaleWidthFactor with the stored sizeClass. A remembered AutoCardContent is reused
 * across recompositions until one of its tracked inputs changes.
 */
package tw.com.quavazo.app24h.ui.home.auto;

import android.content.Context;


import androidx.compose.foundation.lazy.LazyDslKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import tw.com.quavazo.app24h.util.NavUtilsKt;

public final class AutoCardComposable implements Function2 {
    /**
     * Passed to scaleWidthFactor for every padding and spacing value and compared with
     * composer.changed, so a new value rebuilds the remembered content.
     */
    public final int $sizeClass;
    public final List $itemContents;
    public final Context $context;
    public final Function2 $content;
    public final float $paddingHorizontal;
    public final float $sizeWidth;
    public final float $sizeHeight;
    public final float $paddingTop;

    public AutoCardComposable(float paddingHorizontal, float sizeWidth, float sizeHeight, float paddingTop, int sizeClass, Context context, Function2 content, List itemContents) {
        this.$sizeClass = sizeClass;
        this.$itemContents = itemContents;
        this.$context = context;
        this.$content = content;
        this.$paddingHorizontal = paddingHorizontal;
        this.$sizeWidth = sizeWidth;
        this.$sizeHeight = sizeHeight;
        this.$paddingTop = paddingTop;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int changed = (Integer) obj2;
        // When the low two bits equal 2, the caller reported no change and no force, and the
        // composer may skip; for example changed 2 gives false, while 0 or 3 gives true.
        boolean shouldCompose = (changed & 3) != 2;
        int forceFlag = changed & 1;
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
            androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0f);
            int sizeClass = this.$sizeClass;
            float start = NavUtilsKt.scaleWidthFactor(16, sizeClass);
            float top = NavUtilsKt.scaleWidthFactor(4, sizeClass);
            float bottom = NavUtilsKt.scaleWidthFactor(16, sizeClass);
            float end = NavUtilsKt.scaleWidthFactor(16, sizeClass);
            // The four values, 16, 4, 16 and 16 scaled by sizeClass, form the object passed as
            // LazyRow's third argument, its content padding.
            androidx.compose.foundation.layout.p0_2 contentPadding = new androidx.compose.foundation.layout.p0_2(start, top, end, bottom);
            androidx.compose.foundation.layout.Arrangement.Horizontal defaultArrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart();
            androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical spacing = androidx.compose.foundation.layout.k_2.h(NavUtilsKt.scaleWidthFactor(8, sizeClass));
            List itemContents = this.$itemContents;
            boolean changedInputs = composerImpl.changedInstance(itemContents);
            Context context = this.$context;
            // The bitwise | is used instead of || so that every changed and changedInstance call
            // runs on each pass; Compose stores each compared value in the slot table in call
            // order, so short-circuiting or reordering these calls would shift slots between
            // compositions.
            changedInputs = changedInputs | composerImpl.changedInstance(context);
            Function2 content = this.$content;
            changedInputs = changedInputs | composerImpl.changed(content) | composerImpl.changed(sizeClass);
            // Reuse the remembered card content unless one of its inputs changed
            Object cardContent = composerImpl.rememberedValue();
            // getEmpty() is the sentinel an unused slot returns on first composition, so the
            // content is always built at least once.
            if (changedInputs || cardContent == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                AutoCardContent newCardContent = new AutoCardContent(this.$paddingHorizontal, this.$sizeWidth, this.$sizeHeight, this.$paddingTop, sizeClass, context, content, itemContents);
                composerImpl.updateRememberedValue(newCardContent);
                cardContent = newCardContent;
            }
            // The default mask 490 is binary 111101010, with bits 1, 3, 5, 6, 7 and 8 set; these
            // are exactly the positions filled with null or false, so they are marked as
            // defaulted.
            LazyDslKt.LazyRow(modifier, null, contentPadding, false, spacing, null, null, false, null, (Function1) cardContent, composerImpl, 6, 490);
        } else {
            // When shouldExecute declines to run the body, this keeps the row emitted by the
            // previous composition.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
