/*
 * ScreenSource subclass that passes both constructor strings, unchanged, to the ScreenSource
 * constructor.
 */
package tw.com.quavazo.app24h.service.event;

public final class DynamicScreenSource extends ScreenSource {
    public DynamicScreenSource(String label, String name) {
        super(label, name);
    }
}
