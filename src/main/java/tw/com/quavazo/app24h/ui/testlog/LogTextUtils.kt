/*
 * Turns raw log entries into readable display text and styled spans, and saves log text as a file
 * in Downloads. formatLogContent picks a path by the entry's shape. Whole JSON goes through
 * prettyPrintJson, which also re-parses JSON held in string values via expandNestedJson. Entries
 * with " ; " separators go to formatSemicolonSeparated, and "prefix: {json}" entries are split at
 * findSchemeSeparator. The result can then have its embedded URLs rewritten and is capped at
 * 300,000 characters. appendSyntaxHighlighted colours one already formatted line, and toJsonValue
 * with its three helpers converts Bundles, maps, collections and arrays into org.json values.
 */
package tw.com.quavazo.app24h.ui.testlog

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast


import androidx.compose.ui.text.AnnotatedString.Builder as AnnotatedStringBuilder
import androidx.compose.ui.text.SpanStyle


import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

import java.io.OutputStreamWriter
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import theme.AppColors

import org.json.JSONArray
import org.json.JSONObject

import tw.com.quavazo.app24h.ui.product.ProductSemanticsFunction
import tw.com.quavazo.app24h.ui.search.registerActivity.RegisterLambdaSwitch

val baseStyle = SpanStyle(
    color = AppColors.baseText,
    fontWeight = androidx.compose.ui.text.font.FontWeight.Medium
)

private val valueStyle = SpanStyle(
    color = AppColors.valueText,
    fontWeight = androidx.compose.ui.text.font.FontWeight.Normal
)

private val syntaxStyle = SpanStyle(
    color = AppColors.syntaxText.copy(alpha = 0.68f),
    fontWeight = androidx.compose.ui.text.font.FontWeight.Normal
)

/**
 * prettyPrintJson and expandNestedJson both parse and encode with this one instance, whose
 * settings come from RegisterLambdaSwitch(2).
 */
private val json: Json = Json(builderAction = RegisterLambdaSwitch(2))

val WHITESPACE_PATTERN = "\\s+".toRegex()
private val URL_PATTERN = Regex("[a-z][a-z0-9+.-]*://\\S+", RegexOption.IGNORE_CASE)
/**
 * Matches a scheme whose ':' is written as %3A, with an optional encoded "//", then a run of %XX
 * escapes or plain characters; whitespace, quotes and , ; ) ] } end the match.
 */
private val ENCODED_SCHEME_PATTERN = Regex(
    "(?i)[a-z][a-z0-9+.-]*%3A(?:%2F%2F)?(?:%[0-9a-f]{2}|[^\\s,;\\)\\]\\}\"'])+"
)
/**
 * Same stopping rules as above, but the match starts at an encoded '/' (%2F).
 */
private val ENCODED_SLASH_PATTERN = Regex("(?i)%2F(?:%[0-9a-f]{2}|[^\\s,;\\)\\]\\}\"'])+")

/**
 * These are the same characters that end a match of the two encoded patterns.
 */
val TRAILING_DELIMITERS = setOf(',', ';', ')', ']', '}', '"', '\'')

val TIMESTAMP_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS")
/**
 * Has no colons or spaces, so the formatted time can go into a file name.
 */
private val FILE_NAME_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd_HH-mm-ss")

/**
 * The key part of a "key: value" line is also drawn in the value style here. For example, the
 * input '  "a": 1,' gives '  ' unstyled, '"a": 1' in the value style and ',' in the syntax style.
 */
fun AnnotatedStringBuilder.appendSyntaxHighlighted(text: String) {
    if (text.isEmpty()) return

    // For text that is all whitespace, bodyStart is the length, so the whole text is appended as
    // indent and nothing is styled.
    val bodyStart = text.indexOfFirst { !it.isWhitespace() }.let { if (it == -1) text.length else it }
    val indent = text.substring(0, bodyStart)
    val body = text.substring(bodyStart)
    append(indent)
    if (body.isEmpty()) return

    // Lines made up only of brackets and commas are drawn entirely in the syntax style
    if (body.all { it in "{}[]," }) {
        // Calling pop in finally keeps the style stack balanced even if append throws.
        val syntaxIndex = pushStyle(syntaxStyle)
        try {
            append(body)
        } finally {
            pop(syntaxIndex)
        }
        return
    }

    // Only trailing commas are split off, and any commas inside the value keep the value style.
    val trimmed = body.trimEnd(',')
    val commaCount = body.length - trimmed.length
    val valueIndex = pushStyle(valueStyle)
    try {
        append(trimmed)
    } finally {
        pop(valueIndex)
    }
    if (commaCount > 0) {
        val commaIndex = pushStyle(syntaxStyle)
        try {
            append(",".repeat(commaCount))
        } finally {
            pop(commaIndex)
        }
    }
}

/**
 * Blank input is returned untouched. Every other path works on the trimmed text, so surrounding
 * whitespace is dropped once formatting succeeds.
 */
fun formatLogContent(raw: String, decodeUrls: Boolean): String {
    val trimmedContent = raw.trim()
    if (trimmedContent.isEmpty()) return raw

    // This starts as the untrimmed raw text, so an exception thrown before any assignment leaves
    // the original content.
    var rawContent = raw
    try {
        // JSON that fails to parse, or that is over the size cap, falls back to the trimmed text.
        if (trimmedContent.first() == '{' || trimmedContent.first() == '[') {
            rawContent = prettyPrintJson(trimmedContent) ?: trimmedContent
        } else if (trimmedContent.contains(" ; ")) {
            rawContent = formatSemicolonSeparated(trimmedContent)
        } else {
            val colonIndex = findSchemeSeparator(trimmedContent)
            // An index of 0 (text starting with ':') counts as having no prefix. For example,
            // 'resp: {"a":1}' gives "resp:" followed by the pretty-printed object on the next
            // line.
            if (colonIndex > 0) {
                val prefix = trimmedContent.substring(0, colonIndex).trim()
                val potentialJson = trimmedContent.substring(colonIndex + 1).trim()
                val first = potentialJson.firstOrNull()

                if ((first == '{' || first == '[') && potentialJson.length <= 200_000) {
                    val pretty = prettyPrintJson(potentialJson)
                    rawContent = if (pretty != null) {
                        "$prefix:\n$pretty"
                    } else {
                        trimmedContent
                    }
                } else {
                    rawContent = trimmedContent
                }
            } else {
                rawContent = trimmedContent
            }
        }
    } catch (e: Exception) {
        // formatting failed; the content is shown as it came in
    }

    // Decoding runs after pretty-printing, so it also reaches URLs in strings that
    // expandNestedJson has unpacked.
    if (decodeUrls) {
        rawContent = decodeEmbeddedUrls(rawContent)
    }

    // The limit counts characters of the final text. A text of 300,001 characters keeps its first
    // 300,000 and gets a marker line.
    val maxDisplayLength = 300_000
    return if (rawContent.length > maxDisplayLength) {
        rawContent.take(maxDisplayLength) + "\n...truncated..."
    } else {
        rawContent
    }
}

/**
 * Splits only on the exact three-character " ; ", trims each part, skips empty ones and joins the
 * rest with newlines. For example, "a: 1 ; b: [2]" gives "a: 1", then "b:" and the pretty-printed
 * array.
 */
private fun formatSemicolonSeparated(content: String): String {
    val sb = StringBuilder(content.length + 32)
    var startIndex = 0
    var count = 0
    val maxItems = 256

    while (startIndex < content.length) {
        val nextSplit = content.indexOf(" ; ", startIndex)
        val endIndex = if (nextSplit == -1) content.length else nextSplit

        val part = content.substring(startIndex, endIndex).trim()

        if (part.isNotEmpty()) {
            if (sb.isNotEmpty()) {
                sb.append('\n')
            }

            val colonIndex = findSchemeSeparator(part)
            // A part that is not JSON is rewritten as "prefix: body" with exactly one space after
            // the colon.
            val formattedPart = if (colonIndex > 0) {
                val prefix = part.substring(0, colonIndex).trim()
                val body = part.substring(colonIndex + 1).trim()

                if (body.isNotEmpty() && (body[0] == '{' || body[0] == '[')) {
                    val pretty = prettyPrintJson(body)
                    if (pretty != null) {
                        "$prefix:\n$pretty"
                    } else {
                        "$prefix: $body"
                    }
                } else {
                    "$prefix: $body"
                }
            } else {
                part
            }

            sb.append(formattedPart)

            // Past the item limit the remainder is appended unformatted
            if (++count >= maxItems) {
                // Adding 3 skips the " ; " itself, and a separator at the very end adds nothing
                // more.
                if (nextSplit != -1 && nextSplit + 3 < content.length) {
                    sb.append("\n")
                    sb.append(content.substring(nextSplit + 3).trim())
                }
                break
            }
        }

        if (nextSplit == -1) break
        startIndex = nextSplit + 3
    }
    return sb.toString()
}

/**
 * Writes content to a new text entry through MediaStore and reports every outcome with a Toast,
 * and blank content is never written. The name is the trimmed prefix, or "Logs" when it is empty,
 * followed by the current time.
 */
fun saveLogToDownloads(context: Context, content: String, filePrefix: String) {
    if (content.isBlank()) {
        Toast.makeText(context, "目前沒有 Log 可下載", Toast.LENGTH_SHORT).show()
        return
    }

    val safePrefix = filePrefix.trim().ifEmpty { "Logs" }
    val fileName = "${safePrefix}_${LocalDateTime.now().format(FILE_NAME_FORMAT)}.txt"

    val contentValues = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        put(MediaStore.MediaColumns.MIME_TYPE, "text/plain")

        // From API 29 the Downloads collection takes a relative path. Older versions get an
        // absolute DATA path instead, and it is left out when getExternalFilesDir returns null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
        } else {
            val downloadsDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            downloadsDir?.let { put(MediaStore.MediaColumns.DATA, "${it.absolutePath}/$fileName") }
        }
    }

    val contentUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        MediaStore.Downloads.EXTERNAL_CONTENT_URI
    } else {
        MediaStore.Files.getContentUri("external")
    }

    try {
        // A null Uri, a null stream and any thrown exception each end in a failure Toast instead
        // of propagating.
        val uri = context.contentResolver.insert(contentUri, contentValues)
        if (uri != null) {
            val outputStream = context.contentResolver.openOutputStream(uri)
            if (outputStream == null) {
                Toast.makeText(context, "無法建立檔案", Toast.LENGTH_SHORT).show()
                return
            }
            // Closing the writer flushes it before the stream closes, and use closes both even if
            // write throws.
            outputStream.use { stream ->
                OutputStreamWriter(stream).use { writer ->
                    writer.write(content)
                }
            }
            Toast.makeText(context, "檔案已儲存至 Download: $fileName", Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(context, "無法建立檔案", Toast.LENGTH_SHORT).show()
        }
    } catch (e: Exception) {
        Toast.makeText(context, "儲存失敗: ${e.message}", Toast.LENGTH_SHORT).show()
    }
}

/**
 * Returns null instead of throwing, both for input over 200,000 characters and for input that does
 * not parse, so callers can fall back to the text they already have.
 */
private fun prettyPrintJson(raw: String): String? {
    if (raw.length > 200_000) return null
    return try {
        json.encodeToString(JsonElement.serializer(), expandNestedJson(json.parseToJsonElement(raw)))
    } catch (e: Exception) {
        null
    }
}

// Replaces string values that hold JSON text with the parsed JSON, so they are pretty-printed too
private fun expandNestedJson(element: JsonElement, depth: Int = 0): JsonElement {
    // Depth rises for each container and each re-parsed string. From depth 8 on, elements are
    // returned unchanged, which bounds recursion on deep or repeatedly encoded JSON.
    if (depth >= 8) return element
    return when (element) {
        is JsonObject -> JsonObject(element.entries.associate { it.key to expandNestedJson(it.value, depth + 1) })
        is JsonArray -> JsonArray(element.map { expandNestedJson(it, depth + 1) })
        is JsonPrimitive -> {
            if (element.isString) {
                val content = element.content.trim()
                val first = content.firstOrNull()
                // A string is re-parsed only if it starts with '{' or '[' and is at most 120,000
                // characters long. For example, the string "{\"x\":1}" becomes the object {"x":1},
                // and a failed parse keeps the original string.
                if ((first == '{' || first == '[') && content.length <= 120_000) {
                    try {
                        expandNestedJson(json.parseToJsonElement(content), depth + 1)
                    } catch (e: Exception) {
                        element
                    }
                } else {
                    element
                }
            } else {
                element
            }
        }
    }
}

// Index of the first ':' that is not part of "://", or -1
private fun findSchemeSeparator(text: String): Int {
    var i = 0
    while (i < text.length) {
        if (text[i] == ':') {
            if (i + 2 < text.length && text[i + 1] == '/' && text[i + 2] == '/') {
                i += 3
                continue
            }
            return i
        }
        i++
    }
    return -1
}

/**
 * Text without any '%' is returned without running the regexes. The three passes run in order,
 * each on the output of the one before, so a later pass can match inside text that an earlier pass
 * produced.
 */
internal fun decodeEmbeddedUrls(content: String): String {
    if ('%' !in content) return content

    return content
        .replace(URL_PATTERN) { ProductSemanticsFunction(4, true)(it) as CharSequence }
        .replace(ENCODED_SCHEME_PATTERN) { ProductSemanticsFunction(4, false)(it) as CharSequence }
        .replace(ENCODED_SLASH_PATTERN) { ProductSemanticsFunction(4, false)(it) as CharSequence }
}

/**
 * null becomes JSONObject.NULL, and from depth 5 on any value becomes its toString. Containers
 * recurse with depth + 1, so deeper levels end up as strings. In primitive arrays, floats widen to
 * double, shorts and bytes to int, and chars become one-character strings.
 */
fun toJsonValue(value: Any?, depth: Int = 0): Any? {
    if (value == null) return JSONObject.NULL
    if (depth >= 5) return value.toString()
    return when (value) {
        is JSONObject -> value
        is JSONArray -> value
        is Bundle -> bundleToJson(value, depth + 1)
        is Map<*, *> -> mapToJsonObject(value, depth + 1)
        is Array<*> -> collectionToJsonArray(value.asList(), depth + 1)
        is ArrayList<*> -> collectionToJsonArray(value, depth + 1)
        is Collection<*> -> collectionToJsonArray(value, depth + 1)
        is IntArray -> JSONArray().also { arr -> value.forEach { arr.put(it) } }
        is LongArray -> JSONArray().also { arr -> value.forEach { arr.put(it) } }
        is DoubleArray -> JSONArray().also { arr -> value.forEach { arr.put(it) } }
        is FloatArray -> JSONArray().also { arr -> value.forEach { arr.put(it.toDouble()) } }
        is ShortArray -> JSONArray().also { arr -> value.forEach { arr.put(it.toInt()) } }
        is ByteArray -> JSONArray().also { arr -> value.forEach { arr.put(it.toInt()) } }
        is BooleanArray -> JSONArray().also { arr -> value.forEach { arr.put(it) } }
        is CharArray -> JSONArray().also { arr -> value.forEach { arr.put(it.toString()) } }
        is Enum<*> -> value.name
        is CharSequence, is Number, is Boolean -> value
        else -> value.toString()
    }
}

/**
 * Keys are read with the untyped Bundle.get, and the depth passed in has already been raised by
 * toJsonValue.
 */
private fun bundleToJson(bundle: Bundle, depth: Int): JSONObject = JSONObject().apply {
    for (key in bundle.keySet()) {
        put(key, toJsonValue(bundle.get(key), depth))
    }
}

private fun mapToJsonObject(map: Map<*, *>, depth: Int): JSONObject = JSONObject().apply {
    for ((k, v) in map) {
        // Null keys are dropped. Keys whose toString is the same overwrite each other, so the last
        // one read wins.
        if (k != null) put(k.toString(), toJsonValue(v, depth))
    }
}

private fun collectionToJsonArray(col: Collection<*>, depth: Int): JSONArray = JSONArray().apply {
    for (v in col) put(toJsonValue(v, depth))
}

// Index of the ':' that ends a line's key, or -1: the first ':' outside a quoted string (a
// backslash escapes the next character inside quotes), so a quoted key or value holding ':' is
// not split there.
fun findKeyValueSeparator(line: String): Int = indexOutsideQuotes(line, 0, ":")

// Index of the first of stops at or after start that lies outside a quoted string, or -1.
fun indexOutsideQuotes(line: String, start: Int, stops: String): Int {
    // Scanning starts as if outside quotes, so start must not fall inside a quoted string. For
    // example, for the line "a:b": 1 the result is 5, the ':' after the closing quote.
    var inQuotes = false
    var i = start
    while (i < line.length) {
        val c = line[i]
        if (inQuotes && c == '\\') {
            i += 2
            continue
        }
        if (c == '"') {
            inQuotes = !inQuotes
        } else if (c in stops && !inQuotes) {
            return i
        }
        i++
    }
    return -1
}

// Style of JSON structure characters ({ } [ ] , :) in the highlighted log view.
val punctuationStyle: SpanStyle get() = syntaxStyle

// Appends the value part of a "key: value" log line: its indent as is, the value in the value
// style and trailing commas in the punctuation style.
fun appendValue(builder: AnnotatedStringBuilder, text: String) {
    // A value made only of brackets and commas is drawn entirely in the punctuation style.
    builder.appendSyntaxHighlighted(text)
}
