/*
 * Every call to open or getInstance builds a new helper and stores it in current. getContacts and
 * rawQuery read through current, so one of those two must run before any static query, or the
 * query throws NullPointerException. The file is opened only at the first getReadableDatabase or
 * getWritableDatabase, and a new file is filled by onCreate.
 */
package com.app.thirumanthiram;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Opens database.db, which is created on first use from the statements in assets/database.sql. The
 * static queries run on the database that open or getInstance opened last.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static DatabaseHelper current;
    private Context context;

    /**
     * This constructor does not set current, so the static queries never use a helper built here.
     */
    DatabaseHelper(Context context) {
        this(context, "database.db");
    }

    private DatabaseHelper(Context context, String name) {
        // Version 1: SQLiteOpenHelper calls onCreate only for a file that has no version yet, so
        // an existing file keeps its old contents when database.sql changes.
        super(context, name, null, 1);
        this.context = context;
    }

    static DatabaseHelper open(Context context, String name) {
        current = new DatabaseHelper(context, name);
        return current;
    }

    static DatabaseHelper getInstance(Context context, String name) {
        return open(context, name);
    }

    /**
     * The verses of one chapter, in the order they were stored: the name, and the verse as HTML.
     */
    static ArrayList<Contact> getContacts(String id) {
        ArrayList<Contact> contacts = new ArrayList<>();
        Cursor cursor = current.getReadableDatabase().rawQuery("SELECT name, song FROM verses WHERE id = ?", new String[]{id});
        while (cursor.moveToNext()) {
            contacts.add(new Contact(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        return contacts;
    }

    /**
     * The caller owns the returned cursor and must close it.
     */
    static Cursor rawQuery(String sql) {
        return current.getReadableDatabase().rawQuery(sql, null);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (InputStream in = context.getAssets().open("database.sql")) {
            // Each statement must end in a semicolon right before a newline. For example,
            // "A;\nB;\n\n" splits into "A", "B" and "\n", and the blank check below drops the last
            // piece.
            for (String statement : new String(in.readAllBytes(), StandardCharsets.UTF_8).split(";\n")) {
                if (!statement.trim().isEmpty()) {
                    db.execSQL(statement);
                }
            }
        } catch (IOException e) {
            // onCreate cannot throw a checked exception, so the read failure is wrapped in an
            // unchecked one.
            throw new IllegalStateException("database.sql could not be read", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
