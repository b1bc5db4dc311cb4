/*
 * A ScreenSource built with the fixed first argument "sep" and the given keyword.
 */
package tw.com.quavazo.app24h.service.event

class KeywordEventTrack(

    keyword: String

) : ScreenSource(
    "sep",
    keyword
)
