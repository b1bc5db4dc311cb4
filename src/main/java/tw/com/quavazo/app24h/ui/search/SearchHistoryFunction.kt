/*
 * Keeps recent search keywords as a JSON string array in SharedPreferences under one key and
 * updates the search screens' state from it. One class stands for several bound callbacks: the
 * kind given at construction picks the reported name and signature and the branch invoke runs.
 * Kinds 0 and 3 set a Boolean state, kind 2 records a searched keyword, and kind 1 and the
 * fallback branch delete a keyword and reload the list. Each branch casts receiver and argument to
 * the types its kind expects, so kind and receiver must match.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.SharedPreferences
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import tw.com.quavazo.app24h.ui.search.registerActivity.RegisterSearchViewModel

/**
 * Bound function reference to the recent-keyword actions:
 * kinds 0 and 1 act on a [SearchHistoryViewModel], kinds 2 to 4 on a [RegisterSearchViewModel].
 */
class SearchHistoryFunction : FunctionReferenceImpl, (Any?) -> Unit {
    /**
     * Selects the branch of invoke; fixed at construction.
     */
    val kind: Int

    /**
     * Passes the reference details straight through, so the caller must supply a receiver that
     * matches kind.
     */
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, kind: Int) :
        super(arity, receiver, owner, name, signature, flags) {
        this.kind = kind
    }

    /**
     * Fills in the reference details for a RegisterSearchViewModel receiver, all with arity 1:
     * kind 3 names changeEditMode, kind 4 deleteRecentlySearchedKeyword, every other kind search.
     */
    constructor(viewModel: RegisterSearchViewModel, kind: Int) : super(
        1,
        viewModel,
        RegisterSearchViewModel::class.java,
        when (kind) {
            3 -> "changeEditMode"
            4 -> "deleteRecentlySearchedKeyword"
            else -> "search"
        },
        when (kind) {
            3 -> "changeEditMode(Z)V"
            4 -> "deleteRecentlySearchedKeyword(Ljava/lang/String;)V"
            else -> "search(Ljava/lang/String;)V"
        },
        0
    ) {
        this.kind = kind
    }

    /**
     * The single argument is cast per kind: a Boolean for kinds 0 and 3, a keyword String
     * otherwise.
     */
    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                (receiver as SearchHistoryViewModel).searching.value = p0 as Boolean
            }
            1 -> {
                val keyword = p0 as String
                val viewModel = receiver as SearchHistoryViewModel
                val prefs: SharedPreferences = viewModel.prefs
                // A missing or blank stored value means there is nothing to delete, so decoding
                // and writing are skipped.
                val recentlySearchedKeyword = prefs.getString("recentlySearchedKeyword", "") ?: ""
                if (recentlySearchedKeyword.isNotBlank()) {
                    val arrayList = Json.decodeFromString<ArrayList<String>>(recentlySearchedKeyword)
                    // remove drops only the first match; lists written by kind 2 hold each keyword
                    // once, so that is the only copy.
                    arrayList.remove(keyword)
                    val editor = prefs.edit()
                    editor.putString("recentlySearchedKeyword", Json.encodeToString(arrayList))
                    editor.apply()
                }
                // Reloads even when nothing was stored, and turns searching off once no keyword
                // remains.
                val loadRecentKeywords = viewModel.loadRecentKeywords()
                viewModel.recentSearches.value = loadRecentKeywords
                if (loadRecentKeywords.isEmpty()) {
                    viewModel.searching.value = false
                }
            }
            2 -> {
                val keyword = p0 as String
                val viewModel = receiver as RegisterSearchViewModel
                val prefs: SharedPreferences = viewModel.prefs
                // A blank keyword is neither stored nor reloaded.
                if (keyword.isNotBlank()) {
                    val recentlySearchedKeyword = prefs.getString("recentlySearchedKeyword", "") ?: ""
                    val arrayList = if (recentlySearchedKeyword.isNotBlank()) {
                        Json.decodeFromString<ArrayList<String>>(recentlySearchedKeyword)
                    } else {
                        ArrayList()
                    }
                    // Removing before adding moves an existing keyword to the end, so the newest
                    // is always last: [a, b] searched with a becomes [b, a].
                    arrayList.remove(keyword)
                    arrayList.add(keyword)
                    // Keep only the ten most recent keywords
                    if (arrayList.size > 10) {
                        // Index 0 is the oldest; one removal is enough because each call grows the
                        // list by at most one, and a repeated keyword leaves the size unchanged so
                        // nothing is dropped.
                        arrayList.removeAt(0)
                    }
                    val editor = prefs.edit()
                    editor.putString("recentlySearchedKeyword", Json.encodeToString(arrayList))
                    editor.apply()
                    // apply updates the in-memory preferences at once, so this reload already sees
                    // the new list.
                    viewModel.historyState.value = viewModel.loadRecentKeywords()
                }
            }
            3 -> {
                (receiver as RegisterSearchViewModel).queryState.value = p0 as Boolean
            }
            else -> {
                // Same deletion as kind 1, but it updates historyState and queryState of a
                // RegisterSearchViewModel.
                val keyword = p0 as String
                val viewModel = receiver as RegisterSearchViewModel
                val prefs: SharedPreferences = viewModel.prefs
                val recentlySearchedKeyword = prefs.getString("recentlySearchedKeyword", "") ?: ""
                if (recentlySearchedKeyword.isNotBlank()) {
                    val arrayList = Json.decodeFromString<ArrayList<String>>(recentlySearchedKeyword)
                    arrayList.remove(keyword)
                    val editor = prefs.edit()
                    editor.putString("recentlySearchedKeyword", Json.encodeToString(arrayList))
                    editor.apply()
                }
                val loadRecentKeywords = viewModel.loadRecentKeywords()
                viewModel.historyState.value = loadRecentKeywords
                if (loadRecentKeywords.isEmpty()) {
                    viewModel.queryState.value = false
                }
            }
        }
    }
}
