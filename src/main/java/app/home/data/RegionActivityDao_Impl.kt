/*
 * Implements RegionActivityDao on Room's SQLite connection API. Each call runs a prepared
 * statement inside performSuspending, and a region's block list is stored as JSON text in
 * content_json. insert encodes the list with listSerializer through insertAdapter, and
 * getRegionActivity decodes it with the same serializer, so both sides always agree on the
 * RegionVo format.
 */
package app.home.data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import tw.com.quavazo.app24h.model.entity.RegionActivity
import tw.com.quavazo.app24h.ui.categories.region.active.RegionVo

class RegionActivityDao_Impl(val database: RoomDatabase) : RegionActivityDao {

    /** content_json holds the block list as a JSON array; reading it back uses the same serializer. */
    val listSerializer = ListSerializer(RegionVo.serializer())

    /**
     * INSERT OR REPLACE matches the DAO's REPLACE strategy, so a second insert with the same
     * region_id overwrites that region's stored blocks.
     */
    val insertAdapter = object : EntityInsertAdapter<RegionActivity>() {
        override fun createQuery(): String {
            return "INSERT OR REPLACE INTO `region_activity` (`region_id`,`content_json`) VALUES (?,?)"
        }

        override fun bind(statement: SQLiteStatement, entity: RegionActivity) {
            statement.bindText(1, entity.regionId)
            statement.bindText(2, Json.encodeToString(listSerializer, entity.contentJson))
        }
    }

    override suspend fun getRegionActivity(regionId: String): RegionActivity? {
        // Runs read-only and outside a transaction. The finally below closes the statement even
        // when decoding throws.
        return performSuspending(database, true, false) { connection ->
            val statement = connection.prepare("SELECT * FROM region_activity WHERE region_id = ?")
            try {
                statement.bindText(1, regionId)
                val regionIdColumn = getColumnIndexOrThrow(statement, "region_id")
                val contentJsonColumn = getColumnIndexOrThrow(statement, "content_json")
                // step is called once, so only the first matching row is read, and no match gives
                // null. A content_json that is not a JSON array of RegionVo makes decodeFromString
                // throw.
                if (statement.step()) {
                    RegionActivity(
                        regionId = statement.getText(regionIdColumn),
                        contentJson = Json.decodeFromString(listSerializer, statement.getText(contentJsonColumn)),
                    )
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }
    }

    override suspend fun insert(item: RegionActivity) {
        // Runs in write mode inside a transaction.
        performSuspending(database, false, true) { connection -> insertAdapter.insert(connection, item) }
    }
}
