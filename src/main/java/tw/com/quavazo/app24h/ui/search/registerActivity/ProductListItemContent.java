/*
 * Stores the inputs of one product list item call, seventeen values including a search repository
 * and result options, so that the item can be drawn again when Compose re-runs its scope. Invoke
 * casts the first argument to the Composer, unboxes and discards the second, and passes the fields
 * in constructor order to S_2.a with freshly computed change flags.
 */
package tw.com.quavazo.app24h.ui.search.registerActivity;

import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.S_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import tw.com.quavazo.app24h.ui.search.SearchRepository;
import tw.com.quavazo.app24h.ui.search.SearchResultOptions;

public final class ProductListItemContent implements Function2 {
    public final String $title;
    public final List $items;
    public final List $tags;
    public final String $subtitle;
    public final boolean $enabled;
    public final String $name;
    public final String $price;
    public final String $description;
    public final String $label;
    public final SearchRepository $repository;
    public final SearchResultOptions $options;
    public final String $keyword;
    public final Function0 $onClick;
    public final Function1 $onChange;
    public final String $source;
    public final Function1 $onSelect;
    public final String $id;

    /**
     * Arguments are stored one-to-one and read back in the same order in invoke, so adding a
     * parameter means changing the constructor, the fields and the forwarding call together.
     */
    public ProductListItemContent(String title, List items, List tags, String subtitle, boolean enabled, String name, String price, String description, String label,
            SearchRepository repository, SearchResultOptions options, String keyword, Function0 onClick, Function1 onChange,
            String source, Function1 onSelect, String id, int changed) {
        this.$title = title;
        this.$items = items;
        this.$tags = tags;
        this.$subtitle = subtitle;
        this.$enabled = enabled;
        this.$name = name;
        this.$price = price;
        this.$description = description;
        this.$label = label;
        this.$repository = repository;
        this.$options = options;
        this.$keyword = keyword;
        this.$onClick = onClick;
        this.$onChange = onChange;
        this.$source = source;
        this.$onSelect = onSelect;
        this.$id = id;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flag word is built from the constant 1 alone, so every re-run of the item passes the
        // same flags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        S_2.a(
                this.$title, this.$items, this.$tags, this.$subtitle, this.$enabled, this.$name, this.$price, this.$description, this.$label,
                this.$repository, this.$options, this.$keyword, this.$onClick, this.$onChange, this.$source, this.$onSelect, this.$id,
                composer, changed
        );
        return Unit.INSTANCE;
    }

}
