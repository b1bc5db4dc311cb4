package tw.com.quavazo.app24h.ui.customer.eTicket;

/**
 * Hands out the shared generated serializer instead of building a new one.
 */
public final class ETicketListSerializer {

    public final A7.a_2 serializer() {
        return ETicketListGeneratedSerializer.INSTANCE;
    }
}
