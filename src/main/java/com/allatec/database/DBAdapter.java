/*
 * Wraps an SQLite database obtained through DataBaseHelper.getInstance and gives callers
 * string-built SELECTs, insert/update/delete wrappers and JSON-to-table upserts. Call
 * createDatabase and then open before any query, because mDb is assigned only in open. Read
 * methods turn cursor rows into maps from column name to string, all through GetColumnValue. The
 * JSON methods read a table's column names, keep only matching JSON keys, and then either count
 * rows by key to pick update or insert, or insert directly. The static helpers convert maps and
 * JSON objects to ContentValues and need no open database.
 */
package com.allatec.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.allatec.adapter.CommonUtility;
import com.allatec.commonutility.StringUtilities;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class DBAdapter {
	protected static final String TAG = "DataAdapter";
	protected static final boolean DEBUG = false;
	private final Context mContext;
	/**
	 * Null until open runs; every instance query method reads it.
	 */
	private SQLiteDatabase mDb;
	private DataBaseHelper mDbHelper;

	/**
	 * Static, so it is shared by all instances: openDataBase runs only for the first open in the
	 * process, while later opens just fetch the database again.
	 */
	public static boolean isDBOpen = false;

	public DBAdapter(final Context context) {
		this.mContext = context;
		mDbHelper = DataBaseHelper.getInstance(context);
	}
	
	/**
	 * Deletes the database file by name through Context.deleteDatabase and returns whether a file
	 * was removed; isDBOpen is left unchanged.
	 */
	public boolean dropdatabase(){
		return mContext.deleteDatabase("callhire_search.sqlite");
		
	}

	/**
	 * An IOException from the helper is logged and rethrown as an Error, which catch (Exception)
	 * blocks in callers will not intercept.
	 */
	public DBAdapter createDatabase() throws SQLException {
		try {
			mDbHelper.createDataBase();
		} catch (IOException mIOException) {
			Log.e(TAG, mIOException.toString() + "  UnableToCreateDatabase");
			throw new Error("UnableToCreateDatabase");
		}
		return this;
	}

	public DBAdapter open() throws SQLException {
		try {
			// Guarded by the static flag, so a second DBAdapter skips openDataBase but still sets
			// its own mDb on the next line.
			if (!isDBOpen) {
				mDbHelper.openDataBase();				
				isDBOpen = true;
			}
			mDb = mDbHelper.getReadableDatabase();
			return this;
		} catch (SQLException mSQLException) {
			Log.e(TAG, "open >>" + mSQLException.toString());
			throw mSQLException;
		}
	}

	public void close() {
	}

	/**
	 * where and orderBy must be non-null; an empty string leaves that clause out. For example,
	 * table "t", fields {"a","b"}, where "x=1" and orderBy "" give "SELECT a,b from t where x=1".
	 * A table with no matching rows returns an empty list.
	 */
	public ArrayList<HashMap<String, String>> getAllRecords(
			final String tableName, String[] fieldNameArray,
			final String where, final String orderBy) {
		String sql = "";
		Cursor mCur;
		try {

			final String fieldNames = StringUtilities.join(fieldNameArray, ",");
			sql = "SELECT " + fieldNames + " from " + tableName;
			if(!where.equals("")){
				sql+=" where "+where;
			}
			if(!orderBy.equals("")){
				sql+=" order by "+orderBy;
			}
			mCur = mDb.rawQuery(sql, null);
			final ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();
			mCur.moveToFirst();
			// A lone "*" is replaced by the cursor's real column names, so the map keys are column
			// names rather than "*".
			if (fieldNameArray.length == 1 && fieldNameArray[0].equals("*")) {
				fieldNameArray = mCur.getColumnNames();
			}
			// moveToFirst on an empty cursor leaves it after the last row, so the loop body never
			// runs.
			while (!mCur.isAfterLast()) {
				final HashMap<String, String> hashMap = new HashMap<String, String>();
				for (int j = 0; j < fieldNameArray.length; j++) {
					final String fieldName = fieldNameArray[j];
					final String fieldValue = GetColumnValue(mCur, fieldName);
					hashMap.put(fieldName, fieldValue);
				}
				arrayList.add(hashMap);
				mCur.moveToNext();
			}
			mCur.close();
			return arrayList;
		} catch (SQLException mSQLException) {
			Log.e(TAG, "getTestData >>" + sql + " " + mSQLException.toString());
			throw mSQLException;
		}
	}

	/**
	 * Builds the same SQL as getAllRecords but reads only the first row. It returns an empty map
	 * when nothing matches.
	 */
	public HashMap<String, String> getSingleRecord(final String tableName,
			String[] fieldNameArray, final String where, final String orderBy) {
		String sql = "";
		Cursor mCur;
		try {

			final String fieldNames = StringUtilities.join(fieldNameArray, ",");
			sql = "SELECT " + fieldNames + " from " + tableName;
			if(!where.equals("")){
				sql+=" where "+where;
			}
			if(!orderBy.equals("")){
				sql+=" order by "+orderBy;
			}
			mCur = mDb.rawQuery(sql, null);
			final HashMap<String, String> hashMap = new HashMap<String, String>();
			mCur.moveToFirst();
			if (fieldNameArray.length == 1 && fieldNameArray[0].equals("*")) {
				fieldNameArray = mCur.getColumnNames();
			}
			if (!mCur.isAfterLast()) {
				for (int j = 0; j < fieldNameArray.length; j++) {
					final String fieldName = fieldNameArray[j];
					final String fieldValue = GetColumnValue(mCur, fieldName);
					hashMap.put(fieldName, fieldValue);
				}
			}
			mCur.close();
			return hashMap;
		} catch (SQLException mSQLException) {
			Log.e(TAG, "getTestData >>" + sql + " " + mSQLException.toString());
			throw mSQLException;
		}
	}

	/**
	 * count() always yields exactly one row, so reading column 0 after moveToFirst is valid even
	 * when no rows match; the result is then 0.
	 */
	public int getRecordCount(final String tableName, final String fieldName,
			final String where) {
		String sql = "";
		Cursor mCur;
		try {
			sql = "SELECT count(" + fieldName + ") from " + tableName;
			if(!where.equals("")){
				sql+=" where "+where;
			}
			mCur = mDb.rawQuery(sql, null);
			mCur.moveToFirst();

			int count = mCur.getInt(0);
			mCur.close();

			return count;
		} catch (SQLException mSQLException) {
			Log.e(TAG, "getTestData >>" + sql + " " + mSQLException.toString());
			throw mSQLException;
		}
	}

	/**
	 * Returns the named column of the first row only. If no row matches, GetColumnValue catches
	 * the cursor failure and the result is "".
	 */
	public String getSingleValue(final String tableName,
			final String fieldName, final String where) {
		String sql = "";
		Cursor mCur;
		try {

			sql = "SELECT " + fieldName + " from " + tableName;
			if(!where.equals("")){
				sql+=" where "+where;
			}
			mCur = mDb.rawQuery(sql, null);
			mCur.moveToFirst();
			// The lookup uses fieldName as the column name, so an expression passed as fieldName
			// must come back under that same text, or "" is returned.
			final String value = GetColumnValue(mCur, fieldName);
			mCur.close();
			return value;
		} catch (SQLException mSQLException) {
			Log.e(TAG, "getTestData >>" + sql + " " + mSQLException.toString());
			throw mSQLException;
		}
	}
	
	/**
	 * Reads the current maximum of idField and returns one more. For example, a max of 41 yields
	 * 42.
	 */
	public int  getAutoIncrementId(String tableName,String idField){
		String sql="";
		Cursor mCur;		
		try {
			sql="SELECT max("+idField+") from "+tableName;
			mCur = mDb.rawQuery(sql, null);
			mCur.moveToFirst();
			int id=mCur.getInt(0);
			mCur.close();
			id+=1;
			return id;
		} catch (SQLException mSQLException) {
			Log.e(TAG, "getTestData >>" + sql + " " + mSQLException.toString());
			throw mSQLException;
		}
	}
	
	/**
	 * Returns the new row id from SQLiteDatabase.insert, narrowed to int. The result is -1 when
	 * insert reports an error or when an exception is caught and logged.
	 */
	public int insertData(final String tableName, final ContentValues cv) {
		int val = -1;
		try {
			val = (int) mDb.insert(tableName, null, cv);

		} catch (Exception ex) {
			Log.d("SaveEmployee", ex.toString());
		}
		return val;
	}

	/**
	 * Returns the number of rows changed, or -1 if an exception was caught. A null whereStr makes
	 * SQLiteDatabase.update apply to every row.
	 */
	public int updateData(final String tableName, final ContentValues cv,
			final String whereStr) {
		int val = -1;
		try {
			val = mDb.update(tableName, cv, whereStr, null);

		} catch (Exception ex) {
			Log.d("SaveEmployee", ex.toString());
		}
		return val;
	}


	public int deleteData(final String tableName, final String whereStr) {
		int val = -1;
		try {
			val = mDb.delete(tableName, whereStr, null);

		} catch (Exception ex) {
			Log.i("Crm", ex.toString());
		}
		return val;
	}
	
	/**
	 * Passing a null where clause makes delete remove every row while keeping the table, and the
	 * return value is the number of rows removed.
	 */
	public int deletetable(final String tableName) {
		int val = -1;
		try {
			val = mDb.delete(tableName, null, null);

		} catch (Exception ex) {
			Log.d("SaveEmployee", ex.toString());
		}
		return val;
	}

	/**
	 * cv supplies base values copied into every row's ContentValues, and only JSON keys listed in
	 * allowedValues are added on top. No transaction wraps the loop, so rows written before an
	 * exception stay in the table while the method returns false.
	 */
	public boolean insertUpdateByJsonArray(final JSONArray jsonArray,
			final String tableName, final String tableId,
			final String[] allowedValues, final ContentValues cv) {
		if (jsonArray == null) {
			return false;
		} else {
			try {
				for (int i = 0; i < jsonArray.length(); i++) {
					final JSONObject jsonObject = jsonArray.getJSONObject(i);
					final ContentValues contentValue = getContentValueByJSONObject(
							jsonObject, allowedValues, cv);
					// getString throws when the object lacks tableId, which aborts the remaining
					// objects through the catch below.
					final String tableIdValue = jsonObject.getString(tableId);
					final String whereStr = tableId + "=" + DatabaseUtils.sqlEscapeString(tableIdValue);
					final int recordCount = getRecordCount(tableName, tableId,
							whereStr);
					// A row already holding this key is updated in place; otherwise a new row is
					// inserted. For example, id "17" with one match updates, and with zero matches
					// inserts.
					if (recordCount > 0)
						updateData(tableName, contentValue, whereStr);
					else
						insertData(tableName, contentValue);
				}

			} catch (final Exception e) {
				e.printStackTrace();
				return false;
			}
			return true;
		}
	}

	/**
	 * Same upsert as the overload above, but the allowed keys are the table's own columns and
	 * there are no base values.
	 */
	public boolean insertUpdateByJsonArray(final JSONArray jsonArray,
			final String tableName, final String tableId) {
		if (jsonArray == null) {
			return false;
		} else {
			try {
				// The cursor is used only for getColumnNames and is closed at once, so its rows
				// are never read.
				final Cursor dbCursor = mDb.query(tableName, null, null, null,
						null, null, null);
				final String[] columnNames = dbCursor.getColumnNames();
				dbCursor.close();
				for (int i = 0; i < jsonArray.length(); i++) {
					final JSONObject jsonObject = jsonArray.getJSONObject(i);
					ContentValues contentValue = new ContentValues();
					contentValue = getContentValueByJSONObject(jsonObject,
							columnNames, contentValue);
					final String tableIdValue = jsonObject.getString(tableId);
					final String whereStr = tableId + "=" + DatabaseUtils.sqlEscapeString(tableIdValue);
					final int recordCount = getRecordCount(tableName, tableId,
							whereStr);
					if (recordCount > 0)
						updateData(tableName, contentValue, whereStr);
					else
						insertData(tableName, contentValue);
				}

			} catch (final Exception e) {
				e.printStackTrace();
				return false;
			}
			return true;
		}
	}

	/**
	 * Update-only variant: an object whose key matches no row changes nothing, because update
	 * affects zero rows.
	 */
	public boolean UpdateByJsonArray(final JSONArray jsonArray,
			final String tableName, final String tableId) {
		if (jsonArray == null) {
			return false;
		} else {
			try {
				final Cursor dbCursor = mDb.query(tableName, null, null, null,
						null, null, null);
				final String[] columnNames = dbCursor.getColumnNames();
				dbCursor.close();
				for (int i = 0; i < jsonArray.length(); i++) {
					final JSONObject jsonObject = jsonArray.getJSONObject(i);
					ContentValues contentValue = new ContentValues();
					contentValue = getContentValueByJSONObject(jsonObject,
							columnNames, contentValue);
					final String tableIdValue = jsonObject.getString(tableId);
					final String whereStr = tableId + "=" + DatabaseUtils.sqlEscapeString(tableIdValue);
					updateData(tableName, contentValue, whereStr);
				}

			} catch (final Exception e) {
				e.printStackTrace();
				return false;
			}
			return true;
		}
	}

	/**
	 * Every object is inserted as a new row with columns taken from the table; no existing row is
	 * checked or updated.
	 */
	public boolean insertUpdateByJsonArrayLead(final JSONArray jsonArray,final String tableName, final String tableId) {
		if (jsonArray == null) {
			return false;
		} else {
			try {
				final Cursor dbCursor = mDb.query(tableName, null, null, null,
						null, null, null);
				final String[] columnNames = dbCursor.getColumnNames();
				dbCursor.close();
				for (int i = 0; i < jsonArray.length(); i++) {
					final JSONObject jsonObject = jsonArray.getJSONObject(i);
					ContentValues contentValue = new ContentValues();
					contentValue = getContentValueByJSONObject(jsonObject,
							columnNames, contentValue);					 
					final String tableIdValue = String.valueOf(getMaxColumnDataFromTable(tableId, "tbl_leads"));
					final String whereStr = tableId + "=" + tableIdValue;
					insertData(tableName, contentValue);
				}

			} catch (final Exception e) {
				e.printStackTrace();
				return false;
			}

			return true;
		}
	}

	
	/**
	 * For each object, tableId is set to the current maximum in obk_user_channel_user_mapping plus
	 * one. Inserting into that same table raises the maximum for the next object; for example, a
	 * max of 7 assigns 8, then 9.
	 */
	public boolean insertByJsonArrayInuser_mappingTable(final JSONArray jsonArray,final String tableName,
			final String tableId) {
		if (jsonArray == null) {
			return false;
		} else {
			try {
				final Cursor dbCursor = mDb.query(tableName, null, null, null,
						null, null, null);
				final String[] columnNames = dbCursor.getColumnNames();
				dbCursor.close();
				for (int i = 0; i < jsonArray.length(); i++) {
					final JSONObject jsonObject = jsonArray.getJSONObject(i);
					ContentValues contentValue = new ContentValues();
					contentValue = getContentValueByJSONObject(jsonObject,
							columnNames, contentValue);					 
					final String tableIdValue = String.valueOf(getMaxColumnDataFromTable(tableId, "obk_user_channel_user_mapping"));
					contentValue.put(tableId, Integer.parseInt(tableIdValue)+1);
					insertData(tableName, contentValue);
				}

			} catch (final Exception e) {
				e.printStackTrace();
				return false;
			}

			return true;
		}
	}

	/**
	 * Objects without the tableId key skip the lookup and are always inserted. New rows in
	 * tbl_leads get off_lead_id and off_lead_cstm_id set to their column max plus one, and new
	 * rows in tbl_crmentity get off_entity_id the same way.
	 */
	public boolean insertUpdateByJsonArrayForSyncLeadInBackGround(
			final JSONArray jsonArray, final String tableName, final String tableId) {
		if (jsonArray == null) {
			return false;
		} else {
			try {
				final Cursor dbCursor = mDb.query(tableName, null, null, null,
						null, null, null);
				final String[] columnNames = dbCursor.getColumnNames();
				dbCursor.close();
				for (int i = 0; i < jsonArray.length(); i++) {
					final JSONObject jsonObject = jsonArray.getJSONObject(i);
					ContentValues contentValue = new ContentValues();
					contentValue = getContentValueByJSONObject(jsonObject,
							columnNames, contentValue);
					String tableIdValue="";
					String whereStr="";
					if(jsonObject.has(tableId)){
						 tableIdValue = jsonObject.getString(tableId);
						 whereStr = tableId + "=" + DatabaseUtils.sqlEscapeString(tableIdValue);
					}
					
					// An empty whereStr means the key was absent, so the count is forced to 0 and
					// the insert branch runs.
					final int recordCount = whereStr.equals("") ? 0 : getRecordCount(tableName, tableId,whereStr);
					if (recordCount > 0){
						updateData(tableName, contentValue, whereStr);
					}						
					else{
						if(tableName.equals("tbl_leads")){
							contentValue.put("off_lead_id", getMaxColumnDataFromTable("off_lead_id",tableName) + 1);
						}
						if(tableName.equals("tbl_crmentity")){
							contentValue.put("off_entity_id", getMaxColumnDataFromTable("off_entity_id",tableName) + 1);
						}
						if(tableName.equals("tbl_leads")){
							contentValue.put("off_lead_cstm_id", getMaxColumnDataFromTable("off_lead_cstm_id",tableName) + 1);
						}
						insertData(tableName, contentValue);
					}					
				}

			} catch (final Exception e) {
				e.printStackTrace();
				return false;
			}
			return true;
		}
	}
	/**
	 * Runs any statement through execSQL and returns true whenever it completes; SQL errors
	 * propagate to the caller.
	 */
	public boolean alterTable(String _query)
	{
		mDb.execSQL(_query);
		Log.i("Crm", "Alter_Table"+_query);
		return true;
	}
	/**
	 * Plain bulk insert: every JSON object becomes a new row holding only the keys that match the
	 * table's columns.
	 */
	public boolean insertByJsonArrayGenaral(final JSONArray jsonArray,
			final String tableName, final String tableId) {
		if (jsonArray == null) {
			return false;
		} else {
			try {
				final Cursor dbCursor = mDb.query(tableName, null, null, null,
						null, null, null);
				final String[] columnNames = dbCursor.getColumnNames();
				dbCursor.close();
				for (int i = 0; i < jsonArray.length(); i++) {
					final JSONObject jsonObject = jsonArray.getJSONObject(i);
					ContentValues contentValue = new ContentValues();
					contentValue = getContentValueByJSONObject(jsonObject,
							columnNames, contentValue);
					insertData(tableName, contentValue);
				}

			} catch (final Exception e) {
				e.printStackTrace();
				return false;
			}
			return true;
		}
	}


	/**
	 * Runs SELECT MAX through a compiled statement and narrows the long result to int; the
	 * statement is closed before returning.
	 */
	public int getMaxColumnDataFromTable(String colmn_name,
			String _table_name) {
		SQLiteStatement stmt = mDb.compileStatement("SELECT MAX("+colmn_name+") FROM "+_table_name);
		Log.i("Alex", "Alex"+stmt);
		int max = (int)stmt.simpleQueryForLong();
		stmt.close();
		return max;
	}


	/**
	 * The query must yield at least one row whose first column is numeric, since only column 0 of
	 * the first row is read.
	 */
	public int count(String query) {
		Cursor mcursor = mDb.rawQuery(query, null);
		mcursor.moveToFirst();
		int icount = mcursor.getInt(0);
		mcursor.close();
		System.out.println("NUMBER IN DB: "+icount);
		return icount;
	}

	/************Common Method To Getting Data*********/
	public static String GetColumnValue(final Cursor cur, final String ColumnName) {
		// Any failure, such as an unknown column (index -1) or a cursor with no current row, is
		// swallowed, and the default "" is returned.
		String s = "";

		try {
			s = cur.getString(cur.getColumnIndex(ColumnName));
		} catch (final Exception e) {

		}

		return s;
	}

	/**
	 * Copies every map entry as a string value; the map itself is left unchanged.
	 */
	public static ContentValues getContentValueByHashMap(
			final HashMap<String, String> hashMap) {
		final Set<String> keys = hashMap.keySet();
		final ContentValues cv = new ContentValues();
		final Iterator<String> i = keys.iterator();
		while (i.hasNext()) {
			final String key = i.next();
			final String value = hashMap.get(key);
			cv.put(key, value);

		}
		return cv;
	}

	/**
	 * Stamps the audit columns: is_deleted is set to "0", and both dates come from
	 * CommonUtility.getCurrentDateTime.
	 */
	public static void addDeleteCreateUpdate(final ContentValues cv) {
		cv.put("is_deleted", "0");
		cv.put("create_date", CommonUtility.getCurrentDateTime());
		cv.put("update_date", CommonUtility.getCurrentDateTime());
	}

	public static ContentValues getContentValueByJSONObject(
			final JSONObject jsonObject, final String[] allowedValues,
			final ContentValues cv) {
		// Starting from a copy means the caller's cv is shared as a template and never modified
		// across rows.
		final ContentValues contentValue = new ContentValues(cv);
		final Iterator<String> i = jsonObject.keys();
		while (i.hasNext()) {
			final String key = i.next();

			// Keys not in allowedValues are dropped. A key whose value fails to read is printed
			// and skipped, while the other keys are still copied.
			if (StringUtilities.containsInArray(allowedValues, key)) {
				String value;
				try {
					if (jsonObject.has(key)) {
						value = CommonUtility.getStringValue(jsonObject
								.getString(key));
						contentValue.put(key, value);
					}
				} catch (final Exception e) {
					e.printStackTrace();
				}
			}

		}
		
		return contentValue;
	}
	
	/**
	 * Copies every key of the JSON object as a string, with no filtering against table columns.
	 */
	public static ContentValues getContentValueByJSONObject(
			final JSONObject jsonObject) {		
		final ContentValues contentValue = new ContentValues();
		final Iterator<String> i = jsonObject.keys();
		while (i.hasNext()) {
			final String key = i.next();
						
			String value;
			try {
				if (jsonObject.has(key)) {
					value = jsonObject.getString(key);
					contentValue.put(key, value);
				}
			} catch (final Exception e) {
				e.printStackTrace();
			}			

		}
		return contentValue;
	}

	/**
	 * Collects the map's keys in its iteration order, which is the same order getHashMapValueArray
	 * uses for an unchanged map.
	 */
	public static ArrayList<String> getHashMapKeyArray(
			final HashMap<String, String> hashMap) {
		final ArrayList<String> postParamArray = new ArrayList<String>();
		final Set<String> keys = hashMap.keySet();
		final Iterator<String> i = keys.iterator();
		while (i.hasNext()) {
			final String key = i.next();
			postParamArray.add(key);
		}
		return postParamArray;
	}

	public static ArrayList<String> getHashMapValueArray(
			final HashMap<String, String> hashMap) {
		final ArrayList<String> postParamArray = new ArrayList<String>();
		final Set<String> keys = hashMap.keySet();
		final Iterator<String> i = keys.iterator();
		while (i.hasNext()) {
			final String key = i.next();
			String value = hashMap.get(key);
			// sqlEscapeString wraps the value in single quotes and doubles inner ones, so it can
			// go straight into SQL text.
			value = DatabaseUtils.sqlEscapeString(value);
			postParamArray.add(value);
		}

		return postParamArray;
	}

	/*************** Show Message To The User ****************/
	public static void ShowMessageBox(final Context cont, final String msg) {
		// Shows a short toast centered on the screen.
		final Toast toast = Toast.makeText(cont, msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	/**
	 * Executes the caller's SQL as given, with no catch, so errors propagate. The map keys are
	 * whatever column names the query produces.
	 */
	public ArrayList<HashMap<String, String>> getAllRecordsByQuery(String sql) {
		
		Cursor mCur;

		Log.i("Crm", sql);
		mCur = mDb.rawQuery(sql, null);
		final ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();
		mCur.moveToFirst();
		
		String [] fieldNameArray = mCur.getColumnNames();
		
		while (!mCur.isAfterLast()) {
			final HashMap<String, String> hashMap = new HashMap<String, String>();
			for (int j = 0; j < fieldNameArray.length; j++) {
				final String fieldName = fieldNameArray[j];
				final String fieldValue = GetColumnValue(mCur, fieldName);
				hashMap.put(fieldName, fieldValue);
			}
			arrayList.add(hashMap);
			mCur.moveToNext();
		}
		mCur.close();
		return arrayList;
	}

	/**
	 * Doubles single quotes for use inside a quoted SQL literal. For example, O'Neil becomes
	 * O''Neil.
	 */
	public static String escapeString(String value) {
		 value  = value.replaceAll("'", "''");
		return value;
	}

	/**
	 * The field test is placed before any extra where clause. For example, fieldName "email",
	 * value "a@b" and where "id<>3" give "email='a@b' and id<>3".
	 */
	public boolean checkUniqueValue(String tableName,String fieldName,String fieldValue,String where){
		fieldValue = escapeString(fieldValue);		
		if(where.equals("")){
			where = fieldName+"='"+fieldValue+"'";
		}else{
			where = fieldName+"='"+fieldValue+"' and "+where;
		}
		// Returns true only when no row matches the combined condition.
		return getRecordCount(tableName, fieldName, where) == 0;
	}
	/**
	 * Returns the table's latest update_date as a string, or "" if the lookup fails.
	 */
	public String getLastUpdateDate(String table_name){
		return getSingleValue(table_name,"max(update_date)","");
	}
}
