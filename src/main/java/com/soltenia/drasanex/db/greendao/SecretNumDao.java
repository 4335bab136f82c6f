/*
 * Maps SecretNum entities to the SECRET_NUM table's four columns: _id, SECRET_NUM, TIME and
 * SECRETKEY. The Properties ordinals, the bind indexes in both bindValues overloads, the cursor
 * offsets in readEntity and the column order in createTable all follow that same order. Changing
 * one of them means changing all the others. Entities are keyed by their own primitive long id,
 * which is bound on every write.
 */
package com.soltenia.drasanex.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soltenia.drasanex.db.login.SecretNum;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SecretNumDao extends AbstractDao<SecretNum, Long> {

    public static final String TABLENAME = "SECRET_NUM";

    /**
     * Properties of entity SecretNum.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 equal the cursor offsets in readEntity, and ordinal plus one gives the
         * bind index; Long.TYPE marks id and time as primitives that are never null.
         */
        public final static Property Id = new Property(0, Long.TYPE, "id", true, "_id");
        public final static Property SecretNum = new Property(1, String.class, "secretNum", false, "SECRET_NUM");
        public final static Property Time = new Property(2, Long.TYPE, "time", false, "TIME");
        public final static Property Secretkey = new Property(3, String.class, "secretkey", false, "SECRETKEY");
    }

    public SecretNumDao(DaoConfig config) {
        super(config);
    }
    
    public SecretNumDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating a table that already exists fails inside execSQL.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id and TIME are NOT NULL to match the entity's primitive long fields, while the two
        // text columns may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SECRET_NUM\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"SECRET_NUM\" TEXT," + // 1: secretNum
                "\"TIME\" INTEGER NOT NULL ," + // 2: time
                "\"SECRETKEY\" TEXT);"); // 3: secretkey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SECRET_NUM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SecretNum entity) {
        // The statement is reused, so the bindings are cleared first; a null string then skips its
        // bind and its slot stays SQL NULL.
        stmt.clearBindings();
        // The primitive id is always bound, even when it is 0, so an insert stores the entity's
        // own id as _id, and an id already in the table conflicts on the primary key.
        stmt.bindLong(1, entity.getId());
 
        String secretNum = entity.getSecretNum();
        if (secretNum != null) {
            stmt.bindString(2, secretNum);
        }
        stmt.bindLong(3, entity.getTime());
 
        String secretkey = entity.getSecretkey();
        if (secretkey != null) {
            stmt.bindString(4, secretkey);
        }
    }

    /**
     * Same bindings as the overload above for Android's SQLiteStatement; both must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SecretNum entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String secretNum = entity.getSecretNum();
        if (secretNum != null) {
            stmt.bindString(2, secretNum);
        }
        stmt.bindLong(3, entity.getTime());
 
        String secretkey = entity.getSecretkey();
        if (secretkey != null) {
            stmt.bindString(4, secretkey);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of the four columns, read at offset itself.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SecretNum readEntity(Cursor cursor, int offset) {
        // Every read is shifted by offset: with offset 2, id comes from cursor column 2 and
        // secretkey from column 5.
        SecretNum entity = new SecretNum(
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // secretNum
            cursor.getLong(offset + 2), // time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // secretkey
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SecretNum entity, int offset) {
        // Refills an existing entity in place with the same column mapping as the constructor form
        // above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setSecretNum(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
        entity.setSecretkey(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SecretNum entity, long rowId) {
        // Writes the SQLite rowid back into the entity; for an INTEGER PRIMARY KEY column the
        // rowid is that column's own value.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SecretNum entity) {
        // A null entity yields null; otherwise the primitive id is boxed, so the result is never
        // null for a real entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SecretNum entity) {
        // Throws on every call, so any code path that asks whether a SecretNum has a key ends in
        // this exception.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, marking SecretNum rows as updatable through this DAO.
        return true;
    }
    

}
