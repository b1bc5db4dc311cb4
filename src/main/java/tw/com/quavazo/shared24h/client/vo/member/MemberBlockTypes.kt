package tw.com.quavazo.shared24h.client.vo.member

/** An icon grid block's layout, as the member-centre config names it. */
typealias IconGridLayout = String

/** A product grid block's layout, as the member-centre config names it. */
typealias ProductGridLayout = String

/** What a product source of a block holds, as the member-centre config names it. */
typealias SourceRole = String
