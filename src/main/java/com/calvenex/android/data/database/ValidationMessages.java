package com.calvenex.android.data.database;

import androidx.room.util.TableInfo;

/**
 * Builds the message for a failed schema validation: the expected table info followed by the
 * one found in the database.
 */
class ValidationMessages {
	static String build(String expectedTag, TableInfo expectedInfo, String foundTag, TableInfo foundInfo){
		return expectedTag + expectedInfo + foundTag + foundInfo;
	}
}
