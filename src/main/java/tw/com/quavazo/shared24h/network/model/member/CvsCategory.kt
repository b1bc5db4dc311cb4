package tw.com.quavazo.shared24h.network.model.member

/** Store chain of a CVS receiver address; [value] is the "Category" the receiver endpoint takes (guessed). */
enum class CvsCategory(val value: Int) {
    Seven(1), // guessed
    Fami(2), // guessed
    Hilife(3), // guessed
}
