/*
 * Builds a fresh object for each kind number: Compose state holders, a grid scroll state, kotlinx
 * list, map and enum serializers, two regular expressions and a Json instance. Nothing is cached,
 * so every invoke returns a new object, and a caller that needs one shared instance must keep the
 * first result itself. Kinds 0 to 28 have their own case, and any other value, negative ones
 * included, falls to the default case.
 */
package tw.com.quavazo.app24h.ui.history;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;


import java.util.ArrayList;

import kotlin.text.Regex;

import tw.com.quavazo.app24h.ui.common.BannerVoSerializer;
import tw.com.quavazo.app24h.ui.common.FrameVoSerializer;
import tw.com.quavazo.app24h.ui.common.TabItemVoSerializer;
import tw.com.quavazo.app24h.ui.home.HomeBlockEnum;
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleStatusEnum;
import tw.com.quavazo.app24h.ui.home.auto.VideoShareProdVoSerializer;

public final class HistoryStateFactory implements Function0 {
    /**
     * Set once in the constructor, this value selects which object invoke returns.
     */
    public final int kind;

    public HistoryStateFactory(int i) {
        this.kind = i;
    }

    @Override // app.functions.ZeroArgAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The grid starts at the first item with a zero pixel offset.
                return new androidx.compose.foundation.lazy.grid.LazyGridState(0, 0);
            case 1:
                // Kinds 1, 2 and 3 each return a new serializer for a list of strings.
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 2:
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 3:
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 4:
                // Boolean states use structural equality, so writing a value equal to the current
                // one does not notify readers. Kinds 4, 5, 8, 10 and 21 start false, and kind 11
                // starts true.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 5:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 6:
                // Kinds 6 and 7 start as null, so readers must handle the null value until the
                // first write.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 7:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 8:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 9:
                return new ArrayList<>();
            case 10:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 11:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.TRUE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 12:
                // The enum value is joined to \d* without escaping, so it is read as a pattern and
                // may be followed by zero or more digits. For an enum value v, the pattern accepts
                // v, v1 and v23 when matched in full.
                return new Regex((HomeBlockEnum.WINDOW.getValue() + "\\d*"));
            case 13:
                return new Regex((HomeBlockEnum.WINDOW_STYLE2.getValue() + "\\d*"));
            case 14:
                // A Json instance copied from the default configuration and then adjusted by the
                // HomeLambdaDispatcher(1) builder block.
                return kotlinx.serialization.json.JsonKt.Json(kotlinx.serialization.json.Json.Default, (kotlin.jvm.functions.Function1) new tw.com.quavazo.app24h.ui.home.HomeLambdaDispatcher(1));
            case 15:
                return new ArrayListSerializer(tw.com.quavazo.app24h.ui.home.auto.BoxingDayItemVoSerializer.INSTANCE);
            case 16:
                return new ArrayListSerializer(tw.com.quavazo.app24h.ui.home.auto.CreditCardVoSerializer.INSTANCE);
            case 17:
                return new ArrayListSerializer(tw.com.quavazo.app24h.ui.home.auto.SaleRankItemVoSerializer.INSTANCE);
            case 18:
                // An int state holds the primitive without boxing and starts at 0.
                return androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(0);
            case 19:
                return new ArrayListSerializer(tw.com.quavazo.app24h.ui.home.auto.VideoShareVoSerializer.INSTANCE); // guess: BoxingDayVo.blocks (no caller uses kind 19)
            case 20:
                return new ArrayListSerializer(BannerVoSerializer.INSTANCE);
            case 21:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 22:
                return new ArrayListSerializer(tw.com.quavazo.app24h.ui.home.auto.SpecialSaleProductVo.Companion.serializer()); // guess: SpecialSaleVo.items (no caller uses kind 22)
            case 23:
                // The serializer is named by the enum's fully qualified class name and encodes
                // each constant from values() by its name.
                return EnumsKt.createSimpleEnumSerializer("tw.com.quavazo.app24h.ui.home.auto.SpecialSaleStatusEnum", SpecialSaleStatusEnum.values());
            case 24:
                return new ArrayListSerializer(tw.com.quavazo.app24h.ui.home.HomeProductCardVoSerializer.INSTANCE);
            case 25:
                return new ArrayListSerializer(TabItemVoSerializer.INSTANCE);
            case 26:
                // Kinds 26 and 27 decode JSON objects into insertion-ordered maps with string
                // keys, whose values are frames or lists of product cards.
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE, FrameVoSerializer.INSTANCE);
            case 27:
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE, new ArrayListSerializer(tw.com.quavazo.app24h.ui.home.HomeProductCardVoSerializer.INSTANCE));
            case 28:
                return new ArrayListSerializer(tw.com.quavazo.app24h.ui.home.auto.ThemeWindowBlockVo.Companion.serializer()); // guess: ThemeWindowVo.blocks (no caller uses kind 28)
            // Reached by kind 29 and by any kind that has no case of its own.
            default:
                return new ArrayListSerializer(VideoShareProdVoSerializer.INSTANCE);
        }
    }
}
