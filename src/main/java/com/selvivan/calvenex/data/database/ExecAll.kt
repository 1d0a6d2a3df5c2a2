package com.selvivan.calvenex.data.database

import androidx.sqlite.db.SupportSQLiteDatabase

// Runs the given statements in order.
fun execAll(
    database: SupportSQLiteDatabase,
    vararg sqls: String
){
    // Stops at the first statement that throws; statements already run are not undone here.
    for (sql in sqls) {
        database.execSQL(sql)
    }
}
