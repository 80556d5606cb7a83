/*
 * Defines the Room schema migrations that move the local database from version 1 to version 5.
 * Each Migration object's migrate runs raw SQL against the SupportSQLiteDatabase it is given, and
 * Room chains them by their start and end version numbers, so each step assumes the exact schema
 * left by the one before it. The view_carlist view reads from cars and car_images. It is dropped
 * and recreated whenever the columns it selects change. The 4→5 step rebuilds every table through
 * a temporary copy so that the new column names and constraints can be declared.
 */
package cz.elleza.model.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Singleton holder with no mutable state; its only members are the four Migration instances.
 */
object Migrations {

    /**
     * 1→2 changes no tables and only redefines view_carlist. GROUP BY cars.id gives at most one
     * row per car. The LEFT JOIN keeps cars that have no images: for them every car_images column
     * is NULL, the HAVING test passes on "profile is null", and ifnull turns the missing path into
     * ''.
     */
    val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite has no CREATE OR REPLACE VIEW, so the old definition is dropped first; IF
            // EXISTS keeps this from failing when the view is absent.
            database.execSQL("DROP VIEW IF EXISTS view_carlist;")
            database.execSQL("""CREATE VIEW view_carlist AS
SELECT cars.id,
cars.vehicle_registration_plate,
cars.user_id,
cars.name,
cars.tacho,
cars.manufactured_at,
ifnull(car_images.path, '') as primary_image,
cars.tacho_updated_at
FROM cars
LEFT JOIN car_images ON (car_images.car_id = cars.id)
GROUP BY cars.id
HAVING car_images.profile is null or car_images.profile = MAX(car_images.profile)
ORDER BY cars.id;""")
        }
    }

    /**
     * 2→3 adds three new tables and a tank_size column on cars, then rebuilds view_carlist so it
     * exposes that column.
     */
    val MIGRATION_2_3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The composite key allows one stats row per car and cost type, so inserting the same
            // (car_id, cost_type_id) pair twice fails. All figures are nullable REAL columns.
            database.execSQL("""CREATE TABLE cost_stats (
    car_id INTEGER NOT NULL,
    cost_type_id TEXT NOT NULL,
    currency TEXT NOT NULL,
    balance_income REAL,
    balance_expense REAL,
    average_per_day REAL,
    average_per_month REAL,
    average_per_year REAL,
    consumption_fuel REAL,
    consumption_money REAL,
    PRIMARY KEY (car_id, cost_type_id)
);""")
            database.execSQL("""CREATE TABLE cost_categories (
    _id TEXT PRIMARY KEY NOT NULL,
    category_name TEXT NOT NULL,
    type_id TEXT NOT NULL 
);""")
            database.execSQL("""CREATE TABLE cost_types (
    _id TEXT PRIMARY KEY NOT NULL,
    type_name TEXT NOT NULL
);""")

            // The view's SELECT names its columns explicitly, so it has to be recreated to include
            // tank_size.
            database.execSQL("DROP VIEW IF EXISTS view_carlist;")
            // ADD COLUMN gives no default, so every existing car gets NULL for tank_size.
            database.execSQL("ALTER TABLE cars ADD COLUMN tank_size REAL;")
            database.execSQL("""CREATE VIEW view_carlist AS
SELECT cars.id,
cars.vehicle_registration_plate,
cars.user_id,
cars.name,
cars.tacho,
cars.manufactured_at,
ifnull(car_images.path, '') as primary_image,
cars.tacho_updated_at,
cars.tank_size
FROM cars
LEFT JOIN car_images ON (car_images.car_id = cars.id)
GROUP BY cars.id
HAVING car_images.profile is null or car_images.profile = MAX(car_images.profile)
ORDER BY cars.id;""")
        }
    }


    /**
     * 3→4 only creates cars_additional_data. Its id lines up with cars.id, which is the join key
     * the 4→5 step uses to merge it back into cars.
     */
    val MIGRATION_3_4 = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("""CREATE TABLE cars_additional_data (
    id INTEGER PRIMARY KEY NOT NULL,
    calculate_consumption INTEGER
);""")
        }
    }

    // Rebuilds each table with camelCase column names and merges cars_additional_data into cars
    val MIGRATION_4_5 = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Every table below follows the same four steps: create name_tmp with the version-5
            // layout, copy the rows while mapping old to new column names, drop the old table, and
            // rename the copy. The CREATE statements must match the schema Room expects for
            // version 5, because Room checks the schema after migrating and refuses to open a
            // database that differs.
            database.execSQL("""CREATE TABLE IF NOT EXISTS `alerts_tmp` (`alertId` INTEGER NOT NULL, `alertUserId` INTEGER NOT NULL, `carId` INTEGER, `alertType` TEXT NOT NULL, `alertName` TEXT, `nextDateActivation` INTEGER, `nextDateActivation2` INTEGER, `period` TEXT, `enabled` INTEGER, PRIMARY KEY(`alertId`))""")
            // Columns are matched by position, so the SELECT list must keep the same order as the
            // INSERT list (for example next_date_activation_2 → nextDateActivation2). A row with
            // NULL in a column that is now NOT NULL, such as user_id, makes this INSERT fail and
            // stops the migration.
            database.execSQL("""INSERT INTO alerts_tmp (alertId, alertUserId, carId, alertType, alertName, nextDateActivation, nextDateActivation2, period, enabled) SELECT id, user_id, car_id, alert_type, name, next_date_activation, next_date_activation_2, period, enabled FROM alerts""")
            // The old table is dropped before the rename because the name alerts must be free
            // before alerts_tmp can take it.
            database.execSQL("""DROP TABLE alerts""")
            database.execSQL("""ALTER TABLE alerts_tmp RENAME TO alerts""")

            database.execSQL("""CREATE TABLE IF NOT EXISTS `cost_categories_tmp` (`id` TEXT NOT NULL, `categoryName` TEXT NOT NULL, `typeId` TEXT NOT NULL, PRIMARY KEY(`id`))""")
            // The old `_id` key becomes id. The backticks around `_id` only quote the identifier.
            database.execSQL("""INSERT INTO cost_categories_tmp (id, categoryName, typeId) SELECT `_id`, category_name, type_id FROM cost_categories""")
            database.execSQL("""DROP TABLE cost_categories""")
            database.execSQL("""ALTER TABLE cost_categories_tmp RENAME TO cost_categories""")
            database.execSQL("""CREATE TABLE IF NOT EXISTS `cost_types_tmp` (`id` TEXT NOT NULL, `typeName` TEXT NOT NULL, PRIMARY KEY(`id`))""")
            database.execSQL("""INSERT INTO cost_types_tmp (id, typeName) SELECT `_id`, type_name FROM cost_types""")
            database.execSQL("""DROP TABLE cost_types""")
            database.execSQL("""ALTER TABLE cost_types_tmp RENAME TO cost_types""")

            database.execSQL("""CREATE TABLE IF NOT EXISTS `insurance_company_tmp` (`id` INTEGER NOT NULL, `name` TEXT, `helpcall` TEXT, `assistance` TEXT, `infolink` TEXT, `email` TEXT, `web` TEXT, `logo` TEXT, PRIMARY KEY(`id`))""")
            database.execSQL("""INSERT INTO insurance_company_tmp (id, name, helpcall, assistance, infolink, email, web, logo) SELECT id, name, helpcall, assistance, infolink, email, web, logo FROM insurance_company""")
            database.execSQL("""DROP TABLE insurance_company""")
            database.execSQL("""ALTER TABLE insurance_company_tmp RENAME TO insurance_company""")

            database.execSQL("""CREATE TABLE IF NOT EXISTS `tech_support_tmp` (`manufacturerId` INTEGER NOT NULL, `kindId` INTEGER NOT NULL, `modelName` TEXT, `supplier` TEXT, `address` TEXT, `street` TEXT, `city` TEXT, `zip` TEXT, `mail` TEXT, `web` TEXT, `phone1` TEXT, `phone2` TEXT, `fax` TEXT, `workHours` TEXT, `contact` TEXT, `manufacturer` TEXT, `country` TEXT, PRIMARY KEY(`manufacturerId`, `kindId`))""")
            // The source column kind_Id resolves whatever its declared case, because SQLite
            // compares column names case-insensitively.
            database.execSQL("""INSERT INTO tech_support_tmp (manufacturerId, kindId, modelName, supplier, address, street, city, zip, mail, web, phone1, phone2, fax, workHours, contact, manufacturer, country) SELECT manufacturer_id, kind_Id, model_name, supplier, address, street, city, zip, mail, web, phone1, phone2, fax, work_hours, contact, manufacturer, country FROM tech_support""")
            database.execSQL("""DROP TABLE tech_support""")
            database.execSQL("""ALTER TABLE tech_support_tmp RENAME TO tech_support""")

            database.execSQL("""CREATE TABLE IF NOT EXISTS `todo_archive_tmp` (`id` INTEGER NOT NULL, `alertId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `done` INTEGER NOT NULL, `endAt` INTEGER, `updatedAt` INTEGER, `beforeKm` INTEGER, PRIMARY KEY(`id`))""")
            // endAt, updatedAt and beforeKm already had their final names and are copied
            // unchanged; only the snake_case columns are renamed.
            database.execSQL("""INSERT INTO todo_archive_tmp (id, alertId, userId, done, endAt, updatedAt, beforeKm) SELECT id, alert_id, user_id, done, endAt, updatedAt, beforeKm FROM todo_archive""")
            database.execSQL("""DROP TABLE todo_archive""")
            database.execSQL("""ALTER TABLE todo_archive_tmp RENAME TO todo_archive""")

            database.execSQL("""CREATE TABLE IF NOT EXISTS `valuation_history_tmp` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `carName` TEXT NOT NULL, `vin` TEXT, `tachoKm` INTEGER, `ivaId` TEXT, `valTransactionId` INTEGER NOT NULL, `advTransactionId` INTEGER NOT NULL, `dateSaved` INTEGER NOT NULL, `dateRegistration` INTEGER NOT NULL, `imageUrl` TEXT, PRIMARY KEY(`id`))""")
            // Seven target columns are NOT NULL, including carName and both transaction ids, so
            // every old row needs values in them for the copy to succeed.
            database.execSQL("""INSERT INTO valuation_history_tmp (id, userId, carName, vin, tachoKm, ivaId, valTransactionId, advTransactionId, dateSaved, dateRegistration, imageUrl) SELECT _id, user_id, car_name, vin, tacho_km, iva_id, val_transaction_id, adv_transaction_id, date_saved, date_registration, image_url FROM valuation_history""")
            database.execSQL("""DROP TABLE valuation_history""")
            database.execSQL("""ALTER TABLE valuation_history_tmp RENAME TO valuation_history""")

            database.execSQL("""CREATE TABLE IF NOT EXISTS `cost_stats_tmp` (`carId` INTEGER NOT NULL, `costType` TEXT NOT NULL, `currency` TEXT NOT NULL, `balanceIncome` REAL, `balanceExpense` REAL, `averagePerDay` REAL, `averagePerMonth` REAL, `averagePerYear` REAL, `consumptionFuel` REAL, `consumptionMoney` REAL, PRIMARY KEY(`carId`, `costType`))""")
            // cost_type_id becomes costType. Together with carId it keeps the composite key that
            // 2→3 created, so key uniqueness carries over unchanged.
            database.execSQL("""INSERT INTO cost_stats_tmp (carId, costType, currency, balanceIncome, balanceExpense, averagePerDay, averagePerMonth, averagePerYear, consumptionFuel, consumptionMoney) SELECT car_id, cost_type_id, currency, balance_income, balance_expense, average_per_day, average_per_month, average_per_year, consumption_fuel, consumption_money FROM cost_stats""")
            database.execSQL("""DROP TABLE cost_stats""")
            database.execSQL("""ALTER TABLE cost_stats_tmp RENAME TO cost_stats""")

            // This and the lookup tables after it (fuels, kinds, manufacturers, models) have text
            // ids, renamed from `_id` to id.
            database.execSQL("""CREATE TABLE IF NOT EXISTS `car_body_styles_tmp` (`id` TEXT NOT NULL, `carBodyStyle` TEXT NOT NULL, PRIMARY KEY(`id`))""")
            database.execSQL("""INSERT INTO car_body_styles_tmp (id, carBodyStyle) SELECT `_id`, car_body_style FROM car_body_styles""")
            database.execSQL("""DROP TABLE car_body_styles""")
            database.execSQL("""ALTER TABLE car_body_styles_tmp RENAME TO car_body_styles""")

            database.execSQL("""CREATE TABLE IF NOT EXISTS `cars_tmp` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `vehicleRegistrationPlate` TEXT, `name` TEXT, `equipments` TEXT, `tacho` INTEGER, `tachoUpdatedAt` INTEGER, `registrationPlate` TEXT, `manufacturedAt` INTEGER, `registeredAt` INTEGER, `carManufacturerId` TEXT, `carModelId` TEXT, `carKindId` TEXT, `active` INTEGER, `carType` TEXT, `vinAttributes` TEXT, `insurance` TEXT, `ivaId` TEXT, `price` REAL, `hasHomeService` INTEGER, `valuationState` TEXT, `tankSize` REAL, `calculateConsumption` INTEGER, PRIMARY KEY(`id`))""")
            // The LEFT JOIN keeps every car even when it has no cars_additional_data row. For
            // example, if car 7 has no row there, calculateConsumption is copied as NULL. Because
            // cars_additional_data.id is its primary key, at most one row matches each car, so no
            // car is duplicated.
            database.execSQL("""INSERT INTO cars_tmp (id, userId, vehicleRegistrationPlate, name, equipments, tacho, tachoUpdatedAt, registrationPlate, manufacturedAt, registeredAt, carManufacturerId, carModelId, carKindId, active, carType, vinAttributes, insurance, ivaId, price, hasHomeService, valuationState, tankSize, calculateConsumption) SELECT cars.id, cars.user_id, cars.vehicle_registration_plate, cars.name, cars.equipments, cars.tacho, cars.tacho_updated_at, cars.registration_plate, cars.manufactured_at, cars.registered_at, cars.car_manufacturer_id, cars.car_model_id, cars.car_kind_id, cars.active, cars.car_type, cars.vin_attributes, cars.insurance, cars.iva_id, cars.price, cars.has_home_service, cars.valuation_state, cars.tank_size, cars_additional_data.calculate_consumption FROM cars LEFT JOIN cars_additional_data ON cars.id = cars_additional_data.id""")
            database.execSQL("""DROP TABLE cars""")
            // This drop must come after the INSERT above, which still reads calculate_consumption
            // from this table. From here on, that value lives only in cars.calculateConsumption.
            database.execSQL("""DROP TABLE cars_additional_data""")
            database.execSQL("""ALTER TABLE cars_tmp RENAME TO cars""")

            database.execSQL("""CREATE TABLE IF NOT EXISTS `car_fuels_tmp` (`id` TEXT NOT NULL, `fuel` TEXT NOT NULL, PRIMARY KEY(`id`))""")
            database.execSQL("""INSERT INTO car_fuels_tmp (id, fuel) SELECT _id, fuel FROM car_fuels""")
            database.execSQL("""DROP TABLE car_fuels""")
            database.execSQL("""ALTER TABLE car_fuels_tmp RENAME TO car_fuels""")

            database.execSQL("""CREATE TABLE IF NOT EXISTS `car_images_tmp` (`id` INTEGER NOT NULL, `carId` INTEGER NOT NULL, `path` TEXT NOT NULL, `profile` INTEGER, `imgOrder` INTEGER, PRIMARY KEY(`id`))""")
            // car_id becomes carId, the column the rebuilt view at the end joins on.
            database.execSQL("""INSERT INTO car_images_tmp (id, carId, path, profile, imgOrder) SELECT _id, car_id, path, profile, img_order FROM car_images""")
            database.execSQL("""DROP TABLE car_images""")
            database.execSQL("""ALTER TABLE car_images_tmp RENAME TO car_images""")

            database.execSQL("""CREATE TABLE IF NOT EXISTS `car_kinds_tmp` (`id` TEXT NOT NULL, `carKind` TEXT NOT NULL, PRIMARY KEY(`id`))""")
            database.execSQL("""INSERT INTO car_kinds_tmp (id, carKind) SELECT _id, car_kind FROM car_kinds""")
            database.execSQL("""DROP TABLE car_kinds""")
            database.execSQL("""ALTER TABLE car_kinds_tmp RENAME TO car_kinds""")

            database.execSQL("""CREATE TABLE IF NOT EXISTS `car_manufacturers_tmp` (`id` TEXT NOT NULL, `carManufacturer` TEXT NOT NULL, `carKind` TEXT NOT NULL, `overlayImage` TEXT, `carManufacturerIcon` TEXT, PRIMARY KEY(`id`))""")
            database.execSQL("""INSERT INTO car_manufacturers_tmp (id, carManufacturer, carKind, overlayImage, carManufacturerIcon) SELECT _id, car_manufacturer, car_kind, overlay_image, car_manufacturer_icon FROM car_manufacturers""")
            database.execSQL("""DROP TABLE car_manufacturers""")
            database.execSQL("""ALTER TABLE car_manufacturers_tmp RENAME TO car_manufacturers""")

            database.execSQL("""CREATE TABLE IF NOT EXISTS `car_models_tmp` (`id` TEXT NOT NULL, `carModel` TEXT NOT NULL, `carManufacturer` TEXT, PRIMARY KEY(`id`))""")
            database.execSQL("""INSERT INTO car_models_tmp (id, carModel, carManufacturer) SELECT _id, car_model, car_manufacturer FROM car_models""")
            database.execSQL("""DROP TABLE car_models""")
            database.execSQL("""ALTER TABLE car_models_tmp RENAME TO car_models""")

            database.execSQL("""CREATE TABLE IF NOT EXISTS `car_states_tmp` (`id` INTEGER NOT NULL, `carId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `relationType` TEXT, `startedAt` INTEGER, `price` INTEGER, `active` INTEGER NOT NULL, PRIMARY KEY(`id`))""")
            // All car_states rows are copied as they are; only the column names change, with
            // active now NOT NULL.
            database.execSQL("""INSERT INTO car_states_tmp (id, carId, userId, relationType, startedAt, price, active) SELECT id, car_id, user_id, relation_type, started_at, price, active FROM car_states""")
            database.execSQL("""DROP TABLE car_states""")
            database.execSQL("""ALTER TABLE car_states_tmp RENAME TO car_states""")

            database.execSQL("""CREATE TABLE IF NOT EXISTS `car_tech_details_tmp` (`carId` INTEGER NOT NULL, `vin` TEXT, `engineDisplacement` INTEGER, `fuel` TEXT, `carBodyStyle` TEXT, `power` INTEGER, `color` TEXT, `seats` INTEGER, `doors` INTEGER, `propulsion` TEXT, `transmission` TEXT, PRIMARY KEY(`carId`))""")
            // carId alone is the primary key, so the table holds at most one technical-details row
            // per car.
            database.execSQL("""INSERT INTO car_tech_details_tmp (carId, vin, engineDisplacement, fuel, carBodyStyle, power, color, seats, doors, propulsion, transmission) SELECT car_id, vin, engine_displacement, fuel, car_body_style, power, color, seats, doors, propulsion, transmission FROM car_tech_details""")
            database.execSQL("""DROP TABLE car_tech_details""")
            database.execSQL("""ALTER TABLE car_tech_details_tmp RENAME TO car_tech_details""")

            // The view is rebuilt last because its new definition uses renamed columns in both
            // cars and car_images (carId, tankSize, userId). It can only be created once both
            // renamed tables exist.
            database.execSQL("""DROP VIEW IF EXISTS view_carlist""")
            // The grouping and HAVING logic is the same as before. Only the column names change:
            // the image path alias is now primaryImage, and the join uses carId.
            database.execSQL("""CREATE VIEW `view_carlist` AS SELECT cars.id, cars.vehicleRegistrationPlate, cars.userId, cars.name, cars.tacho, cars.manufacturedAt, ifnull(car_images.path, '') as primaryImage, cars.tachoUpdatedAt, cars.tankSize FROM cars LEFT JOIN car_images ON car_images.carId = cars.id GROUP BY cars.id HAVING car_images.profile IS NULL OR car_images.profile = MAX(car_images.profile) ORDER BY cars.id""")
        }
    }
}
