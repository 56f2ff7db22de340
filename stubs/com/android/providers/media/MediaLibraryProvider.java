package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the phone's media library (the provider behind content://media/...). It keeps the
 * rows put in through insert, per content URI, each given an _id, and answers query with the
 * projection the caller names: all rows, or the rows whose column matches a "column=?" selection.
 */
public class MediaLibraryProvider extends ContentProvider {
	private final Map<Uri, List<ContentValues>> tables = new HashMap<>();
	private long nextId = 1;

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public synchronized Uri insert(Uri uri, ContentValues values) {
		ContentValues row = new ContentValues(values);
		long id = nextId++;
		row.put("_id", id);
		tables.computeIfAbsent(uri, key -> new ArrayList<>()).add(row);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public synchronized Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		List<ContentValues> rows = tables.getOrDefault(uri, new ArrayList<>());
		String[] columns = projection != null ? projection
				: rows.isEmpty() ? new String[] { "_id" } : rows.get(0).keySet().toArray(new String[0]);
		MatrixCursor cursor = new MatrixCursor(columns);
		String column = selection == null ? null : selection.replace("=?", "").trim();
		for (ContentValues row : rows) {
			if (column != null && !String.valueOf(row.get(column)).equals(selectionArgs[0])) {
				continue;
			}
			Object[] values = new Object[columns.length];
			for (int i = 0; i < columns.length; i++) {
				values[i] = row.get(columns[i]);
			}
			cursor.addRow(values);
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	/**
	 * update and delete here change no row and report 0, while the real media provider changes the
	 * matching rows.
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}
}
