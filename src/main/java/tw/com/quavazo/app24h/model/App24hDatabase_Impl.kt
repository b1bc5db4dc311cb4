/*
 * Implements App24hDatabase for Room. Each DAO accessor returns a DAO that is built lazily and
 * bound to this database. The overrides tell Room how to open the database, which tables to watch
 * and clear, and that it needs no type converters or automatic migrations. The five table names
 * appear twice, in the invalidation tracker and in clearAllTables. A table added to or removed
 * from the database must be changed in both lists so that clearing and change notification cover
 * the same tables.
 */
package tw.com.quavazo.app24h.model

import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.home.data.SalesRankingProductDao
import app.home.data.SalesRankingProductDao_Impl
import app.home.data.HomeBlockDao

import app.home.data.ReviewRepository
import app.home.data.ReviewRepository_Impl
import app.home.data.RegionActivityDao
import app.home.data.RegionActivityDao_Impl
import app.home.data.RoadSignRepository
import app.home.data.RoadSignRepository_Impl
import androidx.room.RoomOpenDelegate
import app24h.splash.App24hOpenDelegate
import kotlin.reflect.KClass

class App24hDatabase_Impl : App24hDatabase() {
  /**
   * lazy is synchronized by default, so each DAO is created at most once per database object, on
   * the first accessor call, even when several threads call at once.
   */
  private val homeBlockDaoHolder: Lazy<HomeBlockDao> = lazy {
      HomeBlockDao(this)
  }

  private val roadSignDaoHolder: Lazy<RoadSignRepository> = lazy {
      RoadSignRepository_Impl(this)
  }

  private val regionActivityDaoHolder: Lazy<RegionActivityDao> = lazy {
      RegionActivityDao_Impl(this)
  }

  private val salesRankingProductDaoHolder: Lazy<SalesRankingProductDao> = lazy {
      SalesRankingProductDao_Impl(this)
  }

  private val productReviewedDaoHolder: Lazy<ReviewRepository> = lazy {
      ReviewRepository_Impl(this)
  }

  /**
   * Room calls this when it opens the database; the opening logic lives in App24hOpenDelegate,
   * which receives this database object.
   */
  public override fun createOpenDelegate(): RoomOpenDelegate {
    val _delegate: RoomOpenDelegate = App24hOpenDelegate(this)
    return _delegate
  }

  /**
   * Both maps are empty, so the tracker watches only the five plain tables named here, with no
   * shadow tables or views mapped onto them.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "home_block", "road_sign", "region_activity", "sales_ranking_product", "product_reviewed")
  }

  /**
   * Every DAO maps to an empty list, which declares that none of them needs a type converter
   * supplied to Room.
   */
  protected override fun getRequiredTypeConverterClasses(): MutableMap<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(HomeBlockDao::class, emptyList())
    _typeConvertersMap.put(RoadSignRepository::class, emptyList())
    _typeConvertersMap.put(RegionActivityDao::class, emptyList())
    _typeConvertersMap.put(SalesRankingProductDao::class, emptyList())
    _typeConvertersMap.put(ReviewRepository::class, emptyList())
    return _typeConvertersMap
  }

  public override fun clearAllTables() {
    super.performClear(false, "home_block", "road_sign", "region_activity", "sales_ranking_product", "product_reviewed")
  }

  /**
   * Both this set and the list from createAutoMigrations are empty, so Room receives no automatic
   * migrations from this class.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): MutableSet<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun homeBlockDao(): HomeBlockDao = homeBlockDaoHolder.value

  public override fun roadSignDao(): RoadSignRepository = roadSignDaoHolder.value

  public override fun regionActivityDao(): RegionActivityDao = regionActivityDaoHolder.value

  public override fun salesRankingProductDao(): SalesRankingProductDao = salesRankingProductDaoHolder.value

  public override fun productReviewedDao(): ReviewRepository = productReviewedDaoHolder.value
}
