package tw.com.quavazo.app24h.ui.customer.cs;

public final class Companion {
    /**
     * Every call returns the same FAQVoSerializer instance.
     */
    public final A7.a_2 serializer() {
        return FAQVoSerializer.INSTANCE;
    }
}
