package app.vo2

/**
{
  "name": "音質",
  "content": "耳塞較短"
},
 */
data class ReviewTagsInfoVo(
    val name: String,
    val content: String,
)
