/*
 * Gives the route resolver one place to name its destinations. Each property is a getter that
 * returns a destination's single INSTANCE, so the object keeps no state of its own and every read
 * reaches the destination as it is at that moment. Most properties share the name of the type they
 * return; IdeaHouseWindowDestination and SearchDest return other types.
 */
package tw.com.quavazo.app24h.navigation

/** The destinations the route resolver builds NavigationVo's for, by the names it uses. */
object NavDest {
    /**
     * The fully qualified path makes the name resolve to the destination type, not to this
     * object's property of the same name.
     */
    val CancelRefundDest: NavRoute get() = tw.com.quavazo.app24h.navigation.CancelRefundDest.INSTANCE
    val ETicketDestination: NavRoute get() = tw.com.quavazo.app24h.navigation.ETicketDestination.INSTANCE
    val ETicketHistoryDestination: NavRoute get() = tw.com.quavazo.app24h.navigation.ETicketHistoryDestination.INSTANCE
    val EmailContactDestination: NavRoute get() = tw.com.quavazo.app24h.navigation.EmailContactDestination.INSTANCE
    val HistoryDestination: NavRoute get() = tw.com.quavazo.app24h.navigation.HistoryDestination.INSTANCE
    /** A road sign's window on home: home with roadSignId and ts. */
    val IdeaHouseWindowDestination: NavRoute get() = HomeDest.INSTANCE
    val MemberDataBindingDest: NavRoute get() = tw.com.quavazo.app24h.navigation.MemberDataBindingDest.INSTANCE
    val MobileLoginDest: NavRoute get() = tw.com.quavazo.app24h.navigation.MobileLoginDest.INSTANCE
    val SalesRankingDestination: NavRoute get() = tw.com.quavazo.app24h.navigation.SalesRankingDestination.INSTANCE
    /**
     * Unlike its neighbours, this property's name differs from its type, SearchDestination.
     */
    val SearchDest: NavRoute get() = SearchDestination.INSTANCE
    val SearchResultDestination: NavRoute get() = tw.com.quavazo.app24h.navigation.SearchResultDestination.INSTANCE
    val SpecialSaleDestination: NavRoute get() = tw.com.quavazo.app24h.navigation.SpecialSaleDestination.INSTANCE
    val ThemeWindowDest: NavRoute get() = tw.com.quavazo.app24h.navigation.ThemeWindowDest.INSTANCE
    val VideoCollectionDest: NavRoute get() = tw.com.quavazo.app24h.navigation.VideoCollectionDest.INSTANCE
    val VideoDetailDest: NavRoute get() = tw.com.quavazo.app24h.navigation.VideoDetailDest.INSTANCE
    val WebViewDest: NavRoute get() = tw.com.quavazo.app24h.navigation.WebViewDest.INSTANCE
}
