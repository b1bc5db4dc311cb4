package tw.com.quavazo.app24h.service.event;

/**
 * Stores label and name as given; the HISTORY, HOME and PRODUCT constants pass null name.
 */
public abstract class ScreenSource {
    public final String label;
    public final String name;

    public ScreenSource(String label, String name) {
        this.label = label;
        this.name = name;
    }
}
