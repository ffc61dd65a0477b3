/*
 * Static helpers around an xUtils DbManager. getDbConfig builds settings from Const.DB_NAME and
 * Const.DB_VERSION and turns on write-ahead logging whenever a database opens with them. closeDb
 * prints an IOException instead of throwing it. loginout signs out by blanking the phone and
 * password of User row 1.
 */
package com.drasazo.arg.userhxtxandroid.db.utils;

import com.drasazo.arg.userhxtxandroid.db.table.User;
import com.drasazo.arg.userhxtxandroid.http.Const;

import java.io.IOException;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class MyDbUtils {
    public static DbManager.DaoConfig getDbConfig(){
        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig();
        daoConfig.setDbName(Const.DB_NAME);
        // 不设置dbDir时, 默认存储在app的私有目录.
        daoConfig.setDbVersion(Const.DB_VERSION);
        daoConfig.setDbOpenListener(new DbManager.DbOpenListener() {
            @Override
            public void onDbOpened(DbManager db) {
                db.getDatabase().enableWriteAheadLogging();
            }
        });
       return daoConfig;
    }
    public static void closeDb(DbManager db){
        try {
            db.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * The manager is closed whether or not the update worked, so the caller must not use db
     * afterwards. If there is no row 1, nothing is written.
     */
    public static void loginout(DbManager db){
        try{
            User  user=db.findById(User.class,1);
            if (user!=null){
                user.setPhoneNumber("");
                user.setPassword("");
                db.saveOrUpdate(user);
            }
        }catch(DbException e){
            e.printStackTrace();
        }
        closeDb(db);
    }

}
