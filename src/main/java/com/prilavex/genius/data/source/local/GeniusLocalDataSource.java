/*
 * Keeps one lazily created, shared instance that passes user insert, delete, list and clear calls
 * straight to a FZUserDao. The DAO field starts null, so setUserDao must run before any of those
 * calls.
 */
package com.prilavex.genius.data.source.local;

import com.prilavex.genius.data.source.local.db.user.FZUser;
import com.prilavex.genius.data.source.local.db.user.FZUserDao;

import java.util.List;

public class GeniusLocalDataSource implements IGeniusLocalDataSource {
    private static GeniusLocalDataSource instance;
    private FZUserDao userDao;

    private GeniusLocalDataSource(){

    }

    public static GeniusLocalDataSource getInstance(){
        if (null == instance){
            instance = new GeniusLocalDataSource();
        }
        return instance;
    }

    @Override
    public void insertUser(FZUser user) {
        userDao.insert(user);
    }

    @Override
    public void deleteUser(FZUser user) {userDao.delete(user);    }

    @Override
    public List<FZUser> getAllUsers() {
        return userDao.getAll();
    }

    @Override
    public void clearUsers() {
        userDao.deleteAll();
    }

    /**
     * The instance is shared, so replacing the DAO here changes it for every holder of
     * getInstance.
     */
    public void setUserDao(FZUserDao userDao) {
        this.userDao = userDao;
    }
}
