package tw.com.quavazo.app24h.ui.product.notFound;

import U6.u;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.s_2;

import h7.l_2;
import h7.p_2;

import java.util.List;

import tw.com.quavazo.app24h.ui.product.RecommendVo;

/**
 * Holds every argument of one RecommendSection call so the call can be repeated later with the
 * same values; invoke forwards them unchanged.
 */
public final class NotFoundContentLambda implements p_2 {
    public final boolean primaryFlag;
    public final boolean secondaryFlag;
    public final boolean tertiaryFlag;
    public final List items;
    public final s_2 modifier;
    public final RecommendVo recommendVo;
    public final p_2 content;
    public final l_2 onValueChange;
    public final l_2 onSecondValueChange;
    public final p_2 secondContent;
    public final h7.s_2 extendedCallback;
    public final boolean extraFlag;
    public final h7.a_2 onAction;
    public final l_2 onThirdValueChange;
    public final String text;
    public final h7.a_2 onSecondAction;
    public final h7.a_2 onThirdAction;
    public final h7.a_2 onFourthAction;
    public final p_2 thirdContent;

    /**
     * The trailing int is not stored. Parameter order must match RecommendSection exactly:
     * neighbours share types (three booleans, several l_2 and h7.a_2), so a swap still compiles
     * but passes the wrong value.
     */
    public NotFoundContentLambda(boolean primaryFlag, boolean secondaryFlag, boolean tertiaryFlag, List items, s_2 modifier, RecommendVo recommendVo, p_2 content, l_2 onValueChange, l_2 onSecondValueChange, p_2 secondContent, h7.s_2 extendedCallback, boolean extraFlag, h7.a_2 onAction, l_2 onThirdValueChange, String text, h7.a_2 onSecondAction, h7.a_2 onThirdAction, h7.a_2 onFourthAction, p_2 thirdContent, int ignored) {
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
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags passed on always come from b_2.y(1), never from the incoming integer.
        int updatedFlags = androidx.compose.runtime.b_2.y(1);
        ProductNotFoundKt.RecommendSection(this.primaryFlag, this.secondaryFlag, this.tertiaryFlag, this.items, this.modifier, this.recommendVo, this.content, this.onValueChange, this.onSecondValueChange, this.secondContent, this.extendedCallback, this.extraFlag, this.onAction, this.onThirdValueChange, this.text, this.onSecondAction, this.onThirdAction, this.onFourthAction, this.thirdContent, composer, updatedFlags);
        return u.a;
    }
}
