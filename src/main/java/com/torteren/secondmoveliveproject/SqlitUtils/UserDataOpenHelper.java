package com.torteren.secondmoveliveproject.SqlitUtils;

import android.content.Context;

import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataDaoMaster;

import org.greenrobot.greendao.database.Database;

/** Opens the device's user database; an older schema is dropped and created anew. */
public class UserDataOpenHelper extends UserDataDaoMaster.OpenHelper {
    public UserDataOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        UserDataDaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
