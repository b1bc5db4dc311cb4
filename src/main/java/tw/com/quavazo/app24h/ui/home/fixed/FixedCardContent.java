/*
 * Lays out a full-width LazyRow with equal padding on all sides and the given spacing between
 * entries. The row is filled through a RowContentLambdas built from the festival model, the
 * context, the click callback and the coordinates. That builder is remembered in the composition
 * and rebuilt only when one of its inputs changes, so unchanged recompositions reuse the same
 * instance. If shouldExecute returns false, the body is skipped with skipToGroupEnd.
 */
package tw.com.quavazo.app24h.ui.home.fixed;

import android.content.Context;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

import androidx.compose.foundation.lazy.LazyDslKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import lambdas.RowContentLambdas;

public final class FixedCardContent implements Function2 {
    public final float padding;
    public final float spacing;
    public final FestivalVo model;
    public final Context context;
    public final Function2 onItemClick;
    public final double latitude;
    public final double longitude;

    public FixedCardContent(float padding, float spacing, FestivalVo model, Context context, Function2 onItemClick, double latitude, double longitude) {
        this.padding = padding;
        this.spacing = spacing;
        this.model = model;
        this.context = context;
        this.onItemClick = onItemClick;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int changed = (Integer) o1;
        // Example: changed 2 gives false, so the body may be skipped; 0, 1 and 3 give true.
        boolean shouldRun = (changed & 3) != 2;
        int forceFlag = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(shouldRun, forceFlag)) {
            Modifier modifier = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
            float padding = this.padding;
            // The single padding value is used for start, top, end and bottom alike.
            PaddingValues contentPadding = new androidx.compose.foundation.layout.PaddingValuesImpl(padding, padding, padding, padding);
            androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical arrangement = androidx.compose.foundation.layout.k_2.h(spacing);
            FestivalVo model = this.model;
            boolean modelChanged = composerImpl.changed(model);
            Context context = this.context;
            // context is compared by reference through changedInstance, while model, onItemClick
            // and the two doubles go through changed, which compares by equals.
            boolean contextChanged = modelChanged | composerImpl.changedInstance(context);
            Function2 onItemClick = this.onItemClick;
            boolean invalid = contextChanged | composerImpl.changed(onItemClick) | composerImpl.changed(latitude) | composerImpl.changed(longitude);
            Object rowContent = composerImpl.rememberedValue();
            // The row builder is rebuilt when model, context, onItemClick, latitude or longitude
            // report a change, or when P() yields m_2.a.
            if (invalid || rowContent == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                // Latitude and longitude come before context here, unlike the field order of this
                // class.
                RowContentLambdas rowContentLambda = new RowContentLambdas(model, latitude, longitude, context, onItemClick, 1);
                composerImpl.updateRememberedValue(rowContentLambda);
                rowContent = rowContentLambda;
            }
            // rowContent is either the remembered RowContentLambdas or the one just made, so the
            // Function1 cast holds.
            LazyDslKt.LazyRow(modifier, null, contentPadding, false, arrangement, null, null, false, null, (Function1) rowContent, composerImpl, 24966, 490);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
