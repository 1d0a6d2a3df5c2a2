/*
 * Opens the app's Room database from the injected Context and the named file name. It registers
 * the schema migrations and exposes one shared DAO taken from that single database instance.
 */
package com.calvenex.android.injection.module

import android.content.Context
import androidx.room.Room
import com.calvenex.android.data.database.CalvenexDao
import com.calvenex.android.data.database.CalvenexDb
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module
class DatabaseModule {

    @Provides @Singleton fun provideCalvenexDao(calvenexDb: CalvenexDb): CalvenexDao = calvenexDb.calvenexDao()

    /**
     * The migrations form a chain from version 1 up to 15, so a database at any of those versions
     * upgrades one step at a time. Adding a new schema version needs a matching migration here, or
     * Room fails when it opens the database. allowMainThreadQueries switches off Room's check that
     * forbids queries on the main thread.
     */
    @Provides @Singleton
    fun provideCalvenexDb(context: Context, @Named(DATABASE) databaseName: String): CalvenexDb =
        Room.databaseBuilder(context, CalvenexDb::class.java, databaseName)
            .addMigrations(CalvenexDb.MIGRATION_1_2)
            .addMigrations(CalvenexDb.MIGRATION_2_3)
            .addMigrations(CalvenexDb.MIGRATION_3_4)
            .addMigrations(CalvenexDb.MIGRATION_4_5)
            .addMigrations(CalvenexDb.MIGRATION_5_6)
            .addMigrations(CalvenexDb.MIGRATION_6_7)
            .addMigrations(CalvenexDb.MIGRATION_7_8)
            .addMigrations(CalvenexDb.MIGRATION_8_9)
            .addMigrations(CalvenexDb.MIGRATION_9_10)
            .addMigrations(CalvenexDb.MIGRATION_10_11)
            .addMigrations(CalvenexDb.MIGRATION_11_12)
            .addMigrations(CalvenexDb.MIGRATION_12_13)
            .addMigrations(CalvenexDb.MIGRATION_13_14)
            .addMigrations(CalvenexDb.MIGRATION_14_15)
            .allowMainThreadQueries()
            .build()

    /**
     * Changing this name makes Room open a separate, empty file instead of migrating the existing
     * one.
     */
    @Provides @Named(DATABASE) fun provideDatabaseName(): String = "com.calvenex.android1.db"

    companion object {
        /**
         * Qualifier key that ties provideDatabaseName to the databaseName parameter.
         */
        const val DATABASE = "database_name"
    }
}
