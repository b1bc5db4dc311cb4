/*
 * Converts network Frame objects into FrameVo items by copying each frame's type and path, and
 * exposes FrameVoSerializer.INSTANCE through serializer().
 */
package tw.com.quavazo.app24h.ui.common;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlinx.serialization.KSerializer;
import tw.com.quavazo.shared24h.network.model.product.Frame;

public final class FrameVoMapper {

    // Maps frames to FrameVo items; a null list gives null.
    public static ArrayList toFrameVoList(List list) {
        if (list != null) {
            Iterable iterable = (Iterable) list;
            // The list is pre-sized to the source size when the source is a Collection, and to 10
            // otherwise. An empty input list yields an empty ArrayList, not null.
            ArrayList collect = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Frame frame : (Iterable<Frame>) iterable) {
                collect.add(new FrameVo(frame.type, frame.path));
            }
            return collect;
        }
        return null;
    }

    public final KSerializer serializer() {
        return FrameVoSerializer.INSTANCE;
    }
}
