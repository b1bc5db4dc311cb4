package tw.com.quavazo.shared24h.client

/** The member's account kind as the deletion request names it; DeleteMemberViewModel maps every user type to Normal. */
enum class AccountType {
    Normal,
}
