/*
 * Runs an HTML tokenizer as a state machine. Each handler looks at one character code at pos,
 * moves state among KsoupTokenizer states, and keeps tokenStart at the start of the token being
 * read. Finished spans and names go to sink. Positions are absolute, and input holds the
 * characters from offset onward. Several handlers switch state and then pass the same character to
 * another handler, so one '>' can end an attribute and also close the tag. Close tags also change
 * the open-element stack and the handler of the HtmlParserState found by casting sink.b.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package html.tokenize

import com.google.android.play.core.appupdate.f
import com.mohamedrejeb.ksoup.html.parser.KsoupHtmlParser
import com.mohamedrejeb.ksoup.html.tokenizer.KsoupTokenizer
import htmlparser.HtmlParserOptions
import htmlparser.HtmlParserState

internal class HtmlTagTokenizer(options: HtmlParserOptions, val sink: f) {
    var state: KsoupTokenizer.State = KsoupTokenizer.State.Text
    var returnState: KsoupTokenizer.State = KsoupTokenizer.State.Text
    var buffer: ByteArray? = null
    /**
     * Current text window; the character at absolute position p is input[p - offset].
     */
    var input: String = ""

    /**
     * Absolute start of the token being read; -1 means no token is open.
     */
    var tokenStart = 0
    var pos = 0
    var offset = 0
    /**
     * Absolute position of the '&' that opened the current entity.
     */
    var entityStart = 0
    /**
     * When set, the '>' that ends the open tag leads into InSpecialTag instead of Text.
     */
    var inSpecialTag = false
    var specialTagIndex = 0
    val ended = true

    /**
     * Scans forward from pos through input for code. On a hit, pos stays on the match. On a miss,
     * pos is left on the last character of input. Example: offset 10 and length 5 cover positions
     * 10 to 14, so a miss leaves pos at 14.
     */
    fun seekChar(code: Int): Boolean {
        while (pos < input.length + offset) {
            if (input[pos - offset].code == code) return true
            pos++
        }

        pos = input.length + offset - 1
        return false
    }

    fun handleQuotedAttributeValue(code: Int, quoteCode: Int) {
        // Only a quote matching the opening one ends the value; any other character just extends
        // the span from tokenStart.
        if (code == quoteCode) {
            sink.w(tokenStart, pos)
            tokenStart = -1
            // The position passed here is just past the closing quote.
            sink.x(
                if (quoteCode == KsoupTokenizer.CharCodes.DoubleQuote.code) KsoupHtmlParser.QuoteType.Double
                else KsoupHtmlParser.QuoteType.Single,
                pos + 1
            )
            state = KsoupTokenizer.State.BeforeAttributeName
        } else if (code == KsoupTokenizer.CharCodes.Amp.code) {
            enterEntity()
        }
    }

    fun enterEntity() {
        // Saves the state to resume in once the entity ends.
        returnState = state
        state = KsoupTokenizer.State.InEntity
        entityStart = pos
    }

    fun handleAfterAttributeName(code: Int) {
        if (code == KsoupTokenizer.CharCodes.Eq.code) {
            state = KsoupTokenizer.State.BeforeAttributeValue
        } else if (code == KsoupTokenizer.CharCodes.Slash.code || code == KsoupTokenizer.CharCodes.Gt.code) {
            sink.x(KsoupHtmlParser.QuoteType.NoValue, tokenStart)
            tokenStart = -1
            state = KsoupTokenizer.State.BeforeAttributeName
            handleBeforeAttributeName(code)
        } else if (!HtmlTokenPatterns.isWhitespace(code)) { // Another attribute
            sink.x(KsoupHtmlParser.QuoteType.NoValue, tokenStart)
            state = KsoupTokenizer.State.InAttributeName
            // tokenStart moves to the first character of the new name; whitespace leaves the state
            // unchanged.
            tokenStart = pos
        }
    }
    
    fun handleCloseTagEnd(code: Int) {
        // If the current character is not '>', seekChar jumps to the next one; if none is left in
        // input, the state stays as it is.
        if (code == KsoupTokenizer.CharCodes.Gt.code || seekChar(KsoupTokenizer.CharCodes.Gt.code)) {
            state = KsoupTokenizer.State.Text
            tokenStart = pos + 1
        }
    }
    
    fun handleBeforeAttributeName(code: Int) {
        if (code == KsoupTokenizer.CharCodes.Gt.code) {
            sink.B(pos)
            if (inSpecialTag) {
                state = KsoupTokenizer.State.InSpecialTag
                // Resets the match index for the content of the special tag.
                specialTagIndex = 0
            } else {
                state = KsoupTokenizer.State.Text
            }
            tokenStart = pos + 1
        } else if (code == KsoupTokenizer.CharCodes.Slash.code) {
            state = KsoupTokenizer.State.InSelfClosingTag
        } else if (!HtmlTokenPatterns.isWhitespace(code)) {
            state = KsoupTokenizer.State.InAttributeName
            tokenStart = pos
        }
    }

    fun handleUnquotedAttributeValue(code: Int) {
        // Unlike the quoted case, the position passed is pos itself, since no quote follows the
        // value.
        if (HtmlTokenPatterns.isWhitespace(code) || code == KsoupTokenizer.CharCodes.Gt.code) {
            sink.w(tokenStart, pos)
            tokenStart = -1
            sink.x(KsoupHtmlParser.QuoteType.Unquoted, pos)
            state = KsoupTokenizer.State.BeforeAttributeName
            // Processes the terminator again, so a '>' closes the tag at once.
            handleBeforeAttributeName(code)
        } else if (code == KsoupTokenizer.CharCodes.Amp.code) {
            enterEntity()
        }
    }
    
    fun handleClosingTagName(code: Int) {
        if (code == KsoupTokenizer.CharCodes.Gt.code || HtmlTokenPatterns.isWhitespace(code)) {
            // This local shadows the tokenizer's state field, which is why this.state is used
            // below.
            val state = sink.b as HtmlParserState
            val openElements = state.openElements
            val handler = state.handler
            val name = state.getSlice(tokenStart, pos)
            val options = state.options

            val tagName = if (options.lowerCaseTags) name.lowercase() else name

            // Check if this is a formatting element being closed
            if (tagName in HtmlParserState.formattingElements && HtmlParserState.scopeElements.contains(tagName)) {
                // Pops the newest active formatting entry.
                state.activeFormattingElements.removeLast()
            }

            if (sink.t(tagName)) {
                if (tagName == "br") {
                    // Special handling for </br> which browsers treat as <br>
                    // Emit a synthetic <br> element with all handlers
                    handler.onDeclaration("br")
                    val emptyAttrs = emptyMap<String, String>()
                    handler.onAttributes("br", emptyAttrs, true)
                    handler.onComment("br", false)
                }
            } else {
                // Pops from the top down to the newest matching element. The flag is true for
                // elements above the match and false for the match itself. Example: closing div
                // over [html, body, div, span] gives i = 2, pops span with true, then div with
                // false.
                val openIndex = openElements.lastIndexOf(tagName)
                if (openIndex != -1) {
                    var i = openElements.size - openIndex
                    while (i-- > 0) {
                        val elementName = openElements.removeLast()
                        handler.onComment(elementName, i != 0)
                    }
                } else if (tagName == "p") {
                    // Synthetic open <p> when nothing matches
                    sink.k("p")
                    sink.j(true)
                }
            }

            // Records the parser position just past the current character.
            state.position = pos + 1
            tokenStart = -1
            this.state = KsoupTokenizer.State.AfterClosingTagName
            // Reuses the same character: '>' returns to Text at once, while whitespace makes
            // handleCloseTagEnd seek the '>'.
            handleCloseTagEnd(code)
        }
    }

    fun handleBogusEnd(code: Int) {
        // Content from tokenStart up to the '>' becomes the processing-instruction data.
        if (code == KsoupTokenizer.CharCodes.Gt.code || seekChar(KsoupTokenizer.CharCodes.Gt.code)) {
            val data = (sink.b as HtmlParserState).getSlice(tokenStart, pos)
            val name = sink.p(data)
            (sink.b as HtmlParserState).handler.onProcessingInstruction(name, data)
            (sink.b as HtmlParserState).position = pos + 1
            state = KsoupTokenizer.State.Text
            tokenStart = pos + 1
        }
    }
    
    fun handleTagNameEnd(code: Int) {
        if (HtmlTokenPatterns.isTagNameEnd(code)) {
            val stateTag = sink.b as HtmlParserState
            var name = stateTag.getSlice(tokenStart, pos)
            
            if (stateTag.options.lowerCaseTags) {
                name = name.lowercase()
            }
            
            sink.k(name)
            tokenStart = -1
            state = KsoupTokenizer.State.BeforeAttributeName
            // Processing the character again means the one that ended the name can also close the
            // tag.
            handleBeforeAttributeName(code)
        }
    }

    fun handleLessThan(code: Int) {
        if (code == KsoupTokenizer.CharCodes.Lt.code) {
            // Flushes pending text only when it is non-empty; for example, a '<' right after a
            // tag's '>' emits nothing. tokenStart then marks the '<'.
            if (pos > tokenStart) {
                sink.D(tokenStart, pos)
            }
            state = KsoupTokenizer.State.BeforeTagName
            tokenStart = pos
        } else if (code == KsoupTokenizer.CharCodes.Amp.code) {
            enterEntity()
        }
    }
}
