package app24h.splash

import R3.F_2
import androidx.room.util.e_2
import androidx.room.util.g_2
import com.google.android.gms.internal.mlkit_vision_barcode.B5_2
import java.util.concurrent.locks.ReentrantLock
import tw.com.quavazo.app24h.model.App24hDatabase_Impl

/**
 * The third constructor argument must equal the identity_hash written into room_master_table at
 * the end of a(); change both together.
 */
class App24hOpenDelegate(val database: App24hDatabase_Impl) :
    A1.h_2(
        "650446a57fed33bb74e7667d98ddc5fb",
        13,
        "3bd87758908476e2d00e400c8e79cad8",
    ) {
    /**
     * Every statement uses IF NOT EXISTS, so running this on a database that already holds some of
     * these tables or indices only adds what is missing.
     */
    override fun a(connection: V1.a_2) {
        B5_2.a(
            connection,
            "CREATE TABLE IF NOT EXISTS `home_block` (`block_id` TEXT NOT NULL, `style_id` TEXT NOT NULL, `remark` TEXT, `content_json` TEXT, `sort` INTEGER NOT NULL, PRIMARY KEY(`block_id`))",
        )
        B5_2.a(
            connection,
            "CREATE INDEX IF NOT EXISTS `index_home_block_style_id` ON `home_block` (`style_id`)",
        )
        B5_2.a(
            connection,
            "CREATE TABLE IF NOT EXISTS `road_sign` (`road_sign_id` TEXT NOT NULL, `road_sign_name` TEXT NOT NULL, `url` TEXT NOT NULL, `sort` INTEGER NOT NULL, `sub_items_json` TEXT NOT NULL, PRIMARY KEY(`road_sign_id`))",
        )
        B5_2.a(
            connection,
            "CREATE TABLE IF NOT EXISTS `region_activity` (`region_id` TEXT NOT NULL, `content_json` TEXT NOT NULL, PRIMARY KEY(`region_id`))",
        )
        B5_2.a(
            connection,
            "CREATE INDEX IF NOT EXISTS `index_region_activity_region_id` ON `region_activity` (`region_id`)",
        )
        B5_2.a(
            connection,
            "CREATE TABLE IF NOT EXISTS `sales_ranking_product` (`prod_id` TEXT NOT NULL, `title` TEXT NOT NULL, `salePrice` TEXT NOT NULL, `price` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `ranking_type` TEXT NOT NULL, `ranking_type_sort` INTEGER NOT NULL, `prod_sort` INTEGER NOT NULL, `detail` TEXT, `isTracked` INTEGER NOT NULL, PRIMARY KEY(`prod_id`))",
        )
        B5_2.a(
            connection,
            "CREATE INDEX IF NOT EXISTS `index_sales_ranking_product_ranking_type` ON `sales_ranking_product` (`ranking_type`)",
        )
        B5_2.a(
            connection,
            "CREATE INDEX IF NOT EXISTS `index_sales_ranking_product_ranking_type_sort` ON `sales_ranking_product` (`ranking_type_sort`)",
        )
        B5_2.a(
            connection,
            "CREATE INDEX IF NOT EXISTS `index_sales_ranking_product_prod_sort` ON `sales_ranking_product` (`prod_sort`)",
        )
        B5_2.a(
            connection,
            "CREATE TABLE IF NOT EXISTS `product_reviewed` (`reviewed_list` TEXT NOT NULL, PRIMARY KEY(`reviewed_list`))",
        )
        B5_2.a(
            connection,
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
        )
        // The fixed id 42 with INSERT OR REPLACE keeps exactly one row in room_master_table,
        // however often this runs.
        B5_2.a(
            connection,
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3bd87758908476e2d00e400c8e79cad8')",
        )
    }

    /**
     * Drops only the five entity tables; their indices go with them, and room_master_table is left
     * in place.
     */
    override fun b(connection: V1.a_2) {
        B5_2.a(connection, "DROP TABLE IF EXISTS `home_block`")
        B5_2.a(connection, "DROP TABLE IF EXISTS `road_sign`")
        B5_2.a(connection, "DROP TABLE IF EXISTS `region_activity`")
        B5_2.a(connection, "DROP TABLE IF EXISTS `sales_ranking_product`")
        B5_2.a(connection, "DROP TABLE IF EXISTS `product_reviewed`")
    }

    override fun c(connection: V1.a_2) {}

    override fun d(connection: V1.a_2) {
        val invalidationTracker = database.d()
        val triggerTracker = invalidationTracker.b
        val isQueryOnly: Boolean = connection.r0("PRAGMA query_only").use { stmt ->
            stmt.o0()
            stmt.getLong(0) != 0L
        }
        if (!isQueryOnly) {
            B5_2.a(connection, "PRAGMA temp_store = MEMORY")
            B5_2.a(connection, "PRAGMA recursive_triggers = 1")
            // Dropping first means the log table is always recreated empty, so no rows from an
            // earlier open remain, even when it is not a TEMP table.
            B5_2.a(connection, "DROP TABLE IF EXISTS room_table_modification_log")
            // When triggerTracker.c is false the log table is a regular table; removing "TEMP"
            // leaves a double space, which SQLite accepts.
            val ddl = if (triggerTracker.c) {
                "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)"
            } else {
                "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)".replace("TEMP", "")
            }
            B5_2.a(connection, ddl)
            val initState = triggerTracker.g
            // The cast throws ClassCastException if initState.b holds any other lock type.
            val stateLock = initState.b as ReentrantLock
            stateLock.lock()
            // The flag is set while the lock is held, and finally releases the lock on every path.
            try {
                initState.a = true
            } finally {
                stateLock.unlock()
            }
        }
        synchronized(invalidationTracker.g) {}
    }

    override fun f(connection: V1.a_2) {
        // Names are collected and the statement closed before any DROP runs, so sqlite_master is
        // not being read while triggers are removed.
        val triggerNames = buildList<String> {
            connection.r0("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { stmt ->
                while (stmt.o0()) {
                    add(stmt.X(0))
                }
            }
        }

        triggerNames.forEach { triggerName ->
            if (triggerName.startsWith("room_fts_content_sync_")) {
                B5_2.a(connection, "DROP TRIGGER IF EXISTS $triggerName")
            }
        }
    }

    override fun e(connection: V1.a_2) {}

    /**
     * Tables are checked in creation order and the first mismatch is returned with expected and
     * found descriptions; the result is true only when all five tables match.
     */
    override fun g(connection: V1.a_2): F_2 {
        val _columnsHomeBlock = mutableMapOf<String, e_2>().apply {
            // The first argument is 1 only for each table's primary-key column; the boolean
            // mirrors NOT NULL in the CREATE statements in a(). Changing either side alone makes
            // validation fail.
            put("block_id", e_2(1, 1, "block_id", "TEXT", null, true))
            put("style_id", e_2(0, 1, "style_id", "TEXT", null, true))
            put("remark", e_2(0, 1, "remark", "TEXT", null, false))
            put("content_json", e_2(0, 1, "content_json", "TEXT", null, false))
            put("sort", e_2(0, 1, "sort", "INTEGER", null, true))
        }
        val _foreignKeysHomeBlock = mutableSetOf<Nothing>()
        // Index names and columns listed here must equal the CREATE INDEX statements in a().
        val _indicesHomeBlock = mutableSetOf<androidx.room.util.g_2>().apply {
            add(
                g_2(
                    "index_home_block_style_id",
                    false,
                    listOf("style_id"),
                    listOf("ASC"),
                ),
            )
        }
        val _infoHomeBlock = androidx.room.util.h_2("home_block", _columnsHomeBlock, _foreignKeysHomeBlock, _indicesHomeBlock)
        val _existingHomeBlock = androidx.room.util.a_2.i(connection, "home_block")
        if (_infoHomeBlock != _existingHomeBlock) {
            return F_2(
                false,
                "home_block(tw.com.quavazo.app24h.model.entity.HomeBlock).\n" +
                    " Expected:\n" + _infoHomeBlock + "\n Found:\n" + _existingHomeBlock,
                2,
            )
        }
        val _columnsRoadSign = mutableMapOf<String, e_2>().apply {
            put("road_sign_id", e_2(1, 1, "road_sign_id", "TEXT", null, true))
            put("road_sign_name", e_2(0, 1, "road_sign_name", "TEXT", null, true))
            put("url", e_2(0, 1, "url", "TEXT", null, true))
            put("sort", e_2(0, 1, "sort", "INTEGER", null, true))
            put("sub_items_json", e_2(0, 1, "sub_items_json", "TEXT", null, true))
        }
        val _foreignKeysRoadSign = mutableSetOf<Nothing>()
        val _indicesRoadSign = mutableSetOf<androidx.room.util.g_2>()
        val _infoRoadSign = androidx.room.util.h_2("road_sign", _columnsRoadSign, _foreignKeysRoadSign, _indicesRoadSign)
        val _existingRoadSign = androidx.room.util.a_2.i(connection, "road_sign")
        if (_infoRoadSign != _existingRoadSign) {
            return F_2(
                false,
                "road_sign(tw.com.quavazo.app24h.model.entity.RoadSign).\n" +
                    " Expected:\n" + _infoRoadSign + "\n Found:\n" + _existingRoadSign,
                2,
            )
        }
        val _columnsRegionActivity = mutableMapOf<String, e_2>().apply {
            put("region_id", e_2(1, 1, "region_id", "TEXT", null, true))
            put("content_json", e_2(0, 1, "content_json", "TEXT", null, true))
        }
        val _foreignKeysRegionActivity = mutableSetOf<Nothing>()
        // region_id is both the primary key and indexed; this entry must stay while a() still
        // creates that index.
        val _indicesRegionActivity = mutableSetOf<androidx.room.util.g_2>().apply {
            add(
                g_2(
                    "index_region_activity_region_id",
                    false,
                    listOf("region_id"),
                    listOf("ASC"),
                ),
            )
        }
        val _infoRegionActivity = androidx.room.util.h_2("region_activity", _columnsRegionActivity, _foreignKeysRegionActivity, _indicesRegionActivity)
        val _existingRegionActivity = androidx.room.util.a_2.i(connection, "region_activity")
        if (_infoRegionActivity != _existingRegionActivity) {
            return F_2(
                false,
                "region_activity(tw.com.quavazo.app24h.model.entity.RegionActivity).\n" +
                    " Expected:\n" + _infoRegionActivity + "\n Found:\n" + _existingRegionActivity,
                2,
            )
        }
        val _columnsSalesRankingProduct = mutableMapOf<String, e_2>().apply {
            put("prod_id", e_2(1, 1, "prod_id", "TEXT", null, true))
            put("title", e_2(0, 1, "title", "TEXT", null, true))
            put("salePrice", e_2(0, 1, "salePrice", "TEXT", null, true))
            put("price", e_2(0, 1, "price", "TEXT", null, true))
            put("imageUrl", e_2(0, 1, "imageUrl", "TEXT", null, true))
            put("ranking_type", e_2(0, 1, "ranking_type", "TEXT", null, true))
            put("ranking_type_sort", e_2(0, 1, "ranking_type_sort", "INTEGER", null, true))
            put("prod_sort", e_2(0, 1, "prod_sort", "INTEGER", null, true))
            put("detail", e_2(0, 1, "detail", "TEXT", null, false))
            put("isTracked", e_2(0, 1, "isTracked", "INTEGER", null, true))
        }
        val _foreignKeysSalesRankingProduct = mutableSetOf<Nothing>()
        val _indicesSalesRankingProduct = mutableSetOf<androidx.room.util.g_2>().apply {
            add(
                g_2(
                    "index_sales_ranking_product_ranking_type",
                    false,
                    listOf("ranking_type"),
                    listOf("ASC"),
                ),
            )
            add(
                g_2(
                    "index_sales_ranking_product_ranking_type_sort",
                    false,
                    listOf("ranking_type_sort"),
                    listOf("ASC"),
                ),
            )
            add(
                g_2(
                    "index_sales_ranking_product_prod_sort",
                    false,
                    listOf("prod_sort"),
                    listOf("ASC"),
                ),
            )
        }
        val _infoSalesRankingProduct = androidx.room.util.h_2("sales_ranking_product", _columnsSalesRankingProduct, _foreignKeysSalesRankingProduct, _indicesSalesRankingProduct)
        val _existingSalesRankingProduct = androidx.room.util.a_2.i(connection, "sales_ranking_product")
        if (_infoSalesRankingProduct != _existingSalesRankingProduct) {
            return F_2(
                false,
                "sales_ranking_product(tw.com.quavazo.app24h.model.entity.SalesRankingProduct).\n" +
                    " Expected:\n" + _infoSalesRankingProduct + "\n Found:\n" +
                    _existingSalesRankingProduct,
                2,
            )
        }
        val _columnsProductReviewed = mutableMapOf<String, e_2>().apply {
            // The single column is also the primary key, so each reviewed_list value can appear at
            // most once.
            put("reviewed_list", e_2(1, 1, "reviewed_list", "TEXT", null, true))
        }
        val _foreignKeysProductReviewed = mutableSetOf<Nothing>()
        val _indicesProductReviewed = mutableSetOf<androidx.room.util.g_2>()
        val _infoProductReviewed = androidx.room.util.h_2("product_reviewed", _columnsProductReviewed, _foreignKeysProductReviewed, _indicesProductReviewed)
        val _existingProductReviewed = androidx.room.util.a_2.i(connection, "product_reviewed")
        if (_infoProductReviewed != _existingProductReviewed) {
            return F_2(
                false,
                "product_reviewed(tw.com.quavazo.app24h.model.entity.ProductReviewedList).\n" +
                    " Expected:\n" + _infoProductReviewed + "\n Found:\n" +
                    _existingProductReviewed,
                2,
            )
        }
        return F_2(true, null, 2)
    }
}
