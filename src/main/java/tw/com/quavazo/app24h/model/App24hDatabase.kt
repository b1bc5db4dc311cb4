/*
 * Declares the Room database and its five DAO accessors, which App24hDatabase_Impl implements. The
 * companion holds one shared instance; being volatile, a value written by one thread is seen by
 * readers on others.
 */
package tw.com.quavazo.app24h.model

import androidx.room.RoomDatabase
import app.home.data.SalesRankingProductDao
import app.home.data.HomeBlockDao
import app.home.data.ReviewRepository
import app.home.data.RoadSignRepository
import app.home.data.RegionActivityDao

abstract class App24hDatabase : RoomDatabase() {
    abstract fun homeBlockDao(): HomeBlockDao
    abstract fun roadSignDao(): RoadSignRepository
    abstract fun regionActivityDao(): RegionActivityDao
    abstract fun salesRankingProductDao(): SalesRankingProductDao
    abstract fun productReviewedDao(): ReviewRepository
    companion object {
        @Volatile
        var instance: App24hDatabase? = null

        /** Guards building the single instance. */
        val lock = Any()
    }
}
