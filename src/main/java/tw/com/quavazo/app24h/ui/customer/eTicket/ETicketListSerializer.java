package tw.com.quavazo.app24h.ui.customer.eTicket;

/**
 * Hands out the shared generated serializer instead of building a new one.
 */
public final class ETicketListSerializer {

    public final kotlinx.serialization.KSerializer serializer() {
        return ETicketListGeneratedSerializer.INSTANCE;
    }
}
