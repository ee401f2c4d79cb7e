/*
 * Defines the SQLite schema for the app-lock data at schema version 5 and gives Room the hooks it
 * calls to create, check, migrate and clear the database file. createOpenDelegate supplies the
 * table DDL and the schema check, and createInvalidationTracker and clearAllTables list the same
 * five table names. The DAO accessors hand out one lazily built DAO per database instance. A
 * change to any table touches createAllTables, dropAllTables, onValidateSchema, the table-name
 * lists and the hash strings together, and an existing file also needs a migration that ends at
 * version 5.
 */
package com.talrinia.lockit.timer.applock.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.db.AppItemDaoImpl
import app.db.AppLimitTimeDao
import app.db.AppLimitTimeDaoImpl
import app.db.AppLockTimeDao
import app.db.AppLockTimeDaoImpl
import app.db.AppOpenTimeCountDao
import app.db.AppToLockBaseDao
import app.db.AppToLockDao
import app.db.AppsInstalledDao
import app.db.OpenCountDao
import kotlin.reflect.KClass

/**
 * Concrete subclass of AppDatabase.AppRoomDatabase that supplies the schema, migrations, converter
 * map and DAO instances the abstract database declares.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AppDatabase_AppRoomDatabase_Impl : AppDatabase.AppRoomDatabase() {
  /**
   * Each DAO is built on first request and then reused. Kotlin's lazy is synchronized by default,
   * so concurrent first calls still share one instance bound to this database.
   */
  private val _appToLockDAO: Lazy<AppToLockDao> = lazy {
    AppToLockDao(this)
  }

  private val _appLockTimeDAO: Lazy<AppLockTimeDaoImpl> = lazy {
    AppLockTimeDaoImpl(this)
  }

  private val _appLimitTimeDAO: Lazy<AppLimitTimeDaoImpl> = lazy {
    AppLimitTimeDaoImpl(this)
  }

  private val _appOpenTimeCountDAO: Lazy<OpenCountDao> = lazy {
    OpenCountDao(this)
  }

  private val _appInstalledDAO: Lazy<AppItemDaoImpl> = lazy {
    AppItemDaoImpl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // 5 is the schema version. The first hash string is the identity hash that createAllTables
    // writes into room_master_table and that is compared with the stored value when an existing
    // file is opened. The second string is only passed on to the base class.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(5, "db5490c1f717053e2766f3c33db96860", "1b585a39d8b3b24d87870769482ef30d") {
      // Runs on a fresh file. IF NOT EXISTS makes each statement a no-op when the table already
      // exists. Every entity table uses pkg as its primary key, so a package has at most one row
      // per table, and a second insert with the same pkg conflicts instead of adding a row.
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `app_to_lock` (`name` TEXT NOT NULL, `pkg` TEXT NOT NULL, PRIMARY KEY(`pkg`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `app_lock_time` (`pkg` TEXT NOT NULL, `type` TEXT NOT NULL, `times` TEXT NOT NULL, PRIMARY KEY(`pkg`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `app_limit_time` (`pkg` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `currentTimeUsage` TEXT NOT NULL, `times` TEXT NOT NULL, `additionalTimes` INTEGER NOT NULL, PRIMARY KEY(`pkg`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `app_open_time_count` (`pkg` TEXT NOT NULL, `openCount` INTEGER NOT NULL, PRIMARY KEY(`pkg`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `apps_installed` (`name` TEXT NOT NULL, `pkg` TEXT NOT NULL, `appType` TEXT NOT NULL, PRIMARY KEY(`pkg`))")
        // room_master_table keeps a single row with id 42 whose identity_hash must equal the
        // delegate's identity hash. INSERT OR REPLACE keeps it at one row even if creation runs
        // again.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'db5490c1f717053e2766f3c33db96860')")
      }

      // Removes the five entity tables in creation order. room_master_table is not dropped here.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `app_to_lock`")
        connection.execSQL("DROP TABLE IF EXISTS `app_lock_time`")
        connection.execSQL("DROP TABLE IF EXISTS `app_limit_time`")
        connection.execSQL("DROP TABLE IF EXISTS `app_open_time_count`")
        connection.execSQL("DROP TABLE IF EXISTS `apps_installed`")
      }

      // Neither creation nor migration needs extra statements, so this hook and onPostMigrate are
      // empty.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Hands the open connection to the invalidation tracker, so that later writes to the tracked
      // tables can be reported to observers.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Runs before any migration step and removes full-text-search sync triggers so that
      // migrations can rebuild tables. None of the five tables here is an FTS table.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected TableInfo for each table, reads the real one with TableInfo.read, and
      // returns at the first mismatch with a message listing both. Tables are checked in creation
      // order, so a mismatch in app_to_lock hides any problems in the later tables. Success with a
      // null message is returned only when all five tables match.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsAppToLock: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Column arguments are name, SQL type, not-null flag, primary-key position, default value
        // and creation source. pkg has position 1 because it is the only key column, and 0 marks a
        // column outside the key.
        _columnsAppToLock.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsAppToLock.put("pkg", TableInfo.Column("pkg", "TEXT", true, 1, null, 1))
        val _foreignKeysAppToLock: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAppToLock: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAppToLock: TableInfo = TableInfo("app_to_lock", _columnsAppToLock, _foreignKeysAppToLock, _indicesAppToLock)
        val _existingAppToLock: TableInfo = TableInfo.read(connection, "app_to_lock")
        // TableInfo equality covers columns, foreign keys and indices. For example, a nullable
        // name column or an extra index on the real table makes validation fail.
        if (!_infoAppToLock.equals(_existingAppToLock)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |app_to_lock(com.talrinia.lockit.timer.applock.models.entities.AppToLockItem).
              | Expected:
              |""".trimMargin() + _infoAppToLock + """
              |
              | Found:
              |""".trimMargin() + _existingAppToLock)
        }
        val _columnsAppLockTime: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAppLockTime.put("pkg", TableInfo.Column("pkg", "TEXT", true, 1, null, 1))
        _columnsAppLockTime.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
        _columnsAppLockTime.put("times", TableInfo.Column("times", "TEXT", true, 0, null, 1))
        val _foreignKeysAppLockTime: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAppLockTime: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAppLockTime: TableInfo = TableInfo("app_lock_time", _columnsAppLockTime, _foreignKeysAppLockTime,
            _indicesAppLockTime)
        val _existingAppLockTime: TableInfo = TableInfo.read(connection, "app_lock_time")
        if (!_infoAppLockTime.equals(_existingAppLockTime)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |app_lock_time(com.talrinia.lockit.timer.applock.models.entities.AppLockTimeItem).
              | Expected:
              |""".trimMargin() + _infoAppLockTime + """
              |
              | Found:
              |""".trimMargin() + _existingAppLockTime)
        }
        // Columns are compared by name through the map, so the order of these puts does not have
        // to match the CREATE TABLE order.
        val _columnsAppLimitTime: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAppLimitTime.put("pkg", TableInfo.Column("pkg", "TEXT", true, 1, null, 1))
        _columnsAppLimitTime.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1))
        _columnsAppLimitTime.put("currentTimeUsage", TableInfo.Column("currentTimeUsage", "TEXT", true, 0, null, 1))
        _columnsAppLimitTime.put("times", TableInfo.Column("times", "TEXT", true, 0, null, 1))
        _columnsAppLimitTime.put("additionalTimes", TableInfo.Column("additionalTimes", "INTEGER", true, 0, null, 1))
        val _foreignKeysAppLimitTime: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAppLimitTime: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAppLimitTime: TableInfo = TableInfo("app_limit_time", _columnsAppLimitTime,
            _foreignKeysAppLimitTime, _indicesAppLimitTime)
        val _existingAppLimitTime: TableInfo = TableInfo.read(connection, "app_limit_time")
        if (!_infoAppLimitTime.equals(_existingAppLimitTime)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |app_limit_time(com.talrinia.lockit.timer.applock.models.entities.AppLimitTimeItem).
              | Expected:
              |""".trimMargin() + _infoAppLimitTime + """
              |
              | Found:
              |""".trimMargin() + _existingAppLimitTime)
        }
        val _columnsAppOpenTimeCount: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAppOpenTimeCount.put("pkg", TableInfo.Column("pkg", "TEXT", true, 1, null, 1))
        _columnsAppOpenTimeCount.put("openCount", TableInfo.Column("openCount", "INTEGER", true, 0, null, 1))
        val _foreignKeysAppOpenTimeCount: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAppOpenTimeCount: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAppOpenTimeCount: TableInfo = TableInfo("app_open_time_count", _columnsAppOpenTimeCount,
            _foreignKeysAppOpenTimeCount, _indicesAppOpenTimeCount)
        val _existingAppOpenTimeCount: TableInfo = TableInfo.read(connection, "app_open_time_count")
        if (!_infoAppOpenTimeCount.equals(_existingAppOpenTimeCount)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |app_open_time_count(com.talrinia.lockit.timer.applock.models.entities.AppOpenTimeCount).
              | Expected:
              |""".trimMargin() + _infoAppOpenTimeCount + """
              |
              | Found:
              |""".trimMargin() + _existingAppOpenTimeCount)
        }
        val _columnsAppsInstalled: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAppsInstalled.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsAppsInstalled.put("pkg", TableInfo.Column("pkg", "TEXT", true, 1, null, 1))
        _columnsAppsInstalled.put("appType", TableInfo.Column("appType", "TEXT", true, 0, null, 1))
        val _foreignKeysAppsInstalled: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAppsInstalled: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAppsInstalled: TableInfo = TableInfo("apps_installed", _columnsAppsInstalled,
            _foreignKeysAppsInstalled, _indicesAppsInstalled)
        val _existingAppsInstalled: TableInfo = TableInfo.read(connection, "apps_installed")
        if (!_infoAppsInstalled.equals(_existingAppsInstalled)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |apps_installed(com.talrinia.lockit.timer.applock.models.AppItem).
              | Expected:
              |""".trimMargin() + _infoAppsInstalled + """
              |
              | Found:
              |""".trimMargin() + _existingAppsInstalled)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Registers the five tables for change tracking. Both maps stay empty because the schema has no
   * FTS shadow tables and no views. A table left out of this list would not invalidate queries
   * that read it.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_to_lock", "app_lock_time",
        "app_limit_time", "app_open_time_count", "apps_installed")
  }

  /**
   * Deletes every row of the five tables but keeps the tables themselves. false tells performClear
   * there are no foreign keys to handle, which matches the empty foreign-key sets checked in
   * validation.
   */
  public override fun clearAllTables() {
    super.performClear(false, "app_to_lock", "app_lock_time", "app_limit_time", "app_open_time_count",
        "apps_installed")
  }

  /**
   * Maps each DAO interface to the converter classes that its implementation declares, so Room can
   * look up the converters each DAO relies on. AppToLockBaseDao is paired with AppToLockDao, and
   * AppsInstalledDao with AppItemDaoImpl.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(AppToLockBaseDao::class, AppToLockDao.Companion.getRequiredConverters())
    _typeConvertersMap.put(AppLockTimeDao::class, AppLockTimeDaoImpl.Companion.getRequiredConverters())
    _typeConvertersMap.put(AppLimitTimeDao::class,
        AppLimitTimeDaoImpl.Companion.getRequiredConverters())
    _typeConvertersMap.put(AppOpenTimeCountDao::class, OpenCountDao.Companion.getRequiredConverters())
    _typeConvertersMap.put(AppsInstalledDao::class, AppItemDaoImpl.Companion.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * None of the listed migrations needs a spec object, so the set is empty and
   * createAutoMigrations does not consult its map argument.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns a new list on each call, with one migration per listed version step: 1 to 2, 2 to 3
   * and 4 to 5. Room chains migrations by their start and end versions to reach version 5.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out
      AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    _autoMigrations.add(AppDatabase_AppRoomDatabase_AutoMigration_1_2_Impl())
    _autoMigrations.add(AppDatabase_AppRoomDatabase_AutoMigration_2_3_Impl())
    _autoMigrations.add(AppDatabase_AppRoomDatabase_AutoMigration_4_5_Impl())
    return _autoMigrations
  }

  /**
   * Each accessor returns the lazily created DAO typed as its interface, so callers never depend
   * on the concrete class.
   */
  public override fun appToLockDao(): AppToLockBaseDao = _appToLockDAO.value

  public override fun appLockTimeDao(): AppLockTimeDao = _appLockTimeDAO.value

  public override fun appLimitTimeDao(): AppLimitTimeDao = _appLimitTimeDAO.value

  public override fun appOpenTimeCountDao(): AppOpenTimeCountDao = _appOpenTimeCountDAO.value

  public override fun appsInstalledDao(): AppsInstalledDao = _appInstalledDAO.value
}
