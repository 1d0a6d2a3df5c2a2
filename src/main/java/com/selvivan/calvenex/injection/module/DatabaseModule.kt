/*
 * Provides the Room database and its DAO as singletons. The database name comes from a @Named
 * binding, and the DAO provider depends on the database provider, so both share one database
 * instance.
 */
package com.selvivan.calvenex.injection.module

import android.content.Context
import androidx.room.Room
import com.selvivan.calvenex.data.database.CalvenexDao
import com.selvivan.calvenex.data.database.CalvenexDb
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module
class DatabaseModule {

    companion object {
        const val DATABASE = "database_name"
    }

    @Provides
    @Singleton
    fun provideCalvenexDao(calvenexDb: CalvenexDb): CalvenexDao {
        return calvenexDb.calvenexDao()
    }

    @Provides
    @Singleton
    fun provideCalvenexDb(context: Context, @Named(DATABASE) databaseName: String): CalvenexDb {
        // Migrations cover versions 1 through 15 in single steps. A device on version 3, for
        // example, runs 3_4 through 14_15 in order. If a needed step is missing, Room throws when
        // it opens the database. allowMainThreadQueries lets calls run on the UI thread without
        // Room's main-thread check.
        return Room.databaseBuilder(
            context,
            CalvenexDb::class.java,
            databaseName
        )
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
    }

    /**
     * Paired with the DATABASE key; changing this string opens a different, empty database file.
     */
    @Provides
    @Named(DATABASE)
    fun provideDatabaseName(): String = "com.calvenex.android1.db"
}
