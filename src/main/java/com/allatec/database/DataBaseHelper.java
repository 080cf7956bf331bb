package com.allatec.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the city database that ships in assets, copying it to the app's database folder on
 * first use.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "callhire_search.sqlite";
	private static DataBaseHelper instance;
	private final Context context;

	private DataBaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
		this.context = context;
	}

	/**
	 * One helper per application (a new application, as in each test run, gets a new one).
	 */
	public static synchronized DataBaseHelper getInstance(Context context) {
		if (instance == null || instance.context != context.getApplicationContext())
			instance = new DataBaseHelper(context.getApplicationContext());
		return instance;
	}

	/**
	 * Copies the bundled database unless the app already has it.
	 */
	public void createDataBase() throws IOException {
		File file = context.getDatabasePath(DB_NAME);
		if (file.exists())
			return;
		file.getParentFile().mkdirs();
		InputStream in = context.getAssets().open(DB_NAME);
		OutputStream out = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) > 0)
				out.write(buffer, 0, n);
		} finally {
			in.close();
			out.close();
		}
	}

	public void openDataBase() {
		getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
