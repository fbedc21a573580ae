package com.open.chat.gbt.ai.data.datasource.local.database

import chat.session.db.SessionDao
import q4.r_2

/**
 * This class is abstract, so chatMessageDao has no body here and comes from a subclass.
 */
abstract class ChatMessageDatabase : r_2() {
    abstract fun chatMessageDao(): SessionDao
}
