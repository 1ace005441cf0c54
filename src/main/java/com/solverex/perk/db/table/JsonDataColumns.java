/*
 * Defines the SQLite schema for a table that stores a JSON string under a URL and its request
 * parameters. It gives the table and column names, the cursor positions of the columns, and the
 * drop and create statements.
 */
package com.solverex.perk.db.table;

import android.provider.BaseColumns;

public interface JsonDataColumns extends BaseColumns {
    String TABLE_NAME = "json_data";

    String URL = "URL";
    String PARAMS = "PARAMS";
    String JSON = "JSON";
	
    /**
     * These positions follow the column order in SQL_TABLE_CREATE (_ID, URL, PARAMS, JSON), so
     * they hold only for cursors that keep that order.
     */
    int INDEX_ID = 0;
    int INDEX_URL = 1;
    int INDEX_PARAMS = 2;
    int INDEX_JSON = 3;
    
    static final String SQL_TABLE_DROP = String.format("DROP TABLE IF EXISTS %s;", TABLE_NAME); 
    
    /**
     * Only URL is NOT NULL, so rows may have a null PARAMS or JSON and readers must handle that.
     */
    static final String SQL_TABLE_CREATE = new StringBuilder()
        .append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME)
        .append("(")
	        .append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
	        .append(URL).append(" TEXT NOT NULL,")
	        .append(PARAMS).append(" TEXT,")
	        .append(JSON).append(" TEXT")
        .append(");")
        .toString();
}
