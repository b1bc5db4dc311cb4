package tw.com.quavazo.app24h.service.event;

/**
 * Stores the page type (name) and the category code as given; the HISTORY, HOME and PRODUCT
 * constants pass a null code.
 */
public abstract class ScreenSource {
    public final String name;
    public final String categoryCode;

    public ScreenSource(String name, String categoryCode) {
        this.name = name;
        this.categoryCode = categoryCode;
    }
}
