/*
 * Keeps voucher file references in a SQLite table named voucher, with one row per order code
 * holding its download path. saveVoucher checks hasVoucher before it inserts, so a repeated id is
 * skipped. findVoucher returns the stored row as a FileRef, and deleteVoucher removes it. A schema
 * version change drops the table and recreates it empty.
 */
package com.valririo.app.myvoucher;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valririo.app.domain.FileRef;

public class VoucherDatabase extends SQLiteOpenHelper {

	public VoucherDatabase(final Context context) {
		super(context, "Products", null, 1);
	}

	@Override
	public void onCreate(final SQLiteDatabase db) {
		db.execSQL("CREATE TABLE voucher(order_code LONG PRIMARY KEY,download_path TEXT)");

	}

	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
		// Any upgrade discards every stored voucher, because no data is migrated.
		db.execSQL("DROP TABLE IF EXISTS voucher");
		onCreate(db);
	}

	public void saveVoucher(final FileRef s) {
		final SQLiteDatabase db = getWritableDatabase();
		final ContentValues values = new ContentValues();
		values.put("order_code", s.id);
		values.put("download_path", s.path);
		// An existing row is never overwritten, so saving an id again with a new path keeps the
		// old path.
		if (!hasVoucher(s.id))
			db.insert("voucher", null, values);
		db.close();

	}

	public void deleteVoucher(final long id) {
		final SQLiteDatabase db = getWritableDatabase();

		try {
			db.delete("voucher", "order_code = ?", new String[] { String.valueOf(id) });
		} finally {
			if (db.isOpen()) {
				db.close();
			}
		}

	}

	/**
	 * Precondition: a row for this id must exist, because the result of moveToFirst is not checked
	 * before reading columns.
	 */
	public FileRef findVoucher(final long id) {
		final String[] projection = { "order_code", "download_path" };
		final SQLiteDatabase db = getReadableDatabase();
		final Cursor cursor = db.query("voucher", projection, "order_code=?", // selections
				new String[] { String.valueOf(id) }, // selections args
				null, // group by
				null, // having
				null, // order by
				null);// limit
		if (cursor != null) {
			cursor.moveToFirst();
		}

		// Column 0 is read as text and parsed back to a long, so id 42 round-trips as "42" and
		// then 42.
		final FileRef voucher = new FileRef(Long.parseLong(cursor.getString(0)), cursor.getString(1));
		cursor.close();

		return voucher;

	}

	public boolean hasVoucher(final long id) {
		final SQLiteDatabase db = getReadableDatabase();
		final String[] projection = { "order_code", "download_path" };
		Cursor cursor = null;
		boolean has = false;
		try {
			cursor = db.query("voucher", projection, "order_code=?", // selections
					new String[] { String.valueOf(id) }, // selections args
					null, // group by
					null, // having
					null, // order by
					null);// limit
			if (cursor != null)
				has = cursor.getCount() > 0;
		} finally {
			if (cursor != null)
				cursor.close();

		}
		return has;
	}
}
