package tw.com.quavazo.app24h.ui.search

/** The advanced search filter is FilterSheetVo; most screens name it SearchFilter. */
typealias SearchFilter = FilterSheetVo
