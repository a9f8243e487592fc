package com.quavibex.xqzg;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/**
 * A device content provider (media store, contacts) holding one row: the columns and values a test
 * sets before the screen queries it.
 */
public class OneRowProvider extends ContentProvider {
    /**
     * Static, so a test sets these before the screen queries and they stay until the next test
     * changes them.
     */
    public static String[] columns;
    public static Object[] row;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Ignores uri, projection, selection and sort, and always returns the same single row.
        MatrixCursor cursor = new MatrixCursor(columns);
        // MatrixCursor.addRow throws IllegalArgumentException when the row's length differs from
        // the number of columns.
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Writes are accepted and do nothing.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
