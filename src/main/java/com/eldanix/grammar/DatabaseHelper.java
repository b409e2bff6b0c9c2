/*
 * Builds the app's SQLite database, named learnenglishdb, from two XML raw resources, R.raw.sql
 * and then R.raw.sqlf. Each resource holds statement elements whose text runs as SQL in document
 * order. onUpgrade drops the learnenglish and favorit tables and calls onCreate to rebuild both
 * from the same resources, so any bookmarks stored in favorit are lost on an upgrade.
 */
package com.eldanix.grammar;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "learnenglishdb";
protected Context context;
    public DatabaseHelper(Context context) {
        // Version 22 is compared with the version stored in the database file; an existing
        // database with a lower number goes through onUpgrade instead of onCreate.
        super(context, DATABASE_NAME, null, 22);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {


        try {


            InputStream in = context.getResources().openRawResource(R.raw.sql);
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.parse(in, null);
            in.close();
            // getElementsByTagName returns the elements in document order, so each statement can
            // depend on the tables made by the statements before it.
            NodeList statements = doc.getElementsByTagName("statement");


            // execute each statement
            String statement = null;
            for (int i = 0; i < statements.getLength(); i++) {
                // Only the first child node's text is taken, so each statement must be one text
                // node; an empty element has no child, and the resulting exception is turned into
                // a RuntimeException by the catch below.
                statement = statements.item(i).getChildNodes().item(0).getNodeValue();
                db.execSQL(statement);
            }

            in = context.getResources().openRawResource(R.raw.sqlf);
            // The second resource is parsed and run only after every statement of the first has
            // executed.
            factory = DocumentBuilderFactory.newInstance();
            builder = factory.newDocumentBuilder();
            doc = builder.parse(in, null);
            in.close();
            statements = doc.getElementsByTagName("statement");


            // execute each statement
            statement = null;
            for (int i = 0; i < statements.getLength(); i++) {
                statement = statements.item(i).getChildNodes().item(0).getNodeValue();
                db.execSQL(statement);
            }


        } catch (Throwable e) {
            // Rethrown so that SQLiteOpenHelper rolls the creation back and leaves the version unset.
            throw new RuntimeException(e);
        }


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both tables are dropped before onCreate, because the resources create them again from
        // scratch.
        db.execSQL("DROP TABLE IF EXISTS " + "learnenglish");
        db.execSQL("DROP TABLE IF EXISTS " + "favorit");
        onCreate(db);
    }




}
