package com.quadevo.tiviremote.data.db

import unnamed.AccountDao
import unnamed.CategoryDao
import unnamed.ChannelDao
import unnamed.ProgrammeDao
import unnamed.RecentDao
import unnamed.RoomDatabase
import unnamed.WarmUpQuery

abstract class TiviDatabase : RoomDatabase() {
    abstract fun accountDao(): AccountDao
    abstract fun categoryDao(): CategoryDao
    abstract fun channelDao(): ChannelDao
    abstract fun programmeDao(): ProgrammeDao
    abstract fun recentDao(): RecentDao

    /**
     * Opens the database and reads the first row of a small query to warm it up.
     */
    fun warmUp() {
        // use closes the cursor even if moveToFirst throws; the row is never read, only the
        // query's side effect matters.
        getOpenHelper().getWritableDatabase().query(WarmUpQuery(0)).use { it.moveToFirst() }
    }

    companion object
}
