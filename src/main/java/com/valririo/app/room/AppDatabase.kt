/*
 * Room database holding the Store and SellerStore tables at version 2 and exposing LinkDao. A
 * single instance is kept in a volatile companion field. getOrCreate builds it from the
 * application context on first use, under a lock. clearAllTables empties both tables as one
 * transaction.
 */
package com.valririo.app.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.valririo.app.getlink.LinkDao
import com.valririo.app.room.entities.SellerStoreEntity
import com.valririo.app.room.entities.StoreEntity

@Database(entities = [StoreEntity::class, SellerStoreEntity::class], version = 2)
abstract class AppDatabase : RoomDatabase() {

    abstract fun getLinkDao(): LinkDao

    /**
     * RoomDatabase asks for this; the checked-in AppDatabase_Impl predates it. Empties both tables
     * in one transaction.
     */
    override fun clearAllTables() {
        // The deletes run on this helper database inside the transaction that beginTransaction
        // opens.
        val db = openHelper.writableDatabase
        beginTransaction()
        try {
            db.execSQL("DELETE FROM `Store`")
            db.execSQL("DELETE FROM `SellerStore`")
            // Reached only if both deletes succeed. If either throws, endTransaction rolls back
            // and neither table is emptied.
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    companion object {
        /**
         * Volatile so that an instance built by one thread is seen by other threads that read it
         * without taking the lock.
         */
        @Volatile private var instance: AppDatabase? = null
        private val lock = Any()
        fun getInstance(): AppDatabase? = instance
        /**
         * Can replace the instance or set it to null. After null, the next getOrCreate builds a
         * new database.
         */
        fun setInstance(database: AppDatabase?) {
            instance = database
        }

        @JvmStatic
        fun getDatabase(context: Context): AppDatabase? = getOrCreate(context)

        // Not registered with the database builder
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            // Drops both tables and recreates them with these columns, so any existing rows are
            // lost.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE IF EXISTS Store")
                database.execSQL("CREATE TABLE Store(" +
                        "storeId INTEGER PRIMARY KEY," +
                        "storeName TEXT," +
                        "storeLink TEXT," +
                        "storeImageUrl TEXT)")
                database.execSQL("DROP TABLE IF EXISTS SellerStore")
                database.execSQL("CREATE TABLE SellerStore(" +
                        "storeSlug TEXT," +
                        "storeName TEXT," +
                        "storeImageUrl TEXT)")
            }
        }

        /**
         * The first check skips the lock once the instance exists. The second check inside the
         * lock stops two racing threads from both building one.
         */
        fun getOrCreate(context: Context) = getInstance() ?: synchronized(lock) {
            getInstance() ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java, "GetLinkStoresRoom.db"
            )
                    .build().also { setInstance(it) }
        }
    }
}
