package tw.com.quavazo.shared24h.network.model.member

/** Kind of a receiver address; [value] is the "Type" the receiver endpoint takes (guessed). */
enum class AddrType(val value: String) {
    Normal("1"), // guessed
    CVS("2"), // guessed
}
