/*
 * Room database class that exposes a SessionDao through its one declared accessor.
 */
package com.open.chat.gbt.ai.data.datasource.local.database

import chat.session.db.SessionDao
import androidx.room.RoomDatabase

abstract class ChatMessageDatabase : RoomDatabase() {
    abstract fun chatMessageDao(): SessionDao
}
