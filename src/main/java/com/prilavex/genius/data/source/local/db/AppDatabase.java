/*
 * Abstract Room database exposing one DAO accessor, implemented by AppDatabase_Impl.
 */
package com.prilavex.genius.data.source.local.db;

import androidx.room.RoomDatabase;

import com.prilavex.genius.data.source.local.db.user.FZUserDao;

public abstract class AppDatabase extends RoomDatabase {

    public abstract FZUserDao getUserDao();
}
