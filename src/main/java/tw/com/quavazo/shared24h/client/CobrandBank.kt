package tw.com.quavazo.shared24h.client

/** The banks of the co-branded credit cards; [value] is the bank's path segment of MEMBER_COBRAND_CARD (guessed). */
enum class CobrandBank(val value: String) {
    CITI("citi"), // guessed
    CTBC("ctbc"), // guessed
}
