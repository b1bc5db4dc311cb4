/*
 * Composes a full-width LazyRow for a TextCampaignVo. Its outer spacing values come from the
 * stored paddings and from NavUtilsKt.scaleWidthFactor over size. The row's items come from a
 * remembered CampaignRowBuilder, which carries the campaign, both weights, the Context and
 * content. The builder is rebuilt on first composition, or when the campaign, the Context instance
 * or content changes.
 */
package app.home.campaign;

import android.content.Context;

import androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.p0_2;
import androidx.compose.foundation.layout.SizeKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;


import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import tw.com.quavazo.app24h.util.NavUtilsKt;

public final class PaddedComposable implements Function2 {
    /**
     * Goes to k_2.h, not into p0_2.
     */
    public final float bottomPadding;
    /**
     * Passed to scaleWidthFactor as the second argument, with 16 and 4 as the first.
     */
    public final int size;
    /**
     * Used as both the first and the third value of p0_2.
     */
    public final float topPadding;
    public final double weightA;
    public final double weightB;
    public final Context context;
    public final TextCampaignVo state;
    public final Function2 content;

    public PaddedComposable(int n, float f, float f2, TextCampaignVo textCampaignVo, Context context, Function2 function2, double d, double d2) {
        this.size = n;
        this.topPadding = f;
        this.bottomPadding = f2;
        this.state = textCampaignVo;
        this.context = context;
        this.content = function2;
        this.weightA = d;
        this.weightB = d2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composerBase = (Composer)object;
        int n2 = (Integer)object2;
        // n2 = 2 gives bl false; n2 = 0 or 3 gives true.
        boolean bl = (n2 & 3) != 2;
        Composer composer = (Composer)composerBase;
        if (composer.shouldExecute(bl, n2 & 1)) {
            androidx.compose.ui.Modifier modifier = SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0f);
            int n = this.size;
            float f = NavUtilsKt.scaleWidthFactor(16, n);
            float f2 = NavUtilsKt.scaleWidthFactor(4, n);
            p0_2 p0_22 = new p0_2(this.topPadding, f2, this.topPadding, f);
            Arrangement.HorizontalOrVertical i_23 = k_2.h(this.bottomPadding);
            boolean bl2 = composer.changed(this.state);
            // changedInstance compares the Context by reference identity, not by equals.
            boolean bl3 = bl2 | composer.changedInstance(this.context);
            boolean bl4 = bl3 | composer.changed(this.content);
            Object object3 = composer.rememberedValue();
            // weightA and weightB are not checked, so a change to either one alone keeps the
            // stored builder.
            if (bl4 || object3 == Composer.Companion.getEmpty()) {
                CampaignRowBuilder builder = new CampaignRowBuilder(this.state, this.weightA, this.weightB, this.context, this.content, 0);
                composer.updateRememberedValue(builder);
                object3 = builder;
            }
            androidx.compose.foundation.lazy.LazyDslKt.LazyRow(modifier, null, p0_22, false, i_23, null, null, false, null, (Function1)object3, composer, 0x6006, 0x1EA);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
