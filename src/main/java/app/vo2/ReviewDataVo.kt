package app.vo2

//{"rows":null,"totalRows":3,"totalPages":1,"token":"null"}
data class ReviewDataVo(val totalRows: Int = 0, val totalPages: Int = 0,
    val rows: List<Any>? = null,
    val token: String? = null)
