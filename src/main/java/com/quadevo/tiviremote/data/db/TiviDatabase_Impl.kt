/*
 * Supplies the concrete database: each DAO accessor returns an instance created lazily and bound
 * to this database, and the remaining overrides describe the schema setup. No type converters,
 * auto-migration specs or auto-migrations are declared. Opening is delegated to
 * TiviDatabaseOpenDelegate. The invalidation tracker is given the fixed list of table names.
 */
package com.quadevo.tiviremote.data.db

import kotlin.reflect.KClass

import unnamed.AccountDao
import unnamed.AccountDao_Impl
import unnamed.CategoryDao
import unnamed.CategoryDao_Impl
import unnamed.ChannelDao
import unnamed.ChannelDao_Impl
import unnamed.InvalidationTracker
import unnamed.ProgrammeDao
import unnamed.ProgrammeDao_Impl
import unnamed.RecentDao
import unnamed.RecentDao_Impl
import unnamed.RoomDatabase
import unnamed.RoomOpenDelegate
import unnamed.TiviDatabaseOpenDelegate

public class TiviDatabase_Impl : TiviDatabase() {

  /**
   * Each holder builds its DAO at most once, on the first accessor call. Kotlin's default lazy is
   * synchronized, so threads racing on first access all get the same instance.
   */
  private val accountDaoHolder: Lazy<AccountDao> = lazy { AccountDao_Impl(this) }

  private val categoryDaoHolder: Lazy<CategoryDao> = lazy { CategoryDao_Impl(this) }

  private val channelDaoHolder: Lazy<ChannelDao> = lazy { ChannelDao_Impl(this) }

  private val programmeDaoHolder: Lazy<ProgrammeDao> = lazy { ProgrammeDao_Impl(this) }

  private val recentDaoHolder: Lazy<RecentDao> = lazy { RecentDao_Impl(this) }

  public override fun getRequiredTypeConverterClasses(): LinkedHashMap<KClass<out Any>, List<KClass<out Any>>> {
    val _map: LinkedHashMap<KClass<out Any>, List<KClass<out Any>>> = LinkedHashMap<KClass<out Any>, List<KClass<out Any>>>()
    // Every DAO interface maps to the same empty list. Adding a DAO needs an entry here as well
    // as a holder and an accessor.
    _map.put(AccountDao::class, emptyList())
    _map.put(CategoryDao::class, emptyList())
    _map.put(ChannelDao::class, emptyList())
    _map.put(ProgrammeDao::class, emptyList())
    _map.put(RecentDao::class, emptyList())
    return _map
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out Any>> {
    // The set is always empty because no auto-migration spec classes are declared.
    val _set: MutableSet<KClass<out Any>> = mutableSetOf<KClass<out Any>>()
    return _set
  }

  public override fun createAutoMigrations(map: LinkedHashMap<KClass<out Any>, List<KClass<out Any>>>): List<RoomDatabase.Migration> {
    // The map argument is ignored, and a fresh empty list is returned on every call.
    return mutableListOf()
  }

  public override fun createOpenDelegate(): RoomOpenDelegate {
    return TiviDatabaseOpenDelegate(this)
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    // Registers channel_fts as a shadow entry of channels. No views are registered, so _viewTables
    // stays empty.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf<String, String>()
    _shadowTablesMap.put("channel_fts", "channels")
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf<String, Set<String>>()
    // The six table names must match the schema's tables. channel_fts is listed both here and as a
    // key of the shadow map.
    return InvalidationTracker(
      this,
      _shadowTablesMap,
      _viewTables,
      "accounts",
      "categories",
      "channels",
      "channel_fts",
      "programmes",
      "recents",
    )
  }

  /**
   * Every accessor reads its holder's value, so repeated calls return the same DAO.
   */
  public override fun accountDao(): AccountDao = accountDaoHolder.value

  public override fun categoryDao(): CategoryDao = categoryDaoHolder.value

  public override fun channelDao(): ChannelDao = channelDaoHolder.value

  public override fun programmeDao(): ProgrammeDao = programmeDaoHolder.value

  public override fun recentDao(): RecentDao = recentDaoHolder.value
}
