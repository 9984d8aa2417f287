/*
 * Reads content that sits behind a Uri through the Context's ContentResolver. It returns either
 * the whole content as one Base64 string, or the display name, extension or size taken from the
 * provider's first metadata row. Problems with the stream or the cursor are logged and reported as
 * null.
 */
package com.lantelio.base.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

	private final String TAG = Util.getLogTag(this);

	private Context context;

	public FileUtil(Context context) {
		this.context = context;
	}

	/**
	 * Reads the stream into memory in 8192-byte chunks and encodes it with NO_WRAP, so the result
	 * has no line breaks; for example, 20000 bytes arrive as reads of 8192, 8192 and 3616. Returns
	 * null when the resolver gives no stream or an IOException occurs.
	 */
	public String convertUriToBase64(Uri fileUri) {
		try {
			InputStream inputStream =
					context.getContentResolver().openInputStream(fileUri);
			if(inputStream == null){
				Log.e(TAG, "convertUriToBase64: Input stream was null for given uri");
				return null;
			}else{
				try {
					ByteArrayOutputStream buffer = new ByteArrayOutputStream();
					byte[] chunk = new byte[8192];
					int read;
					while ((read = inputStream.read(chunk)) != -1) {
						buffer.write(chunk, 0, read);
					}
					byte[] bytes = buffer.toByteArray();
					return Base64.encodeToString(bytes, Base64.NO_WRAP);
				} finally {
					// Closing runs in finally even after a read error; a failure to close is only
					// logged and does not change the result.
					try {
						inputStream.close();
					} catch (IOException closeException) {
						Log.e(TAG, "convertUriToBase64: Could not close input stream.", closeException);
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			Log.e(TAG, "convertUriToBase64: Some exception occurred.",e);
			return null;
		}
	}

	/**
	 * Takes the last dot-separated token of the display name: "scan.front.jpg" gives "jpg", a name
	 * with no dot gives the whole name, and an unknown name gives null.
	 */
	public String getFileExtension(Uri fileUri) throws IllegalStateException {
		String fileName = getFileName(fileUri);
		String docType = null;
		if (fileName != null) {
			String[] nameTokens = fileName.split("\\.");
			docType = nameTokens[nameTokens.length - 1];
		}
		return docType;
	}

	public String getFileName(Uri fileUri) throws IllegalStateException {
		String doc = null;
		// A null projection returns all columns; the name is read from the first row only.
		Cursor cursor = context.getContentResolver().query(fileUri, null, null, null, null);
		if(cursor == null){
			Log.e(TAG, "getFileName: Cursor returned for current uri was null.");
			doc = null;
		}else {
			try {
				cursor.moveToFirst();
				int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
				doc = cursor.getString(nameIndex);
			} finally {
				// The cursor is closed in finally, whether or not reading the column succeeds.
				cursor.close();
			}
		}
		return doc;
	}

	/**
	 * Same query pattern as getFileName, reading the SIZE column of the first row as a long;
	 * returns null when the resolver gives no cursor.
	 */
	public Long getFileSize(Uri fileUri) throws IllegalStateException {
		Long fileSize = null;
		Cursor cursor = context.getContentResolver().query(fileUri, null, null, null, null);
		if(cursor == null){
			Log.e(TAG, "getFileSize: Cursor returned for current uri was null.");
			fileSize = null;
		}else {
			try {
				cursor.moveToFirst();
				int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
				fileSize = cursor.getLong(sizeIndex);
			} finally {
				cursor.close();
			}
		}
		return fileSize;
	}


}
