package tw.com.quavazo.app24h.ui.product.notice;

import A7.a_2;

public final class NoticeCompanion {
    /**
     * Returns the shared singleton rather than building a serializer per call.
     */
    public final a_2 serializer() {
        return HtmlTextVoSerializer.INSTANCE;
    }
}
