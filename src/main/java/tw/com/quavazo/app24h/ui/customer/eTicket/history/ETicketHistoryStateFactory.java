/*
 * Returns a newly built value on each invoke, picked by classId. Most ids create a Compose
 * MutableState with a starting value: null, false, true, an empty string, an empty map,
 * LightBoxType.None or a TextFieldValue. Id 13 creates a float state starting at 0. The rest
 * return kotlinx.serialization serializers, a Json instance, the Integer 2 or an empty ArrayList.
 * States and lists from separate calls are independent objects. Callers must cast the Object
 * result to the type their id produces.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket.history;




import java.util.ArrayList;

import tw.com.quavazo.app24h.ui.customer.order.LightBoxType;
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewItemVo;
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewItemVoSerializer;
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewPageCompanion;
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewTabStatusEnum;
import tw.com.quavazo.app24h.ui.customer.productreview.TagInfoVoSerializer;
import tw.com.quavazo.app24h.ui.customer.productreview.detail.ProductReviewRequestFAILEnum;
import tw.com.quavazo.app24h.ui.customer.scanner.ScannerLambdas;
import tw.com.quavazo.app24h.ui.customer.subscribe.SubscribeClosingStatusEnum;
import tw.com.quavazo.app24h.ui.product.PicsVoSerializer;

/**
 * Holds only classId, so the result depends on that id alone.
 */
public final class ETicketHistoryStateFactory implements kotlin.jvm.functions.Function0 {
    // selects which of the merged lambda bodies runs
    public final int classId;

    public ETicketHistoryStateFactory(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke() {
        // State ids use structuralEqualityPolicy, so writing a value equal by equals to the
        // current one is not treated as a change.
        switch (this.classId) {
            case 0:
                // Ids 0 and 11 are the only state ids that start at null.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 1:
                // Ids 1, 3, 5 to 8, 12 and 15, and any id past 28, start at false. Ids 14, 21 and
                // 24 start at true.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(false, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 2:
                // Starts with Kotlin's read-only empty map, so an update must store a new map
                // instead of mutating this one.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(kotlin.collections.MapsKt.emptyMap(), androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 3:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(false, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 4:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf("", androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 5:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(false, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 6:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(false, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 7:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(false, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 8:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(false, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 9:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(LightBoxType.None, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 10:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf("", androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 11:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 12:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(false, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 13:
                // Id 13 uses the primitive float state, which holds 0.0f without boxing.
                return androidx.compose.runtime.PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0f);
            case 14:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(true, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 15:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(false, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 16:
                // Ids 16 to 19, 22 and 25 build serializers. These are list serializers for review
                // items, pictures or tag info, or simple enum serializers keyed by the enum's
                // fully qualified name.
                return new kotlinx.serialization.internal.ArrayListSerializer(ProductReviewItemVoSerializer.INSTANCE);
            case 17: {
                ProductReviewPageCompanion companion = ProductReviewItemVo.Companion;
                return kotlinx.serialization.internal.EnumsKt.createSimpleEnumSerializer("tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewTabStatusEnum", ProductReviewTabStatusEnum.values());
            }
            case 18: {
                ProductReviewPageCompanion companion = ProductReviewItemVo.Companion;
                return new kotlinx.serialization.internal.ArrayListSerializer(PicsVoSerializer.instance);
            }
            case 19: {
                ProductReviewPageCompanion companion = ProductReviewItemVo.Companion;
                return new kotlinx.serialization.internal.ArrayListSerializer(TagInfoVoSerializer.INSTANCE);
            }
            case 20:
                // Id 20 returns a boxed Integer 2 rather than a state, so its caller must expect
                // an Integer.
                return 2;
            case 21:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(true, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 22:
                return kotlinx.serialization.internal.EnumsKt.createSimpleEnumSerializer("tw.com.quavazo.app24h.ui.customer.productreview.detail.ProductReviewRequestFAILEnum", ProductReviewRequestFAILEnum.values());
            case 23:
                // Id 23 derives a Json configuration from Json.Default, with ScannerLambdas(16) as
                // the builder block applied to it.
                return kotlinx.serialization.json.JsonKt.Json(kotlinx.serialization.json.Json.Default, new ScannerLambdas(16));
            case 24:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(true, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 25:
                return kotlinx.serialization.internal.EnumsKt.createSimpleEnumSerializer("tw.com.quavazo.app24h.ui.customer.subscribe.SubscribeClosingStatusEnum", SubscribeClosingStatusEnum.values());
            case 26:
                // Ids 26 and 27 produce separate states that each hold their own new
                // TextFieldValue built from the same arguments.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(new androidx.compose.ui.text.input.TextFieldValue(null, 7, 0L), androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 27:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(new androidx.compose.ui.text.input.TextFieldValue(null, 7, 0L), androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 28:
                // Id 28 returns a plain mutable ArrayList with no state wrapper, so Compose does
                // not observe changes to it.
                return new ArrayList();
            // Ids outside 0 to 28 fall back to androidx.compose.runtime.SnapshotStateKt.mutableStateOf(false, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy()), the same as several boolean ids.
            default:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(false, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        }
    }
}
