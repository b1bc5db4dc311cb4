/*
 * Tells Room how to build, open, migrate and check the version 13 schema of five cache tables:
 * home_block, road_sign, region_activity, sales_ranking_product and product_reviewed. In Room's
 * open flow, a new file gets createAllTables and then onCreate. An older file gets onPreMigrate,
 * its migrations, onValidateSchema and then onPostMigrate. onOpen runs once the connection is
 * ready. The DDL in createAllTables, the drop list in dropAllTables and the expected TableInfo
 * values in onValidateSchema describe the same tables. They must be edited together, along with
 * the identity hash, or validation fails when the database is opened.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app24h.splash

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import tw.com.quavazo.app24h.model.App24hDatabase_Impl
import androidx.sqlite.execSQL

/**
 * The second constructor argument must equal the identity_hash written into room_master_table at
 * the end of createAllTables(); change both together.
 */
class App24hOpenDelegate(val database: App24hDatabase_Impl) :
    RoomOpenDelegate(
        13,
        "3bd87758908476e2d00e400c8e79cad8",
        "650446a57fed33bb74e7667d98ddc5fb",
    ) {
    /**
     * Every CREATE uses IF NOT EXISTS, so running this on a database that already has a table
     * leaves that table and its rows untouched. The column types, NOT NULL flags, primary keys and
     * index names here are exactly what onValidateSchema later expects to read back. The last two
     * statements keep one row in room_master_table that holds the identity hash Room reads to
     * check the schema identity.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `home_block` (`block_id` TEXT NOT NULL, `style_id` TEXT NOT NULL, `remark` TEXT, `content_json` TEXT, `sort` INTEGER NOT NULL, PRIMARY KEY(`block_id`))")
        // This is a non-unique index on style_id. Its name, column and ASC order must match the
        // TableInfo.Index built for home_block in onValidateSchema.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_home_block_style_id` ON `home_block` (`style_id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `road_sign` (`road_sign_id` TEXT NOT NULL, `road_sign_name` TEXT NOT NULL, `url` TEXT NOT NULL, `sort` INTEGER NOT NULL, `sub_items_json` TEXT NOT NULL, PRIMARY KEY(`road_sign_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `region_activity` (`region_id` TEXT NOT NULL, `content_json` TEXT NOT NULL, PRIMARY KEY(`region_id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_region_activity_region_id` ON `region_activity` (`region_id`)")
        // Both prices are stored as TEXT. The three indexed columns below each get their own
        // single-column index rather than one composite index.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sales_ranking_product` (`prod_id` TEXT NOT NULL, `title` TEXT NOT NULL, `salePrice` TEXT NOT NULL, `price` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `ranking_type` TEXT NOT NULL, `ranking_type_sort` INTEGER NOT NULL, `prod_sort` INTEGER NOT NULL, `detail` TEXT, `isTracked` INTEGER NOT NULL, PRIMARY KEY(`prod_id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_sales_ranking_product_ranking_type` ON `sales_ranking_product` (`ranking_type`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_sales_ranking_product_ranking_type_sort` ON `sales_ranking_product` (`ranking_type_sort`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_sales_ranking_product_prod_sort` ON `sales_ranking_product` (`prod_sort`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `product_reviewed` (`reviewed_list` TEXT NOT NULL, PRIMARY KEY(`reviewed_list`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id 42 overwrites the row instead of adding a second one
        // if createAllTables runs again.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3bd87758908476e2d00e400c8e79cad8')")
    }

    /**
     * Drops the same five tables that createAllTables creates; a table added there needs a
     * matching DROP here. room_master_table is not dropped, and createAllTables overwrites its row
     * if it runs next.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `home_block`")
        connection.execSQL("DROP TABLE IF EXISTS `road_sign`")
        connection.execSQL("DROP TABLE IF EXISTS `region_activity`")
        connection.execSQL("DROP TABLE IF EXISTS `sales_ranking_product`")
        connection.execSQL("DROP TABLE IF EXISTS `product_reviewed`")
    }

    /**
     * Left empty, so no rows are seeded when the tables are first created.
     */
    override fun onCreate(connection: SQLiteConnection) {}

    /**
     * Hands the open connection to the database's invalidation tracker so it can follow table
     * changes. This runs on every open, whether the file was just created or migrated.
     */
    override fun onOpen(connection: SQLiteConnection) {
        database.invalidationTracker.internalInit(connection)
    }

    /**
     * Runs before migrations. Trigger names are first copied into a list, and the SELECT statement
     * is closed by use before anything is dropped. This means no DROP TRIGGER runs while the
     * SELECT is still stepping over sqlite_master. Only triggers whose names start with
     * room_fts_content_sync_ are dropped; all others are kept. With no triggers the list is empty
     * and nothing is executed.
     */
    override fun onPreMigrate(connection: SQLiteConnection) {
        val triggerNames = buildList<String> {
            connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { stmt ->
                while (stmt.step()) {
                    add(stmt.getText(0))
                }
            }
        }

        triggerNames.forEach { triggerName ->
            if (triggerName.startsWith("room_fts_content_sync_")) {
                connection.execSQL("DROP TRIGGER IF EXISTS $triggerName")
            }
        }
    }

    /**
     * Left empty, so nothing is rebuilt after migrations, and triggers dropped in onPreMigrate are
     * not recreated here.
     */
    override fun onPostMigrate(connection: SQLiteConnection) {}

    /**
     * Checks the five tables in a fixed order. For each one it builds the expected TableInfo from
     * the same columns and indices that createAllTables declares, then compares it by equality
     * with TableInfo.read on the live connection. The first mismatch returns a failed result whose
     * message names the table, its entity class, and both the expected and found descriptions;
     * tables after it are not checked. Only when all five match does it return success with no
     * message.
     */
    override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsHomeBlock = mutableMapOf<String, TableInfo.Column>().apply {
            // The Column arguments are name, type, notNull, primary-key position, default value
            // (none here) and a created-from marker. The primary-key position is 1 for the single
            // key column and 0 otherwise. A nullable column such as remark passes false for
            // notNull.
            put("block_id", TableInfo.Column("block_id", "TEXT", true, 1, null, 1))
            put("style_id", TableInfo.Column("style_id", "TEXT", true, 0, null, 1))
            put("remark", TableInfo.Column("remark", "TEXT", false, 0, null, 1))
            put("content_json", TableInfo.Column("content_json", "TEXT", false, 0, null, 1))
            put("sort", TableInfo.Column("sort", "INTEGER", true, 0, null, 1))
        }
        // No table declares foreign keys, so each expected foreign-key set is empty, and a table
        // found with any foreign key would not match.
        val _foreignKeysHomeBlock = mutableSetOf<Nothing>()
        val _indicesHomeBlock = mutableSetOf<TableInfo.Index>().apply {
            add(
                TableInfo.Index("index_home_block_style_id", false, listOf("style_id"), listOf("ASC"), ),
            )
        }
        val _infoHomeBlock = TableInfo("home_block", _columnsHomeBlock, _foreignKeysHomeBlock, _indicesHomeBlock)
        val _existingHomeBlock = TableInfo.read(connection, "home_block")
        // Example: on a device whose home_block lacks index_home_block_style_id, the read-back
        // index set is empty. The sets differ, so validation fails here before road_sign is read.
        if (_infoHomeBlock != _existingHomeBlock) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "home_block(tw.com.quavazo.app24h.model.entity.HomeBlock).\n" +
                    " Expected:\n" + _infoHomeBlock + "\n Found:\n" + _existingHomeBlock,
            )
        }
        val _columnsRoadSign = mutableMapOf<String, TableInfo.Column>().apply {
            put("road_sign_id", TableInfo.Column("road_sign_id", "TEXT", true, 1, null, 1))
            put("road_sign_name", TableInfo.Column("road_sign_name", "TEXT", true, 0, null, 1))
            put("url", TableInfo.Column("url", "TEXT", true, 0, null, 1))
            put("sort", TableInfo.Column("sort", "INTEGER", true, 0, null, 1))
            put("sub_items_json", TableInfo.Column("sub_items_json", "TEXT", true, 0, null, 1))
        }
        val _foreignKeysRoadSign = mutableSetOf<Nothing>()
        // road_sign expects no indices, so any named index found on it makes the comparison fail.
        val _indicesRoadSign = mutableSetOf<TableInfo.Index>()
        val _infoRoadSign = TableInfo("road_sign", _columnsRoadSign, _foreignKeysRoadSign, _indicesRoadSign)
        val _existingRoadSign = TableInfo.read(connection, "road_sign")
        if (_infoRoadSign != _existingRoadSign) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "road_sign(tw.com.quavazo.app24h.model.entity.RoadSign).\n" +
                    " Expected:\n" + _infoRoadSign + "\n Found:\n" + _existingRoadSign,
            )
        }
        val _columnsRegionActivity = mutableMapOf<String, TableInfo.Column>().apply {
            put("region_id", TableInfo.Column("region_id", "TEXT", true, 1, null, 1))
            put("content_json", TableInfo.Column("content_json", "TEXT", true, 0, null, 1))
        }
        val _foreignKeysRegionActivity = mutableSetOf<Nothing>()
        // region_id is the primary key, and the named index on it must also be present for this
        // table to match.
        val _indicesRegionActivity = mutableSetOf<TableInfo.Index>().apply {
            add(
                TableInfo.Index("index_region_activity_region_id", false, listOf("region_id"), listOf("ASC"), ),
            )
        }
        val _infoRegionActivity = TableInfo("region_activity", _columnsRegionActivity, _foreignKeysRegionActivity, _indicesRegionActivity)
        val _existingRegionActivity = TableInfo.read(connection, "region_activity")
        if (_infoRegionActivity != _existingRegionActivity) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "region_activity(tw.com.quavazo.app24h.model.entity.RegionActivity).\n" +
                    " Expected:\n" + _infoRegionActivity + "\n Found:\n" + _existingRegionActivity,
            )
        }
        val _columnsSalesRankingProduct = mutableMapOf<String, TableInfo.Column>().apply {
            put("prod_id", TableInfo.Column("prod_id", "TEXT", true, 1, null, 1))
            put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
            put("salePrice", TableInfo.Column("salePrice", "TEXT", true, 0, null, 1))
            put("price", TableInfo.Column("price", "TEXT", true, 0, null, 1))
            put("imageUrl", TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1))
            put("ranking_type", TableInfo.Column("ranking_type", "TEXT", true, 0, null, 1))
            put("ranking_type_sort", TableInfo.Column("ranking_type_sort", "INTEGER", true, 0, null, 1))
            put("prod_sort", TableInfo.Column("prod_sort", "INTEGER", true, 0, null, 1))
            put("detail", TableInfo.Column("detail", "TEXT", false, 0, null, 1))
            put("isTracked", TableInfo.Column("isTracked", "INTEGER", true, 0, null, 1))
        }
        val _foreignKeysSalesRankingProduct = mutableSetOf<Nothing>()
        // All three single-column indices must be found; a missing or extra index on
        // sales_ranking_product fails validation.
        val _indicesSalesRankingProduct = mutableSetOf<TableInfo.Index>().apply {
            add(
                TableInfo.Index("index_sales_ranking_product_ranking_type", false, listOf("ranking_type"), listOf("ASC"), ),
            )
            add(
                TableInfo.Index("index_sales_ranking_product_ranking_type_sort", false, listOf("ranking_type_sort"), listOf("ASC"), ),
            )
            add(
                TableInfo.Index("index_sales_ranking_product_prod_sort", false, listOf("prod_sort"), listOf("ASC"), ),
            )
        }
        val _infoSalesRankingProduct = TableInfo("sales_ranking_product", _columnsSalesRankingProduct, _foreignKeysSalesRankingProduct, _indicesSalesRankingProduct)
        val _existingSalesRankingProduct = TableInfo.read(connection, "sales_ranking_product")
        if (_infoSalesRankingProduct != _existingSalesRankingProduct) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "sales_ranking_product(tw.com.quavazo.app24h.model.entity.SalesRankingProduct).\n" +
                    " Expected:\n" + _infoSalesRankingProduct + "\n Found:\n" +
                    _existingSalesRankingProduct,
            )
        }
        val _columnsProductReviewed = mutableMapOf<String, TableInfo.Column>().apply {
            // product_reviewed has a single TEXT column, which is also its primary key.
            put("reviewed_list", TableInfo.Column("reviewed_list", "TEXT", true, 1, null, 1))
        }
        val _foreignKeysProductReviewed = mutableSetOf<Nothing>()
        val _indicesProductReviewed = mutableSetOf<TableInfo.Index>()
        val _infoProductReviewed = TableInfo("product_reviewed", _columnsProductReviewed, _foreignKeysProductReviewed, _indicesProductReviewed)
        val _existingProductReviewed = TableInfo.read(connection, "product_reviewed")
        if (_infoProductReviewed != _existingProductReviewed) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "product_reviewed(tw.com.quavazo.app24h.model.entity.ProductReviewedList).\n" +
                    " Expected:\n" + _infoProductReviewed + "\n Found:\n" +
                    _existingProductReviewed,
            )
        }
        // Reached only when all five tables matched their expected descriptions.
        return RoomOpenDelegate.ValidationResult(true, null)
    }
}
