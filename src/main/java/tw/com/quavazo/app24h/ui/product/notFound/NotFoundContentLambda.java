/*
 * Holds every argument of one ProductNotFoundKt.RecommendSection call and replays that call when
 * invoked with a Composer, returning Unit. The constructor only stores values, and nothing is
 * computed until invoke. Each replay therefore redraws the section with exactly the flags, list,
 * callbacks and text captured at construction. The nineteen fields are handed over positionally,
 * so their order must match RecommendSection's parameter order.
 */
package tw.com.quavazo.app24h.ui.product.notFound;


import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;

import java.util.List;

import tw.com.quavazo.app24h.ui.product.RecommendVo;

public final class NotFoundContentLambda implements kotlin.jvm.functions.Function2 {
    public final boolean primaryFlag;
    public final boolean secondaryFlag;
    public final boolean tertiaryFlag;
    public final List items;
    public final androidx.compose.ui.Modifier modifier;
    public final RecommendVo recommendVo;
    public final kotlin.jvm.functions.Function2 content;
    public final kotlin.jvm.functions.Function1 onValueChange;
    public final kotlin.jvm.functions.Function1 onSecondValueChange;
    public final kotlin.jvm.functions.Function2 secondContent;
    public final kotlin.jvm.functions.Function5 extendedCallback;
    public final boolean extraFlag;
    public final kotlin.jvm.functions.Function0 onAction;
    public final kotlin.jvm.functions.Function1 onThirdValueChange;
    public final String text;
    public final kotlin.jvm.functions.Function0 onSecondAction;
    public final kotlin.jvm.functions.Function0 onThirdAction;
    public final kotlin.jvm.functions.Function0 onFourthAction;
    public final kotlin.jvm.functions.Function2 thirdContent;

    /**
     * Stores each argument exactly as given, with no null or range checks, so any bad value only
     * shows up when RecommendSection receives it.
     */
    public NotFoundContentLambda(boolean primaryFlag, boolean secondaryFlag, boolean tertiaryFlag, List items, androidx.compose.ui.Modifier modifier, RecommendVo recommendVo, kotlin.jvm.functions.Function2 content, kotlin.jvm.functions.Function1 onValueChange, kotlin.jvm.functions.Function1 onSecondValueChange, kotlin.jvm.functions.Function2 secondContent, kotlin.jvm.functions.Function5 extendedCallback, boolean extraFlag, kotlin.jvm.functions.Function0 onAction, kotlin.jvm.functions.Function1 onThirdValueChange, String text, kotlin.jvm.functions.Function0 onSecondAction, kotlin.jvm.functions.Function0 onThirdAction, kotlin.jvm.functions.Function0 onFourthAction, kotlin.jvm.functions.Function2 thirdContent, int ignored) {
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.tertiaryFlag = tertiaryFlag;
        this.items = items;
        this.modifier = modifier;
        this.recommendVo = recommendVo;
        this.content = content;
        this.onValueChange = onValueChange;
        this.onSecondValueChange = onSecondValueChange;
        this.secondContent = secondContent;
        this.extendedCallback = extendedCallback;
        this.extraFlag = extraFlag;
        this.onAction = onAction;
        this.onThirdValueChange = onThirdValueChange;
        this.text = text;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.onFourthAction = onFourthAction;
        this.thirdContent = thirdContent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer, and any other type makes this cast throw
        // ClassCastException.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The second argument is only cast to Integer, which throws if it is null or another type,
        // and its value is otherwise ignored. The flags are always derived from the constant 1, so
        // every replay passes the same changed-flags value.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // The fields go in declaration order, followed by the Composer and the computed flags, and
        // reordering either would hand values to the wrong parameters.
        ProductNotFoundKt.RecommendSection(this.primaryFlag, this.secondaryFlag, this.tertiaryFlag, this.items, this.modifier, this.recommendVo, this.content, this.onValueChange, this.onSecondValueChange, this.secondContent, this.extendedCallback, this.extraFlag, this.onAction, this.onThirdValueChange, this.text, this.onSecondAction, this.onThirdAction, this.onFourthAction, this.thirdContent, composer, updatedFlags);
        // Function2 must return an Object, so Unit is returned once the call completes.
        return kotlin.Unit.INSTANCE;
    }
}
