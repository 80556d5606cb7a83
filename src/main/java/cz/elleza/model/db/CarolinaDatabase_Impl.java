/*
 * Defines a SQLite schema of 17 tables and one view, and hands out one data-access object per
 * feature, all sharing this database instance. Room calls createOpenHelper, and its delegate
 * creates, drops, opens and validates the schema. The same 17 table names recur in several places:
 * table creation, the destructive drop, validation, the invalidation tracker and clearAllTables.
 * Adding, renaming or removing a table means updating every one of those lists, and the view's SQL
 * text must be identical in two places. Each DAO getter builds its implementation lazily, at most
 * once per database instance, using double-checked locking on the database object.
 */
package cz.elleza.model.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import cz.elleza.model.db.dao.RoomAlertDao;
import cz.elleza.model.db.dao.RoomAlertDao_Impl;
import cz.elleza.model.db.dao.RoomCarBodyDao;
import cz.elleza.model.db.dao.RoomCarBodyDao_Impl;
import cz.elleza.model.db.dao.RoomCarCostDao;
import cz.elleza.model.db.dao.RoomCarCostDao_Impl;
import cz.elleza.model.db.dao.RoomCarDao;
import cz.elleza.model.db.dao.RoomCarDao_Impl;
import cz.elleza.model.db.dao.RoomCarFuelDao;
import cz.elleza.model.db.dao.RoomCarFuelDao_Impl;
import cz.elleza.model.db.dao.RoomCarImageDao;
import cz.elleza.model.db.dao.RoomCarImageDao_Impl;
import cz.elleza.model.db.dao.RoomCarKindDao;
import cz.elleza.model.db.dao.RoomCarKindDao_Impl;
import cz.elleza.model.db.dao.RoomCarManufacturerDao;
import cz.elleza.model.db.dao.RoomCarManufacturerDao_Impl;
import cz.elleza.model.db.dao.RoomCarModelDao;
import cz.elleza.model.db.dao.RoomCarModelDao_Impl;
import cz.elleza.model.db.dao.RoomCarStateDao;
import cz.elleza.model.db.dao.RoomCarStateDao_Impl;
import cz.elleza.model.db.dao.RoomCarTechDetailDao;
import cz.elleza.model.db.dao.RoomCarTechDetailDao_Impl;
import cz.elleza.model.db.dao.RoomCostCategoryDao;
import cz.elleza.model.db.dao.RoomCostCategoryDao_Impl;
import cz.elleza.model.db.dao.RoomCostTypeDao;
import cz.elleza.model.db.dao.RoomCostTypeDao_Impl;
import cz.elleza.model.db.dao.RoomInsuranceCompanyDao;
import cz.elleza.model.db.dao.RoomInsuranceCompanyDao_Impl;
import cz.elleza.model.db.dao.RoomTechSupportDao;
import cz.elleza.model.db.dao.RoomTechSupportDao_Impl;
import cz.elleza.model.db.dao.RoomTodoArchiveDao;
import cz.elleza.model.db.dao.RoomTodoArchiveDao_Impl;
import cz.elleza.model.db.dao.RoomValuationHistoryDao;
import cz.elleza.model.db.dao.RoomValuationHistoryDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database that Room instantiates in place of the abstract CarolinaDatabase. Unchecked
 * and deprecation warnings are suppressed because it overrides older RoomDatabase hooks and works
 * with raw callback lists. Every DAO implementation receives this instance in its constructor, so
 * all DAOs share one open helper, one transaction state and one invalidation tracker.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CarolinaDatabase_Impl extends CarolinaDatabase {
  // Cached DAO, null until alertDao() is first called. It is volatile so the unlocked read in the
  // getter sees either null or a fully constructed object. The other sixteen DAO fields below
  // follow the same rule, each written only inside synchronized(this).
  private volatile RoomAlertDao _roomAlertDao;

  private volatile RoomCarBodyDao _roomCarBodyDao;

  private volatile RoomCarCostDao _roomCarCostDao;

  // Backing field for carDao(); as with the others, it is assigned once and never cleared, so the
  // same instance lives as long as this database object.
  private volatile RoomCarDao _roomCarDao;

  private volatile RoomCarFuelDao _roomCarFuelDao;

  private volatile RoomCarImageDao _roomCarImageDao;

  private volatile RoomCarKindDao _roomCarKindDao;

  private volatile RoomCarManufacturerDao _roomCarManufacturerDao;

  private volatile RoomCarModelDao _roomCarModelDao;

  private volatile RoomCarStateDao _roomCarStateDao;

  private volatile RoomCarTechDetailDao _roomCarTechDetailDao;

  private volatile RoomCostCategoryDao _roomCostCategoryDao;

  private volatile RoomCostTypeDao _roomCostTypeDao;

  private volatile RoomInsuranceCompanyDao _roomInsuranceCompanyDao;

  private volatile RoomTechSupportDao _roomTechSupportDao;

  private volatile RoomTodoArchiveDao _roomTodoArchiveDao;

  // Last of the seventeen DAO caches; there is one field per DAO getter, and the getter's name is
  // the only link between them.
  private volatile RoomValuationHistoryDao _roomValuationHistoryDao;

  // Builds the low-level helper that opens the SQLite file and routes lifecycle events into the
  // RoomOpenHelper delegate defined inline. The result is created fresh on each call, so Room
  // calls this once while initialising the database, not per query.
  @NonNull
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
    // Version 5 is the schema version the on-disk file is compared against to decide between
    // create, migrate and open. The first hash passed after the delegate is the identity hash,
    // which must equal the value inserted into room_master_table by createAllTables. The second is
    // a legacy hash accepted for older files.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      // Runs against an empty database, either on first creation or right after dropAllTables
      // during a destructive migration. Tables use IF NOT EXISTS, but the view does not, so the
      // view must be absent when this runs; dropAllTables guarantees that by dropping it.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // alerts keys on alertId with no autoincrement; ids come from the caller. carId is
        // nullable here, so an alert may exist without a car.
        db.execSQL("CREATE TABLE IF NOT EXISTS `alerts` (`alertId` INTEGER NOT NULL, `alertUserId` INTEGER NOT NULL, `carId` INTEGER, `alertType` TEXT NOT NULL, `alertName` TEXT, `nextDateActivation` INTEGER, `nextDateActivation2` INTEGER, `period` TEXT, `enabled` INTEGER, PRIMARY KEY(`alertId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `cost_categories` (`id` TEXT NOT NULL, `categoryName` TEXT NOT NULL, `typeId` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `cost_types` (`id` TEXT NOT NULL, `typeName` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `insurance_company` (`id` INTEGER NOT NULL, `name` TEXT, `helpcall` TEXT, `assistance` TEXT, `infolink` TEXT, `email` TEXT, `web` TEXT, `logo` TEXT, PRIMARY KEY(`id`))");
        // tech_support has a composite primary key (manufacturerId, kindId). The order matches the
        // key positions 1 and 2 declared in validation, and changing one without the other fails
        // schema validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tech_support` (`manufacturerId` INTEGER NOT NULL, `kindId` INTEGER NOT NULL, `modelName` TEXT, `supplier` TEXT, `address` TEXT, `street` TEXT, `city` TEXT, `zip` TEXT, `mail` TEXT, `web` TEXT, `phone1` TEXT, `phone2` TEXT, `fax` TEXT, `workHours` TEXT, `contact` TEXT, `manufacturer` TEXT, `country` TEXT, PRIMARY KEY(`manufacturerId`, `kindId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `todo_archive` (`id` INTEGER NOT NULL, `alertId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `done` INTEGER NOT NULL, `endAt` INTEGER, `updatedAt` INTEGER, `beforeKm` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `valuation_history` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `carName` TEXT NOT NULL, `vin` TEXT, `tachoKm` INTEGER, `ivaId` TEXT, `valTransactionId` INTEGER NOT NULL, `advTransactionId` INTEGER NOT NULL, `dateSaved` INTEGER NOT NULL, `dateRegistration` INTEGER NOT NULL, `imageUrl` TEXT, PRIMARY KEY(`id`))");
        // cost_stats is keyed per car and cost type. Inserting a second row for the same carId and
        // costType breaks the primary key unless the DAO uses replace semantics.
        db.execSQL("CREATE TABLE IF NOT EXISTS `cost_stats` (`carId` INTEGER NOT NULL, `costType` TEXT NOT NULL, `currency` TEXT NOT NULL, `balanceIncome` REAL, `balanceExpense` REAL, `averagePerDay` REAL, `averagePerMonth` REAL, `averagePerYear` REAL, `consumptionFuel` REAL, `consumptionMoney` REAL, PRIMARY KEY(`carId`, `costType`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `car_body_styles` (`id` TEXT NOT NULL, `carBodyStyle` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // cars holds 23 columns; only id and userId are NOT NULL. Foreign ids such as
        // carManufacturerId and carModelId are TEXT, matching the TEXT ids of the lookup tables
        // rather than integers.
        db.execSQL("CREATE TABLE IF NOT EXISTS `cars` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `vehicleRegistrationPlate` TEXT, `name` TEXT, `equipments` TEXT, `tacho` INTEGER, `tachoUpdatedAt` INTEGER, `registrationPlate` TEXT, `manufacturedAt` INTEGER, `registeredAt` INTEGER, `carManufacturerId` TEXT, `carModelId` TEXT, `carKindId` TEXT, `active` INTEGER, `carType` TEXT, `vinAttributes` TEXT, `insurance` TEXT, `ivaId` TEXT, `price` REAL, `hasHomeService` INTEGER, `valuationState` TEXT, `tankSize` REAL, `calculateConsumption` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `car_fuels` (`id` TEXT NOT NULL, `fuel` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `car_images` (`id` INTEGER NOT NULL, `carId` INTEGER NOT NULL, `path` TEXT NOT NULL, `profile` INTEGER, `imgOrder` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `car_kinds` (`id` TEXT NOT NULL, `carKind` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `car_manufacturers` (`id` TEXT NOT NULL, `carManufacturer` TEXT NOT NULL, `carKind` TEXT NOT NULL, `overlayImage` TEXT, `carManufacturerIcon` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `car_models` (`id` TEXT NOT NULL, `carModel` TEXT NOT NULL, `carManufacturer` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `car_states` (`id` INTEGER NOT NULL, `carId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `relationType` TEXT, `startedAt` INTEGER, `price` INTEGER, `active` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `car_tech_details` (`carId` INTEGER NOT NULL, `vin` TEXT, `engineDisplacement` INTEGER, `fuel` TEXT, `carBodyStyle` TEXT, `power` INTEGER, `color` TEXT, `seats` INTEGER, `doors` INTEGER, `propulsion` TEXT, `transmission` TEXT, PRIMARY KEY(`carId`))");
        // view_carlist joins each car with its images and groups by car id, so it returns one row
        // per car that passes the HAVING filter. A car with no images still appears: the LEFT JOIN
        // yields a NULL profile, which satisfies profile IS NULL, and ifnull turns the missing
        // path into an empty string for primaryImage. This exact SQL text is compared during
        // validation, so any edit must be copied verbatim into the ViewInfo below.
        db.execSQL("CREATE VIEW `view_carlist` AS SELECT cars.id, cars.vehicleRegistrationPlate, cars.userId, cars.name, cars.tacho, cars.manufacturedAt, ifnull(car_images.path, '') as primaryImage, cars.tachoUpdatedAt, cars.tankSize FROM cars LEFT JOIN car_images ON car_images.carId = cars.id GROUP BY cars.id HAVING car_images.profile IS NULL OR car_images.profile = MAX(car_images.profile) ORDER BY cars.id");
        // Bookkeeping table Room reads on every open to check that the file matches this schema;
        // it is not part of the entity set and is never dropped or cleared here.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash; INSERT OR REPLACE keeps a single row even if creation
        // runs again after a destructive drop. The value must stay identical to the identity hash
        // given to RoomOpenHelper, otherwise the next open reports a schema mismatch.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a3e004e37562edc8d7fd55144b4e436e')");
      }

      // Used for destructive migration: removes every entity table and the view, then notifies
      // listeners. It does not recreate anything itself; the caller follows with createAllTables.
      // The order does not matter because no foreign keys are declared between tables.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `alerts`");
        db.execSQL("DROP TABLE IF EXISTS `cost_categories`");
        db.execSQL("DROP TABLE IF EXISTS `cost_types`");
        db.execSQL("DROP TABLE IF EXISTS `insurance_company`");
        db.execSQL("DROP TABLE IF EXISTS `tech_support`");
        db.execSQL("DROP TABLE IF EXISTS `todo_archive`");
        db.execSQL("DROP TABLE IF EXISTS `valuation_history`");
        db.execSQL("DROP TABLE IF EXISTS `cost_stats`");
        db.execSQL("DROP TABLE IF EXISTS `car_body_styles`");
        db.execSQL("DROP TABLE IF EXISTS `cars`");
        db.execSQL("DROP TABLE IF EXISTS `car_fuels`");
        db.execSQL("DROP TABLE IF EXISTS `car_images`");
        db.execSQL("DROP TABLE IF EXISTS `car_kinds`");
        db.execSQL("DROP TABLE IF EXISTS `car_manufacturers`");
        db.execSQL("DROP TABLE IF EXISTS `car_models`");
        db.execSQL("DROP TABLE IF EXISTS `car_states`");
        db.execSQL("DROP TABLE IF EXISTS `car_tech_details`");
        // The view is dropped too, because createAllTables recreates it without IF NOT EXISTS and
        // would fail on a leftover view.
        db.execSQL("DROP VIEW IF EXISTS `view_carlist`");
        // mCallbacks is read once into a local, so the null check and the loop use the same list.
        // When no callbacks were registered it is null, and nothing is notified.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // onDestructiveMigration fires after all drops have run but before createAllTables, so
            // listeners see a database without these tables.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Called after createAllTables on a brand-new file, so registered callbacks can seed data
      // into tables that already exist. It does not run on later opens.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every successful open, after creation, migration or validation. The order matters:
      // mDatabase and the invalidation tracker are set up before user callbacks, so a callback
      // that queries through Room finds the connection already in place.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // RoomDatabase keeps this reference for its own open-state checks and transaction calls;
        // it is replaced on each open.
        mDatabase = db;
        // Attaches the tracker built by createInvalidationTracker to this connection, so writes to
        // the tracked tables can notify observers from here on.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Invoked before migrations run; removing the helper triggers lets migrations alter tables
      // freely. This schema registers no FTS shadow tables, as the empty shadow map in
      // createInvalidationTracker shows.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Compares the live schema with the expected one, table by table and then the view. It
      // returns at the first difference, so later tables are not checked in that run. A false
      // result makes Room refuse to open the database, and the message names the table and entity
      // class and prints the expected and found descriptions.
      @NonNull
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The capacity argument only pre-sizes the map; what counts is the set of columns put into
        // it, which must equal the columns of the CREATE TABLE statement for alerts.
        final HashMap<String, TableInfo.Column> _columnsAlerts = new HashMap<String, TableInfo.Column>(9);
        // Column arguments are name, SQL type affinity, NOT NULL flag, primary-key position,
        // default value and origin. Position 0 means not part of the key, and 1 marks the first
        // key column, so alertId is the single-column key.
        _columnsAlerts.put("alertId", new TableInfo.Column("alertId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlerts.put("alertUserId", new TableInfo.Column("alertUserId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlerts.put("carId", new TableInfo.Column("carId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlerts.put("alertType", new TableInfo.Column("alertType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlerts.put("alertName", new TableInfo.Column("alertName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlerts.put("nextDateActivation", new TableInfo.Column("nextDateActivation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlerts.put("nextDateActivation2", new TableInfo.Column("nextDateActivation2", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlerts.put("period", new TableInfo.Column("period", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlerts.put("enabled", new TableInfo.Column("enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are declared for alerts. An index or foreign key added to the
        // table on disk would make the comparison fail, because the found set would no longer be
        // empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlerts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlerts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlerts = new TableInfo("alerts", _columnsAlerts, _foreignKeysAlerts, _indicesAlerts);
        final TableInfo _existingAlerts = TableInfo.read(db, "alerts");
        // Equality covers the table name, the column map (type, nullability, key position) and the
        // foreign-key and index sets. A column whose type or nullability differs from its entity
        // field triggers this branch.
        if (!_infoAlerts.equals(_existingAlerts)) {
          return new RoomOpenHelper.ValidationResult(false, "alerts(cz.elleza.model.db.entities.DbAlert).\n"
                  + " Expected:\n" + _infoAlerts + "\n"
                  + " Found:\n" + _existingAlerts);
        }
        // cost_categories stores typeId as a TEXT NOT NULL column, and no foreign key to
        // cost_types is declared, so the link between the two tables is not enforced by SQLite.
        final HashMap<String, TableInfo.Column> _columnsCostCategories = new HashMap<String, TableInfo.Column>(3);
        _columnsCostCategories.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCostCategories.put("categoryName", new TableInfo.Column("categoryName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCostCategories.put("typeId", new TableInfo.Column("typeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCostCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCostCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCostCategories = new TableInfo("cost_categories", _columnsCostCategories, _foreignKeysCostCategories, _indicesCostCategories);
        final TableInfo _existingCostCategories = TableInfo.read(db, "cost_categories");
        if (!_infoCostCategories.equals(_existingCostCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "cost_categories(cz.elleza.model.db.entities.DbCostCategory).\n"
                  + " Expected:\n" + _infoCostCategories + "\n"
                  + " Found:\n" + _existingCostCategories);
        }
        // cost_types has only id and typeName; both must be non-null, so an insert with a null
        // name fails the constraint rather than storing an empty row.
        final HashMap<String, TableInfo.Column> _columnsCostTypes = new HashMap<String, TableInfo.Column>(2);
        _columnsCostTypes.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCostTypes.put("typeName", new TableInfo.Column("typeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCostTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCostTypes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCostTypes = new TableInfo("cost_types", _columnsCostTypes, _foreignKeysCostTypes, _indicesCostTypes);
        final TableInfo _existingCostTypes = TableInfo.read(db, "cost_types");
        if (!_infoCostTypes.equals(_existingCostTypes)) {
          return new RoomOpenHelper.ValidationResult(false, "cost_types(cz.elleza.model.db.entities.DbCostType).\n"
                  + " Expected:\n" + _infoCostTypes + "\n"
                  + " Found:\n" + _existingCostTypes);
        }
        // Apart from the integer id, every insurance_company column is nullable, so partial
        // records from the source data are accepted.
        final HashMap<String, TableInfo.Column> _columnsInsuranceCompany = new HashMap<String, TableInfo.Column>(8);
        _columnsInsuranceCompany.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsuranceCompany.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsuranceCompany.put("helpcall", new TableInfo.Column("helpcall", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsuranceCompany.put("assistance", new TableInfo.Column("assistance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsuranceCompany.put("infolink", new TableInfo.Column("infolink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsuranceCompany.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsuranceCompany.put("web", new TableInfo.Column("web", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsuranceCompany.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInsuranceCompany = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInsuranceCompany = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInsuranceCompany = new TableInfo("insurance_company", _columnsInsuranceCompany, _foreignKeysInsuranceCompany, _indicesInsuranceCompany);
        final TableInfo _existingInsuranceCompany = TableInfo.read(db, "insurance_company");
        if (!_infoInsuranceCompany.equals(_existingInsuranceCompany)) {
          return new RoomOpenHelper.ValidationResult(false, "insurance_company(cz.elleza.model.db.entities.DbInsuranceCompany).\n"
                  + " Expected:\n" + _infoInsuranceCompany + "\n"
                  + " Found:\n" + _existingInsuranceCompany);
        }
        // The key positions 1 and 2 mirror PRIMARY KEY(`manufacturerId`, `kindId`); swapping them
        // here or in the CREATE statement changes the stored key order, and validation then fails.
        final HashMap<String, TableInfo.Column> _columnsTechSupport = new HashMap<String, TableInfo.Column>(17);
        _columnsTechSupport.put("manufacturerId", new TableInfo.Column("manufacturerId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTechSupport.put("kindId", new TableInfo.Column("kindId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTechSupport.put("modelName", new TableInfo.Column("modelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTechSupport.put("supplier", new TableInfo.Column("supplier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTechSupport.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTechSupport.put("street", new TableInfo.Column("street", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTechSupport.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTechSupport.put("zip", new TableInfo.Column("zip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTechSupport.put("mail", new TableInfo.Column("mail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTechSupport.put("web", new TableInfo.Column("web", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTechSupport.put("phone1", new TableInfo.Column("phone1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTechSupport.put("phone2", new TableInfo.Column("phone2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTechSupport.put("fax", new TableInfo.Column("fax", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTechSupport.put("workHours", new TableInfo.Column("workHours", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTechSupport.put("contact", new TableInfo.Column("contact", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTechSupport.put("manufacturer", new TableInfo.Column("manufacturer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTechSupport.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTechSupport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTechSupport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTechSupport = new TableInfo("tech_support", _columnsTechSupport, _foreignKeysTechSupport, _indicesTechSupport);
        final TableInfo _existingTechSupport = TableInfo.read(db, "tech_support");
        if (!_infoTechSupport.equals(_existingTechSupport)) {
          return new RoomOpenHelper.ValidationResult(false, "tech_support(cz.elleza.model.db.entities.DbTechSupport).\n"
                  + " Expected:\n" + _infoTechSupport + "\n"
                  + " Found:\n" + _existingTechSupport);
        }
        final HashMap<String, TableInfo.Column> _columnsTodoArchive = new HashMap<String, TableInfo.Column>(7);
        _columnsTodoArchive.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodoArchive.put("alertId", new TableInfo.Column("alertId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodoArchive.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodoArchive.put("done", new TableInfo.Column("done", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodoArchive.put("endAt", new TableInfo.Column("endAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodoArchive.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodoArchive.put("beforeKm", new TableInfo.Column("beforeKm", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTodoArchive = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTodoArchive = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTodoArchive = new TableInfo("todo_archive", _columnsTodoArchive, _foreignKeysTodoArchive, _indicesTodoArchive);
        final TableInfo _existingTodoArchive = TableInfo.read(db, "todo_archive");
        if (!_infoTodoArchive.equals(_existingTodoArchive)) {
          return new RoomOpenHelper.ValidationResult(false, "todo_archive(cz.elleza.model.db.entities.DbTodoArchive).\n"
                  + " Expected:\n" + _infoTodoArchive + "\n"
                  + " Found:\n" + _existingTodoArchive);
        }
        // valuation_history has four NOT NULL integer columns besides the key, so every row must
        // carry both transaction ids and both dates. vin, tachoKm, ivaId and imageUrl are
        // optional.
        final HashMap<String, TableInfo.Column> _columnsValuationHistory = new HashMap<String, TableInfo.Column>(11);
        _columnsValuationHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValuationHistory.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValuationHistory.put("carName", new TableInfo.Column("carName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValuationHistory.put("vin", new TableInfo.Column("vin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValuationHistory.put("tachoKm", new TableInfo.Column("tachoKm", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValuationHistory.put("ivaId", new TableInfo.Column("ivaId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValuationHistory.put("valTransactionId", new TableInfo.Column("valTransactionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValuationHistory.put("advTransactionId", new TableInfo.Column("advTransactionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValuationHistory.put("dateSaved", new TableInfo.Column("dateSaved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValuationHistory.put("dateRegistration", new TableInfo.Column("dateRegistration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValuationHistory.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysValuationHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesValuationHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoValuationHistory = new TableInfo("valuation_history", _columnsValuationHistory, _foreignKeysValuationHistory, _indicesValuationHistory);
        final TableInfo _existingValuationHistory = TableInfo.read(db, "valuation_history");
        if (!_infoValuationHistory.equals(_existingValuationHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "valuation_history(cz.elleza.model.db.entities.DbValuationHistory).\n"
                  + " Expected:\n" + _infoValuationHistory + "\n"
                  + " Found:\n" + _existingValuationHistory);
        }
        // cost_stats keys on carId then costType (positions 1 and 2); the averages and balances
        // are nullable REAL columns, so readers must expect null for statistics that were never
        // computed.
        final HashMap<String, TableInfo.Column> _columnsCostStats = new HashMap<String, TableInfo.Column>(10);
        _columnsCostStats.put("carId", new TableInfo.Column("carId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCostStats.put("costType", new TableInfo.Column("costType", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCostStats.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCostStats.put("balanceIncome", new TableInfo.Column("balanceIncome", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCostStats.put("balanceExpense", new TableInfo.Column("balanceExpense", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCostStats.put("averagePerDay", new TableInfo.Column("averagePerDay", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCostStats.put("averagePerMonth", new TableInfo.Column("averagePerMonth", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCostStats.put("averagePerYear", new TableInfo.Column("averagePerYear", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCostStats.put("consumptionFuel", new TableInfo.Column("consumptionFuel", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCostStats.put("consumptionMoney", new TableInfo.Column("consumptionMoney", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCostStats = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCostStats = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCostStats = new TableInfo("cost_stats", _columnsCostStats, _foreignKeysCostStats, _indicesCostStats);
        final TableInfo _existingCostStats = TableInfo.read(db, "cost_stats");
        if (!_infoCostStats.equals(_existingCostStats)) {
          return new RoomOpenHelper.ValidationResult(false, "cost_stats(cz.elleza.model.db.entities.DbCarCostStats).\n"
                  + " Expected:\n" + _infoCostStats + "\n"
                  + " Found:\n" + _existingCostStats);
        }
        // car_body_styles is a two-column lookup with a TEXT key; car_fuels and car_kinds further
        // down have the same shape.
        final HashMap<String, TableInfo.Column> _columnsCarBodyStyles = new HashMap<String, TableInfo.Column>(2);
        _columnsCarBodyStyles.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarBodyStyles.put("carBodyStyle", new TableInfo.Column("carBodyStyle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCarBodyStyles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCarBodyStyles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCarBodyStyles = new TableInfo("car_body_styles", _columnsCarBodyStyles, _foreignKeysCarBodyStyles, _indicesCarBodyStyles);
        final TableInfo _existingCarBodyStyles = TableInfo.read(db, "car_body_styles");
        if (!_infoCarBodyStyles.equals(_existingCarBodyStyles)) {
          return new RoomOpenHelper.ValidationResult(false, "car_body_styles(cz.elleza.model.db.entities.DbCarBodyStyle).\n"
                  + " Expected:\n" + _infoCarBodyStyles + "\n"
                  + " Found:\n" + _existingCarBodyStyles);
        }
        // All 23 cars columns must be listed; a column in the CREATE statement but missing here,
        // or the reverse, shows up as a mismatch. price and tankSize are REAL, and the flags
        // active, hasHomeService and calculateConsumption are nullable INTEGER.
        final HashMap<String, TableInfo.Column> _columnsCars = new HashMap<String, TableInfo.Column>(23);
        _columnsCars.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCars.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCars.put("vehicleRegistrationPlate", new TableInfo.Column("vehicleRegistrationPlate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCars.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCars.put("equipments", new TableInfo.Column("equipments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCars.put("tacho", new TableInfo.Column("tacho", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCars.put("tachoUpdatedAt", new TableInfo.Column("tachoUpdatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCars.put("registrationPlate", new TableInfo.Column("registrationPlate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCars.put("manufacturedAt", new TableInfo.Column("manufacturedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCars.put("registeredAt", new TableInfo.Column("registeredAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCars.put("carManufacturerId", new TableInfo.Column("carManufacturerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCars.put("carModelId", new TableInfo.Column("carModelId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCars.put("carKindId", new TableInfo.Column("carKindId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCars.put("active", new TableInfo.Column("active", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCars.put("carType", new TableInfo.Column("carType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCars.put("vinAttributes", new TableInfo.Column("vinAttributes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCars.put("insurance", new TableInfo.Column("insurance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCars.put("ivaId", new TableInfo.Column("ivaId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCars.put("price", new TableInfo.Column("price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCars.put("hasHomeService", new TableInfo.Column("hasHomeService", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCars.put("valuationState", new TableInfo.Column("valuationState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCars.put("tankSize", new TableInfo.Column("tankSize", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCars.put("calculateConsumption", new TableInfo.Column("calculateConsumption", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCars = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCars = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCars = new TableInfo("cars", _columnsCars, _foreignKeysCars, _indicesCars);
        final TableInfo _existingCars = TableInfo.read(db, "cars");
        if (!_infoCars.equals(_existingCars)) {
          return new RoomOpenHelper.ValidationResult(false, "cars(cz.elleza.model.db.entities.DbCar).\n"
                  + " Expected:\n" + _infoCars + "\n"
                  + " Found:\n" + _existingCars);
        }
        // car_fuels pairs a TEXT id with a required fuel name; car_tech_details stores a fuel as
        // text without a declared foreign key to this table.
        final HashMap<String, TableInfo.Column> _columnsCarFuels = new HashMap<String, TableInfo.Column>(2);
        _columnsCarFuels.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarFuels.put("fuel", new TableInfo.Column("fuel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCarFuels = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCarFuels = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCarFuels = new TableInfo("car_fuels", _columnsCarFuels, _foreignKeysCarFuels, _indicesCarFuels);
        final TableInfo _existingCarFuels = TableInfo.read(db, "car_fuels");
        if (!_infoCarFuels.equals(_existingCarFuels)) {
          return new RoomOpenHelper.ValidationResult(false, "car_fuels(cz.elleza.model.db.entities.DbCarFuel).\n"
                  + " Expected:\n" + _infoCarFuels + "\n"
                  + " Found:\n" + _existingCarFuels);
        }
        // car_images needs carId and path; profile and imgOrder may be null, and view_carlist
        // relies on profile when it picks rows.
        final HashMap<String, TableInfo.Column> _columnsCarImages = new HashMap<String, TableInfo.Column>(5);
        _columnsCarImages.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarImages.put("carId", new TableInfo.Column("carId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarImages.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarImages.put("profile", new TableInfo.Column("profile", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarImages.put("imgOrder", new TableInfo.Column("imgOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCarImages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCarImages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCarImages = new TableInfo("car_images", _columnsCarImages, _foreignKeysCarImages, _indicesCarImages);
        final TableInfo _existingCarImages = TableInfo.read(db, "car_images");
        if (!_infoCarImages.equals(_existingCarImages)) {
          return new RoomOpenHelper.ValidationResult(false, "car_images(cz.elleza.model.db.entities.DbCarImage).\n"
                  + " Expected:\n" + _infoCarImages + "\n"
                  + " Found:\n" + _existingCarImages);
        }
        // car_kinds is another TEXT-keyed lookup. car_manufacturers keeps its own non-null carKind
        // column without a foreign key here.
        final HashMap<String, TableInfo.Column> _columnsCarKinds = new HashMap<String, TableInfo.Column>(2);
        _columnsCarKinds.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarKinds.put("carKind", new TableInfo.Column("carKind", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCarKinds = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCarKinds = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCarKinds = new TableInfo("car_kinds", _columnsCarKinds, _foreignKeysCarKinds, _indicesCarKinds);
        final TableInfo _existingCarKinds = TableInfo.read(db, "car_kinds");
        if (!_infoCarKinds.equals(_existingCarKinds)) {
          return new RoomOpenHelper.ValidationResult(false, "car_kinds(cz.elleza.model.db.entities.DbCarKind).\n"
                  + " Expected:\n" + _infoCarKinds + "\n"
                  + " Found:\n" + _existingCarKinds);
        }
        // car_manufacturers requires both carManufacturer and carKind, while overlayImage and
        // carManufacturerIcon are optional.
        final HashMap<String, TableInfo.Column> _columnsCarManufacturers = new HashMap<String, TableInfo.Column>(5);
        _columnsCarManufacturers.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarManufacturers.put("carManufacturer", new TableInfo.Column("carManufacturer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarManufacturers.put("carKind", new TableInfo.Column("carKind", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarManufacturers.put("overlayImage", new TableInfo.Column("overlayImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarManufacturers.put("carManufacturerIcon", new TableInfo.Column("carManufacturerIcon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCarManufacturers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCarManufacturers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCarManufacturers = new TableInfo("car_manufacturers", _columnsCarManufacturers, _foreignKeysCarManufacturers, _indicesCarManufacturers);
        final TableInfo _existingCarManufacturers = TableInfo.read(db, "car_manufacturers");
        if (!_infoCarManufacturers.equals(_existingCarManufacturers)) {
          return new RoomOpenHelper.ValidationResult(false, "car_manufacturers(cz.elleza.model.db.entities.DbCarManufacturer).\n"
                  + " Expected:\n" + _infoCarManufacturers + "\n"
                  + " Found:\n" + _existingCarManufacturers);
        }
        // car_models allows a null carManufacturer, unlike most name columns, so models without a
        // manufacturer reference are valid rows.
        final HashMap<String, TableInfo.Column> _columnsCarModels = new HashMap<String, TableInfo.Column>(3);
        _columnsCarModels.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarModels.put("carModel", new TableInfo.Column("carModel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarModels.put("carManufacturer", new TableInfo.Column("carManufacturer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCarModels = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCarModels = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCarModels = new TableInfo("car_models", _columnsCarModels, _foreignKeysCarModels, _indicesCarModels);
        final TableInfo _existingCarModels = TableInfo.read(db, "car_models");
        if (!_infoCarModels.equals(_existingCarModels)) {
          return new RoomOpenHelper.ValidationResult(false, "car_models(cz.elleza.model.db.entities.DbCarModel).\n"
                  + " Expected:\n" + _infoCarModels + "\n"
                  + " Found:\n" + _existingCarModels);
        }
        // In car_states, active is NOT NULL, unlike the nullable active column in cars, and price
        // is INTEGER here but REAL in cars; each must match its own entity field type.
        final HashMap<String, TableInfo.Column> _columnsCarStates = new HashMap<String, TableInfo.Column>(7);
        _columnsCarStates.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarStates.put("carId", new TableInfo.Column("carId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarStates.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarStates.put("relationType", new TableInfo.Column("relationType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarStates.put("startedAt", new TableInfo.Column("startedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarStates.put("price", new TableInfo.Column("price", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarStates.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCarStates = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCarStates = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCarStates = new TableInfo("car_states", _columnsCarStates, _foreignKeysCarStates, _indicesCarStates);
        final TableInfo _existingCarStates = TableInfo.read(db, "car_states");
        if (!_infoCarStates.equals(_existingCarStates)) {
          return new RoomOpenHelper.ValidationResult(false, "car_states(cz.elleza.model.db.entities.DbCarState).\n"
                  + " Expected:\n" + _infoCarStates + "\n"
                  + " Found:\n" + _existingCarStates);
        }
        // car_tech_details uses carId as its only key, so it holds at most one row per car; every
        // descriptive column is nullable.
        final HashMap<String, TableInfo.Column> _columnsCarTechDetails = new HashMap<String, TableInfo.Column>(11);
        _columnsCarTechDetails.put("carId", new TableInfo.Column("carId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarTechDetails.put("vin", new TableInfo.Column("vin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarTechDetails.put("engineDisplacement", new TableInfo.Column("engineDisplacement", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarTechDetails.put("fuel", new TableInfo.Column("fuel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarTechDetails.put("carBodyStyle", new TableInfo.Column("carBodyStyle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarTechDetails.put("power", new TableInfo.Column("power", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarTechDetails.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarTechDetails.put("seats", new TableInfo.Column("seats", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarTechDetails.put("doors", new TableInfo.Column("doors", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarTechDetails.put("propulsion", new TableInfo.Column("propulsion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarTechDetails.put("transmission", new TableInfo.Column("transmission", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCarTechDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCarTechDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCarTechDetails = new TableInfo("car_tech_details", _columnsCarTechDetails, _foreignKeysCarTechDetails, _indicesCarTechDetails);
        final TableInfo _existingCarTechDetails = TableInfo.read(db, "car_tech_details");
        if (!_infoCarTechDetails.equals(_existingCarTechDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "car_tech_details(cz.elleza.model.db.entities.DbCarTechDetail).\n"
                  + " Expected:\n" + _infoCarTechDetails + "\n"
                  + " Found:\n" + _existingCarTechDetails);
        }
        // The expected SQL must equal the statement in createAllTables character for character,
        // since views are compared by name and stored SQL text, not by result columns.
        final ViewInfo _infoCarList = new ViewInfo("view_carlist", "CREATE VIEW `view_carlist` AS SELECT cars.id, cars.vehicleRegistrationPlate, cars.userId, cars.name, cars.tacho, cars.manufacturedAt, ifnull(car_images.path, '') as primaryImage, cars.tachoUpdatedAt, cars.tankSize FROM cars LEFT JOIN car_images ON car_images.carId = cars.id GROUP BY cars.id HAVING car_images.profile IS NULL OR car_images.profile = MAX(car_images.profile) ORDER BY cars.id");
        final ViewInfo _existingCarList = ViewInfo.read(db, "view_carlist");
        // A mismatch here usually means the view was created by an earlier schema with different
        // SQL. A destructive migration fixes it because dropAllTables removes the view.
        if (!_infoCarList.equals(_existingCarList)) {
          return new RoomOpenHelper.ValidationResult(false, "view_carlist(cz.elleza.model.db.entities.DbCarListView).\n"
                  + " Expected:\n" + _infoCarList + "\n"
                  + " Found:\n" + _existingCarList);
        }
        // Reached only when all 17 tables and the view match; Room then proceeds to onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a3e004e37562edc8d7fd55144b4e436e", "33a60f8022afe444f0752b3739536f6f");
    // The configuration carries the app context and file name from the Room builder, plus the
    // RoomOpenHelper callback above, which drives create, upgrade, downgrade and open. In the
    // framework helper, a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory comes from the Room configuration, so a custom SQLite implementation can be
    // plugged in without changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Tells the tracker which tables exist and how the view depends on them, so LiveData or Flow
  // queries are re-run when their data changes.
  @NonNull
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Empty because no table here has an FTS shadow table that would need to be mapped back to a
    // content table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Maps each view to the tables it reads. Without this entry, observers of view_carlist would
    // not be notified when cars or car_images change.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(1);
    // Must list every table in the view's FROM and JOIN clauses; if the view SQL gains another
    // table, add it here as well.
    final HashSet<String> _carListTables = new HashSet<String>(2);
    _carListTables.add("cars");
    _carListTables.add("car_images");
    _viewTables.put("view_carlist", _carListTables);
    // The same 17 tables as the schema; the view is not listed because it is covered by the view
    // map. A table missing from this list cannot trigger invalidation for its queries.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "alerts","cost_categories","cost_types","insurance_company","tech_support","todo_archive","valuation_history","cost_stats","car_body_styles","cars","car_fuels","car_images","car_kinds","car_manufacturers","car_models","car_states","car_tech_details");
  }

  // Deletes every row from all entity tables while keeping the schema and the room_master_table
  // row, so the next open still validates. The deletes run in one transaction, so a failure rolls
  // them all back.
  @Override
  public void clearAllTables() {
    // Room's main-thread check runs before any database work; a full wipe followed by VACUUM is a
    // long blocking operation.
    super.assertNotMainThread();
    // Opening the writable database here may trigger creation or migration if this is the first
    // access.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Uses RoomDatabase's transaction methods, not the connection's directly, so the
      // invalidation tracker sees the change and notifies observers once the transaction ends.
      super.beginTransaction();
      // The delete order is free because no foreign keys are declared; view_carlist empties on its
      // own once cars is empty.
      _db.execSQL("DELETE FROM `alerts`");
      _db.execSQL("DELETE FROM `cost_categories`");
      _db.execSQL("DELETE FROM `cost_types`");
      _db.execSQL("DELETE FROM `insurance_company`");
      _db.execSQL("DELETE FROM `tech_support`");
      _db.execSQL("DELETE FROM `todo_archive`");
      _db.execSQL("DELETE FROM `valuation_history`");
      _db.execSQL("DELETE FROM `cost_stats`");
      _db.execSQL("DELETE FROM `car_body_styles`");
      _db.execSQL("DELETE FROM `cars`");
      _db.execSQL("DELETE FROM `car_fuels`");
      _db.execSQL("DELETE FROM `car_images`");
      _db.execSQL("DELETE FROM `car_kinds`");
      _db.execSQL("DELETE FROM `car_manufacturers`");
      _db.execSQL("DELETE FROM `car_models`");
      _db.execSQL("DELETE FROM `car_states`");
      _db.execSQL("DELETE FROM `car_tech_details`");
      // Only reached if every DELETE succeeded; if any statement throws, endTransaction rolls the
      // whole wipe back.
      super.setTransactionSuccessful();
    } finally {
      // Runs even on failure, so the transaction is never left open on this thread.
      super.endTransaction();
      // A full checkpoint copies the write-ahead log back into the main file so the following
      // VACUUM can reclaim its pages. The cursor is closed at once because only the side effect
      // matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller had opened an outer transaction, the
      // nested one ended above but the connection is still inside it, so compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // For each DAO interface, reports the type converter classes its implementation needs, so Room
  // can match them against converters passed to the builder. Each list comes from the static
  // method of the matching _Impl class.
  @NonNull
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keys are the DAO interfaces and values come from the implementations; a DAO added to the
    // database also needs an entry here.
    _typeConvertersMap.put(RoomAlertDao.class, RoomAlertDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomCarBodyDao.class, RoomCarBodyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomCarCostDao.class, RoomCarCostDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomCarDao.class, RoomCarDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomCarFuelDao.class, RoomCarFuelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomCarImageDao.class, RoomCarImageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomCarKindDao.class, RoomCarKindDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomCarManufacturerDao.class, RoomCarManufacturerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomCarModelDao.class, RoomCarModelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomCarStateDao.class, RoomCarStateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomCarTechDetailDao.class, RoomCarTechDetailDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomCostCategoryDao.class, RoomCostCategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomCostTypeDao.class, RoomCostTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomInsuranceCompanyDao.class, RoomInsuranceCompanyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomTechSupportDao.class, RoomTechSupportDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomTodoArchiveDao.class, RoomTodoArchiveDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomValuationHistoryDao.class, RoomValuationHistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are declared, so this set is always empty.
  @NonNull
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list, so no automatic migrations exist; upgrades between versions rely on
  // migrations or fallback options supplied when the database is built.
  @NonNull
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Returns the one shared alert DAO, creating it on first use. The first null check avoids
  // locking on every call after initialisation; the second, inside the lock, stops two racing
  // threads from each building an instance.
  @Override
  public RoomAlertDao alertDao() {
    // Fast path: after the first successful call the field is never null again, so later calls
    // return without synchronising.
    if (_roomAlertDao != null) {
      return _roomAlertDao;
    } else {
      // Locks on the database object itself, the same monitor used by all sixteen other getters,
      // so concurrent first calls to different DAOs wait on each other briefly.
      synchronized(this) {
        // Re-check needed because another thread may have created the DAO between the unlocked
        // check and acquiring the lock.
        if(_roomAlertDao == null) {
          _roomAlertDao = new RoomAlertDao_Impl(this);
        }
        // Returned inside the lock so the caller gets the instance this thread created or found.
        return _roomAlertDao;
      }
    }
  }

  // Same lazy, locked pattern, backed by _roomCarBodyDao.
  @Override
  public RoomCarBodyDao carBodyDao() {
    if (_roomCarBodyDao != null) {
      return _roomCarBodyDao;
    } else {
      synchronized(this) {
        if(_roomCarBodyDao == null) {
          _roomCarBodyDao = new RoomCarBodyDao_Impl(this);
        }
        return _roomCarBodyDao;
      }
    }
  }

  // Lazily builds the cost DAO once and caches it in _roomCarCostDao.
  @Override
  public RoomCarCostDao carCostDao() {
    if (_roomCarCostDao != null) {
      return _roomCarCostDao;
    } else {
      synchronized(this) {
        if(_roomCarCostDao == null) {
          _roomCarCostDao = new RoomCarCostDao_Impl(this);
        }
        return _roomCarCostDao;
      }
    }
  }

  // Lazily builds the car DAO once; every caller shares the instance in _roomCarDao.
  @Override
  public RoomCarDao carDao() {
    if (_roomCarDao != null) {
      return _roomCarDao;
    } else {
      synchronized(this) {
        if(_roomCarDao == null) {
          _roomCarDao = new RoomCarDao_Impl(this);
        }
        return _roomCarDao;
      }
    }
  }

  // Lazily builds the fuel DAO once, cached in _roomCarFuelDao.
  @Override
  public RoomCarFuelDao carFuelDao() {
    if (_roomCarFuelDao != null) {
      return _roomCarFuelDao;
    } else {
      synchronized(this) {
        if(_roomCarFuelDao == null) {
          _roomCarFuelDao = new RoomCarFuelDao_Impl(this);
        }
        return _roomCarFuelDao;
      }
    }
  }

  // Lazily builds the image DAO once, cached in _roomCarImageDao.
  @Override
  public RoomCarImageDao carImageDao() {
    if (_roomCarImageDao != null) {
      return _roomCarImageDao;
    } else {
      synchronized(this) {
        if(_roomCarImageDao == null) {
          _roomCarImageDao = new RoomCarImageDao_Impl(this);
        }
        return _roomCarImageDao;
      }
    }
  }

  // Lazily builds the kind DAO once, cached in _roomCarKindDao.
  @Override
  public RoomCarKindDao carKindDao() {
    if (_roomCarKindDao != null) {
      return _roomCarKindDao;
    } else {
      synchronized(this) {
        if(_roomCarKindDao == null) {
          _roomCarKindDao = new RoomCarKindDao_Impl(this);
        }
        return _roomCarKindDao;
      }
    }
  }

  // Lazily builds the manufacturer DAO once, cached in _roomCarManufacturerDao.
  @Override
  public RoomCarManufacturerDao carManufacturerDao() {
    if (_roomCarManufacturerDao != null) {
      return _roomCarManufacturerDao;
    } else {
      synchronized(this) {
        if(_roomCarManufacturerDao == null) {
          _roomCarManufacturerDao = new RoomCarManufacturerDao_Impl(this);
        }
        return _roomCarManufacturerDao;
      }
    }
  }

  // Lazily builds the model DAO once, cached in _roomCarModelDao.
  @Override
  public RoomCarModelDao carModelDao() {
    if (_roomCarModelDao != null) {
      return _roomCarModelDao;
    } else {
      synchronized(this) {
        if(_roomCarModelDao == null) {
          _roomCarModelDao = new RoomCarModelDao_Impl(this);
        }
        return _roomCarModelDao;
      }
    }
  }

  // Lazily builds the car-state DAO once, cached in _roomCarStateDao.
  @Override
  public RoomCarStateDao carStateDao() {
    if (_roomCarStateDao != null) {
      return _roomCarStateDao;
    } else {
      synchronized(this) {
        if(_roomCarStateDao == null) {
          _roomCarStateDao = new RoomCarStateDao_Impl(this);
        }
        return _roomCarStateDao;
      }
    }
  }

  // Lazily builds the tech-detail DAO once, cached in _roomCarTechDetailDao.
  @Override
  public RoomCarTechDetailDao carTechDetailDao() {
    if (_roomCarTechDetailDao != null) {
      return _roomCarTechDetailDao;
    } else {
      synchronized(this) {
        if(_roomCarTechDetailDao == null) {
          _roomCarTechDetailDao = new RoomCarTechDetailDao_Impl(this);
        }
        return _roomCarTechDetailDao;
      }
    }
  }

  // Despite the method name, it returns the cost category DAO, stored in _roomCostCategoryDao,
  // using the same locked lazy creation.
  @Override
  public RoomCostCategoryDao costTypeCategoryDao() {
    if (_roomCostCategoryDao != null) {
      return _roomCostCategoryDao;
    } else {
      synchronized(this) {
        if(_roomCostCategoryDao == null) {
          _roomCostCategoryDao = new RoomCostCategoryDao_Impl(this);
        }
        return _roomCostCategoryDao;
      }
    }
  }

  // Lazily builds the cost type DAO once, cached in _roomCostTypeDao.
  @Override
  public RoomCostTypeDao costTypeDao() {
    if (_roomCostTypeDao != null) {
      return _roomCostTypeDao;
    } else {
      synchronized(this) {
        if(_roomCostTypeDao == null) {
          _roomCostTypeDao = new RoomCostTypeDao_Impl(this);
        }
        return _roomCostTypeDao;
      }
    }
  }

  // Lazily builds the insurance company DAO once, cached in _roomInsuranceCompanyDao.
  @Override
  public RoomInsuranceCompanyDao insuranceDao() {
    if (_roomInsuranceCompanyDao != null) {
      return _roomInsuranceCompanyDao;
    } else {
      synchronized(this) {
        if(_roomInsuranceCompanyDao == null) {
          _roomInsuranceCompanyDao = new RoomInsuranceCompanyDao_Impl(this);
        }
        return _roomInsuranceCompanyDao;
      }
    }
  }

  // Lazily builds the tech support DAO once, cached in _roomTechSupportDao.
  @Override
  public RoomTechSupportDao techSupportDao() {
    if (_roomTechSupportDao != null) {
      return _roomTechSupportDao;
    } else {
      synchronized(this) {
        if(_roomTechSupportDao == null) {
          _roomTechSupportDao = new RoomTechSupportDao_Impl(this);
        }
        return _roomTechSupportDao;
      }
    }
  }

  // Lazily builds the archive DAO once, cached in _roomTodoArchiveDao.
  @Override
  public RoomTodoArchiveDao todoArchiveDao() {
    if (_roomTodoArchiveDao != null) {
      return _roomTodoArchiveDao;
    } else {
      synchronized(this) {
        if(_roomTodoArchiveDao == null) {
          _roomTodoArchiveDao = new RoomTodoArchiveDao_Impl(this);
        }
        return _roomTodoArchiveDao;
      }
    }
  }

  // Lazily builds the valuation history DAO once, cached in _roomValuationHistoryDao; like the
  // others, it is never reset, even after clearAllTables.
  @Override
  public RoomValuationHistoryDao valuationHistoryDao() {
    if (_roomValuationHistoryDao != null) {
      return _roomValuationHistoryDao;
    } else {
      synchronized(this) {
        if(_roomValuationHistoryDao == null) {
          _roomValuationHistoryDao = new RoomValuationHistoryDao_Impl(this);
        }
        return _roomValuationHistoryDao;
      }
    }
  }
}
