package tw.com.quavazo.app24h.ui.product.notice;

import A7.a_2;

public final class NoticeItemCompanion {
    /**
     * Returns the shared NoticeVoSerializer singleton, so every caller gets the same instance.
     */
    public final a_2 serializer() {
        return NoticeVoSerializer.INSTANCE;
    }
}
