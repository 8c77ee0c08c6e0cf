/*
 * Maps CartFood entities to the cart_food SQLite table for greenDAO. createTable and dropTable
 * manage the schema. bindValues writes an entity into an insert or update statement, readEntity
 * rebuilds one from a cursor row, and updateKeyAfterInsert copies the new row id back. Column
 * positions 0 to 5 are shared by Properties, the CREATE statement, the binding order and the
 * cursor offsets, so all four must stay in step.
 */
package com.telladex.logistics.green;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.telladex.logistics.data.CartFood;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "cart_food".
 */
public class CartFoodDao extends AbstractDao<CartFood, Long> {

    public static final String TABLENAME = "cart_food";

    /**
     * Properties of entity CartFood.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (the true flag) and is stored in column _id. Each ordinal
         * equals that column's index in the CREATE statement and its cursor offset in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FoodId = new Property(1, Long.class, "food_id", false, "FOOD_ID");
        public final static Property Count = new Property(2, Integer.class, "count", false, "COUNT");
        public final static Property FoodName = new Property(3, String.class, "food_name", false, "FOOD_NAME");
        public final static Property FoodPrice = new Property(4, Double.class, "food_price", false, "FOOD_PRICE");
        public final static Property StoreId = new Property(5, Long.class, "store_id", false, "STORE_ID");
    }

    public CartFoodDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true this yields CREATE TABLE IF NOT EXISTS, which does nothing when
        // the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"cart_food\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FOOD_ID\" INTEGER," + // 1: foodId
                "\"COUNT\" INTEGER," + // 2: count
                "\"FOOD_NAME\" TEXT," + // 3: foodName
                "\"FOOD_PRICE\" REAL," + // 4: foodPrice
                "\"STORE_ID\" INTEGER);"); // 5: storeId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"cart_food\"";
        db.execSQL(sql);
    }

    /** Binds the entity's values to the insert/update statement, in the column order above. */
    @Override
    protected void bindValues(SQLiteStatement stmt, CartFood entity) {
        // Clearing first matters because the statement is reused. A field that is null on this
        // entity is then left unbound and stored as SQL NULL, instead of keeping the previous
        // entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Statement parameters are 1-based, so the id goes to slot 1, while readEntity reads
            // it from cursor offset 0. A null id on insert lets SQLite assign the INTEGER PRIMARY
            // KEY.
            stmt.bindLong(1, id);
        }

        Long food_id = entity.getFood_id();
        if (food_id != null) {
            stmt.bindLong(2, food_id);
        }

        Integer count = entity.getCount();
        if (count != null) {
            stmt.bindLong(3, count);
        }

        String food_name = entity.getFood_name();
        if (food_name != null) {
            stmt.bindString(4, food_name);
        }

        Double food_price = entity.getFood_price();
        if (food_price != null) {
            stmt.bindDouble(5, food_price);
        }

        Long store_id = entity.getStore_id();
        if (store_id != null) {
            stmt.bindLong(6, store_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CartFood readEntity(Cursor cursor, int offset) {
        CartFood entity = new CartFood();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CartFood entity, int offset) {
        // Each column is checked with isNull first, so a NULL comes back as a null wrapper rather
        // than 0. For example, with offset 0, FOOD_NAME is read from column 3.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFood_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCount(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setFood_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFood_price(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setStore_id(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }

    @Override
    protected Long updateKeyAfterInsert(CartFood entity, long rowId) {
        // Writes SQLite's row id into the entity so that a later update or delete targets the same
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CartFood entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
