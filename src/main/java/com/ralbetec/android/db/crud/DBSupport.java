package com.ralbetec.android.db.crud;

import com.ralbetec.android.db.DatabaseManager;
import com.ralbetec.android.db.IDatabase;

/**
 * Base of the classes stored one row per object: save() writes this object into the table of its
 * class in the database that holds that class.
 */
public abstract class DBSupport {
    public boolean save() {
        IDatabase database = DatabaseManager.getInstance().getIDatabaseForClass(getClass());
        return database != null && database.save(this);
    }
}
