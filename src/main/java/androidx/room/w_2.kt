/*
 * Picks one of many small jobs by the integer fixed at construction and runs it on the single
 * argument passed to invoke. Most cases cast that argument and then do one thing: run a SQLite
 * query or delete on the home_block, road_sign, product_reviewed or sales_ranking_product tables,
 * filter coroutine context elements, format test log entries as text, or build route strings. No
 * state is kept between calls, so one instance can be reused. An argument of the wrong type throws
 * ClassCastException, and any code above 28 runs the same work as 28.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package androidx.room

import androidx.activity.result.ActivityResult
import androidx.datastore.core.CorruptionException
import androidx.navigation.b0
import androidx.navigation.h0_2
import com.google.firebase.sessions.FirebaseSessionsComponent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.debug.internal.DebugProbesImpl
import app.ui.actions.MapSnapshot
import tw.com.quavazo.app24h.TestAnalyticsEventLog
import tw.com.quavazo.app24h.TestApiLog
import tw.com.quavazo.app24h.model.entity.HomeBlock
import tw.com.quavazo.app24h.model.entity.RoadSign
import tw.com.quavazo.app24h.ui.testlog.LogTextUtils
import androidx.compose.foundation.background

/**
 * The value of a is set once, so each instance always takes the same branch.
 */
class w_2(@JvmField val a: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (a) {
            // Steps once and returns the Boolean from step; the statement is left open for the
            // caller.
            0 -> {
                val stmt = p1 as sqlite.SQLiteStatement; stmt.step()
            }

            1 -> {
                // Gathers the first column of each row as an Int into a set, so repeated values
                // collapse: rows 3, 3 and 5 give {3, 5}.
                val stmt = p1 as sqlite.SQLiteStatement; buildSet {
                while (stmt.step()) {
                    add(stmt.getLong(0).toInt())
                }
            }
            }

            // The cast returns the argument itself and throws only if its type differs.
            2 -> p1 as coil.compose.c_2
            3 -> FirebaseSessionsComponent.MainModule.Companion.c(p1 as CorruptionException)
            4 -> {
                val _connection = p1 as sqlite.SQLiteConnection
                // Columns are found by name, so the column order in the table does not matter;
                // getColumnIndexOrThrow throws if any named column is missing.
                val _sql: String = "SELECT * FROM home_block ORDER BY sort ASC"
                val _stmt: sqlite.SQLiteStatement = _connection.prepare(_sql)
                try {
                    val _columnIndexOfBlockId: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "block_id")
                    val _columnIndexOfStyleId: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "style_id")
                    val _columnIndexOfRemark: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "remark")
                    val _columnIndexOfContentJson: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "content_json")
                    val _columnIndexOfSort: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "sort")
                    val _result: MutableList<HomeBlock> = mutableListOf()
                    // Each row becomes one HomeBlock, and the list keeps the ascending sort order
                    // from the query; no rows give an empty list.
                    while (_stmt.step()) {
                        val _item: HomeBlock
                        val _tmpBlockId: String
                        _tmpBlockId = _stmt.getText(_columnIndexOfBlockId)
                        val _tmpStyleId: String
                        _tmpStyleId = _stmt.getText(_columnIndexOfStyleId)
                        val _tmpRemark: String?
                        if (_stmt.isNull(_columnIndexOfRemark)) {
                            _tmpRemark = null
                        } else {
                            _tmpRemark = _stmt.getText(_columnIndexOfRemark)
                        }
                        val _tmpContentJson: String?
                        if (_stmt.isNull(_columnIndexOfContentJson)) {
                            _tmpContentJson = null
                        } else {
                            _tmpContentJson = _stmt.getText(_columnIndexOfContentJson)
                        }
                        val _tmpSort: Int
                        // sort is read as a 64-bit value and narrowed, so a value past
                        // Int.MAX_VALUE wraps.
                        _tmpSort = _stmt.getLong(_columnIndexOfSort).toInt()
                        _item =
                            HomeBlock(
                                blockId = _tmpBlockId,
                                styleId = _tmpStyleId,
                                remark = _tmpRemark,
                                contentJson = _tmpContentJson,
                                sort = _tmpSort,
                            )
                        _result.add(_item)
                    }
                    _result
                } finally {
                    // Closing in finally releases the statement even when a column lookup or read
                    // throws.
                    _stmt.close()
                }
            }

            5 -> {
                val _connection = p1 as sqlite.SQLiteConnection
                // Removes every row in one step and returns Unit.
                val _sql: String = "DELETE FROM home_block"
                val _stmt: sqlite.SQLiteStatement = _connection.prepare(_sql)
                try {
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }

            6 -> {
                val _connection = p1 as sqlite.SQLiteConnection
                // An aggregate returns one row even on an empty table. MAX is then NULL, and
                // SQLite's integer read of NULL yields 0. With sorts 1, 4 and 2, the result is 4.
                val _sql: String = "SELECT MAX(sort) FROM home_block"
                val _stmt: sqlite.SQLiteStatement = _connection.prepare(_sql)
                try {
                    val _result: Int
                    if (_stmt.step()) {
                        val _tmp: Int
                        _tmp = _stmt.getLong(0).toInt()
                        _result = _tmp
                    } else {
                        _result = 0
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }

            7 -> {
                val _connection = p1 as sqlite.SQLiteConnection
                // Each row's reviewed_list is read as non-null text, in the order the table
                // returns it.
                val _sql: String = "SELECT reviewed_list FROM product_reviewed"
                val _stmt: sqlite.SQLiteStatement = _connection.prepare(_sql)
                try {
                    val _result: MutableList<String> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: String
                        _item = _stmt.getText(0)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }

            8 -> {
                val _connection = p1 as sqlite.SQLiteConnection
                val _sql: String = "SELECT * FROM road_sign ORDER BY sort ASC"
                val _stmt: sqlite.SQLiteStatement = _connection.prepare(_sql)
                try {
                    val _columnIndexOfRoadSignId: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "road_sign_id")
                    val _columnIndexOfRoadSignName: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "road_sign_name")
                    val _columnIndexOfUrl: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "url")
                    val _columnIndexOfSort: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "sort")
                    // All five road_sign columns are read without NULL checks.
                    val _columnIndexOfSubItemsJson: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "sub_items_json")
                    val _result: MutableList<RoadSign> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: RoadSign
                        val _tmpRoadSignId: String
                        _tmpRoadSignId = _stmt.getText(_columnIndexOfRoadSignId)
                        val _tmpRoadSignName: String
                        _tmpRoadSignName = _stmt.getText(_columnIndexOfRoadSignName)
                        val _tmpUrl: String
                        _tmpUrl = _stmt.getText(_columnIndexOfUrl)
                        val _tmpSort: Int
                        // Narrowed from Long the same way as the home_block sort.
                        _tmpSort = _stmt.getLong(_columnIndexOfSort).toInt()
                        val _tmpSubItemsJson: String
                        _tmpSubItemsJson = _stmt.getText(_columnIndexOfSubItemsJson)
                        _item =
                            RoadSign(
                                roadSignId = _tmpRoadSignId,
                                roadSignName = _tmpRoadSignName,
                                url = _tmpUrl,
                                sort = _tmpSort,
                                subItemsJson = _tmpSubItemsJson,
                            )
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }

            9 -> {
                val _connection = p1 as sqlite.SQLiteConnection
                // Clears road_sign in one step and returns Unit.
                val _sql: String = "DELETE FROM road_sign"
                val _stmt: sqlite.SQLiteStatement = _connection.prepare(_sql)
                try {
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }

            10 -> {
                val _connection = p1 as sqlite.SQLiteConnection
                // Clears sales_ranking_product in one step and returns Unit.
                val _sql: String = "DELETE FROM sales_ranking_product"
                val _stmt: sqlite.SQLiteStatement = _connection.prepare(_sql)
                try {
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }

            11 -> {
                (p1 as kotlinx.serialization.json.JsonBuilder).ignoreUnknownKeys = true
                Unit
            }

            // The cast binds before the plus, so 3 gives "loading_3".
            12 -> "loading_" + p1 as Int
            // Returns the element when it is a CoroutineDispatcher and null otherwise.
            13 -> (p1 as kotlin.coroutines.CoroutineContext.Element) as? CoroutineDispatcher
            // Same filter, narrowed to ExecutorCoroutineDispatcher.
            14 -> (p1 as kotlin.coroutines.CoroutineContext.Element) as? ExecutorCoroutineDispatcher
            15 -> DebugProbesImpl.b(p1 as DebugProbesImpl.CoroutineOwner<*>)
            16 -> {
                val map = p1 as Map<*, *>
                // Wraps the map in a MapSnapshot; a non-Map argument throws.
                MapSnapshot(map)
            }

            // Returns the argument unchanged.
            17 -> p1
            // Hands back a new iterator over the sequence.
            18 -> (p1 as Sequence<*>).iterator()
            // True only for null.
            19 -> p1 == null
            20 -> {
                // The result is cast and not used, so only a wrong type has any effect, by
                // throwing.
                val entry = p1 as ActivityResult
                Unit
            }

            // Adds a rectangular background to the given modifier and returns the extended chain.
            21 -> {
                (p1 as androidx.compose.ui.Modifier).background(
                    androidx.compose.ui.graphics.u.b,
                    androidx.compose.ui.graphics.RectangleShape)
            }

            22 -> {
                // The call's return value is dropped, and the case always yields Unit.
                androidx.compose.ui.semantics.A_2.a(p1 as androidx.compose.ui.semantics.C_2)
                Unit
            }

            23 -> {
                // Returns the same Int, throwing if the argument is not one.
                p1 as Int
            }

            24 -> {
                val log = p1 as TestAnalyticsEventLog
                val timestamp = log.timestamp
                val screenName = log.screenName
                val eventType = log.eventType
                val eventName = log.eventName
                // The parameters are formatted once, before the text is built.
                val params = LogTextUtils.formatLogContent(log.eventParams, false)

                // Four labelled lines, then "Args:" on its own line followed by the formatted
                // parameters. An event named x gives a line "Name: x".
                buildString {
                    append("Time: ", timestamp, "\n")
                    append("Screen: ", screenName, "\n")
                    append("Type: ", eventType, "\n")
                    append("Name: ", eventName, "\n")
                    append("Args:\n", params)
                }
            }

            25 -> {
                val log = p1 as TestApiLog
                val timestamp = log.timestamp
                val screenName = log.screenName
                val params = LogTextUtils.formatLogContent(log.params, false)

                // Only Time and Screen are labelled; the formatted params follow with no label.
                buildString {
                    append("Time: ", timestamp, "\n")
                    append("Screen: ", screenName, "\n")
                    append(params)
                }
            }

            26 -> {
                // Wraps a in braces, such as {x} when a is x.
                val argument = p1 as androidx.navigation.f
                "{" + argument.a + "}"
            }

            27 -> {
                val argument = p1 as androidx.navigation.f
                "" + argument.a + '=' + '{' + (argument.a) + '}'
            }

            28 -> {
                val builder = p1 as androidx.navigation.h_2
                val argumentType: b0 = h0_2.j
                // The type is set on builder.a before builder.a is called with an empty string.
                builder.a.c = argumentType
                builder.a("")
                Unit
            }

            else -> {
                // Any code not matched above, including a negative one, repeats case 28.
                val builder = p1 as androidx.navigation.h_2
                val argumentType: b0 = h0_2.j
                builder.a.c = argumentType
                builder.a("")
                Unit
            }
        }
}
