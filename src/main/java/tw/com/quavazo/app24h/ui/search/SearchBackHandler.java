package tw.com.quavazo.app24h.ui.search;

public final class SearchBackHandler extends androidx.activity.x_2 {
    public final h7.a_2 onBack;
    public final androidx.compose.runtime.e0_2 expanded;
    @Override
    public void a() {
        androidx.compose.runtime.e0_2 expanded = this.expanded;
        if ((Boolean)expanded.getValue()) {
            expanded.setValue(Boolean.FALSE);
        } else {
            this.onBack.invoke();
        }
    }
    public SearchBackHandler( h7.a_2 onBack,  androidx.compose.runtime.e0_2 expanded) {
        super(true);
        this.onBack = onBack;
        this.expanded = expanded;
    }
}
