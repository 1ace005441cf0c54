/*
 * Defines the SQLite schema for a table of reminders tied to products. It holds the table and
 * column names, the cursor positions of the columns, and the drop and create statements built from
 * those names.
 */
package com.solverex.perk.db.table;

import android.provider.BaseColumns;

/**
 * 购买提醒表
 */
public interface BuyingRemindColumns extends BaseColumns{
    String TABLE_NAME = "buying_remind";

    String PRODUCT_ID = "PRODUCT_ID";
    String REMIND_TIME = "REMIND_TIME";
	
    /**
     * These positions follow the column order in SQL_TABLE_CREATE (_ID, PRODUCT_ID, REMIND_TIME),
     * so they are correct only for cursors that select every column in that order.
     */
    int INDEX_ID = 0;
    int INDEX_PRODUCT_ID = 1;
    int INDEX_REMIND_TIME = 2;
    
    static final String SQL_TABLE_DROP = String.format("DROP TABLE IF EXISTS %s;", TABLE_NAME); 
    
    /**
     * Both PRODUCT_ID and REMIND_TIME are NOT NULL, so an insert that leaves either out fails.
     */
    static final String SQL_TABLE_CREATE = new StringBuilder()
        .append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME)
        .append("(")
	        .append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
	        .append(PRODUCT_ID).append(" INTEGER NOT NULL,")
	        .append(REMIND_TIME).append(" TEXT NOT NULL")
        .append(");")
        .toString();
}
