package app.home.data

import androidx.compose.foundation.k0_2
import androidx.compose.foundation.text.selection.e0_2
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.room.w_2
import tw.com.quavazo.app24h.model.entity.HomeBlock

class HomeBlockDao(val database: RoomDatabase) {

    suspend fun deleteAll() {
        // Writes pass read-only false and run in a transaction. Reads below pass read-only true
        // without one.
        performSuspending(database, false, true, w_2(5))
    }

    val insertAdapter = HomeEntityInsertAdapter(0)

    suspend fun loadByName(name: String): Any? {
        return performSuspending(database, true, false, k0_2(name, 3))
    }

    suspend fun getBlocksByStyleIds(items: List<String>): Any {
        val stringBuilder = StringBuilder()
        stringBuilder.append("SELECT * FROM home_block WHERE style_id IN (")
        // An empty list yields IN (), which SQLite accepts and matches no rows.
        val size = items.size
        // One bind placeholder per style id
        for (i in 0 until size) {
            stringBuilder.append("?")
            // A comma follows every placeholder but the last, e.g. three ids give (?,?,?).
            if (i < size - 1) {
                stringBuilder.append(",")
            }
        }
        stringBuilder.append(") ORDER BY sort ASC")
        val sql = stringBuilder.toString()
        // The ids go with the SQL so each ? is bound to the id at the same index.
        return performSuspending(database, true, false, BlockQueryFunction(sql, 0, items))
    }

    suspend fun loadBlocksByType(type: String): Any? {
        return performSuspending(database, true, false, k0_2(type, 4))
    }

    suspend fun replaceBlocks(blocks: List<HomeBlock>) {
        performSuspending(database, false, true, e0_2(11, this, blocks))
    }

    suspend fun updateContent(blockId: String, contentJson: String) {
        performSuspending(database, false, true, BlockActionFunction(contentJson, blockId, 0))
    }
}
