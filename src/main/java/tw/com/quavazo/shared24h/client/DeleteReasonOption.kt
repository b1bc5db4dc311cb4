package tw.com.quavazo.shared24h.client

/** The reason of a deletion request; DeleteMemberViewModel maps every chosen index to NEW. */
enum class DeleteReasonOption {
    NEW,
}
