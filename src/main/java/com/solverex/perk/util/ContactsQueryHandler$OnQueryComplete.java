/*
 * Callback interface that receives a query's result as a Cursor.
 */
package com.solverex.perk.util;

import android.database.Cursor;

public interface ContactsQueryHandler$OnQueryComplete {
	void onComplete(Cursor cursor);
}
