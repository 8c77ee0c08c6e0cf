/*
 * Entry point to the logistics-db SQLite database at schema version 1. The static helpers create
 * or drop the cart_food table through CartFoodDao, and DevOpenHelper calls them when the database
 * is created or its version changes. A DaoMaster built on an open database hands out DaoSession
 * objects that share its registered DAO configuration. newSession(Context) chains the steps:
 * helper, writable database, master, session.
 */
package com.telladex.logistics.green;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        CartFoodDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        CartFoodDao.dropTable(db, ifExists);
    }
    
    public static class DevOpenHelper extends SQLiteOpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, 1);
        }
        public DevOpenHelper(Context context) {
            this(context, "logistics-db", null);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version 1");
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
          // Any version change drops cart_food and recreates it empty, so stored cart rows are
          // lost on upgrade.
          dropAllTables(db, true);
          createAllTables(db, false);
        }
    }
    
    public DaoMaster(SQLiteDatabase db) {
        super(db, 1);
        registerDaoClass(CartFoodDao.class);
    }

    public DaoSession newSession() {
        // Defaults to a per-session identity scope, so one session returns the same CartFood
        // object for the same key.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static DaoSession newSession(Context context) {
        DevOpenHelper helper = new DevOpenHelper(context);
        SQLiteDatabase database = helper.getWritableDatabase();
        DaoMaster master = new DaoMaster(database);
        return master.newSession();
    }
}
