package tw.com.quavazo.app24h.ui.categories.region.active

/**
 * A seven-parameter function, six strings and one Int, that ignores every argument and returns
 * Unit.
 */
class NoOpSixArgFunction : (String, String, String, String, String, String, Int) -> Unit {
    override fun invoke(
        p1: String,
        p2: String,
        p3: String,
        p4: String,
        p5: String,
        p6: String,
        p7: Int
    ) = Unit
}
