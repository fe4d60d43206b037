/*
 * Concrete Room database for a single table, fzUser, mapped to FZUser. createOpenHelper wraps a
 * RoomOpenHelper delegate at schema version 1 that creates, drops, validates and opens that
 * schema, and passes it to the configured SQLite open helper factory. createInvalidationTracker
 * registers fzUser so change observers hear of writes to it. clearAllTables empties fzUser inside
 * a transaction and then compacts the file. getUserDao lazily builds one FZUserDao_Impl per
 * database instance and returns that same object to later callers.
 */
package com.prilavex.genius.data.source.local.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.prilavex.genius.data.source.local.db.user.FZUserDao;
import com.prilavex.genius.data.source.local.db.user.FZUserDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class  AppDatabase_Impl extends AppDatabase{
    /**
     * Cached DAO, volatile so that the unlocked read in getUserDao sees a fully built instance
     * published by another thread.
     */
    private volatile FZUserDao userDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because fzUser has no FTS shadow tables and no views depend on it.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // fzUser is the only table tracked, so invalidation observers can watch only that name.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "fzUser");}

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is built with schema version 1, which RoomOpenHelper compares with the
        // file's stored version to choose between create, migrate or a plain open.
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration,new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Runs only for a new database file; this DDL must match the TableInfo built in
                // onValidateSchema column by column, including the NOT NULL on every INTEGER
                // column, or validation after a migration fails.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `fzUser` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` INTEGER NOT NULL, `email` TEXT, `nickname` TEXT, `mobile` TEXT, `mobile_total` TEXT, `auth_mobile` TEXT, `identity` INTEGER NOT NULL, `avatar` TEXT, `sex` INTEGER NOT NULL, `area` TEXT, `school` TEXT, `school_str` TEXT, `signature` TEXT, `campus` TEXT, `auth_token` TEXT, `refresh_token` TEXT, `rong_token` TEXT, `upload_token` TEXT, `upload_msgtoken` TEXT, `upload_pictoken` TEXT, `video_upload_token` TEXT, `birthday` TEXT, `msglog_url` TEXT, `img_url` TEXT, `type` TEXT, `user_number` INTEGER NOT NULL, `uc_id` INTEGER NOT NULL, `endtime` INTEGER NOT NULL, `medal` INTEGER NOT NULL, `station` INTEGER NOT NULL, `typeid` INTEGER NOT NULL, `is_vip` INTEGER NOT NULL, `vip_endtime` TEXT, `dif_level` INTEGER NOT NULL, `is_pwd_seted` INTEGER NOT NULL, `is_new` INTEGER NOT NULL, `is_modelvip` INTEGER NOT NULL, `modelvip_endtime` INTEGER NOT NULL, `libu_level` TEXT, `upload_evaluetoken` TEXT, `is_svip` INTEGER NOT NULL, `svip_endtime` TEXT, `school_identity` TEXT, `dv_status` TEXT, `is_planvip` INTEGER NOT NULL, `plan_endtime` INTEGER NOT NULL, `score_times` INTEGER NOT NULL, `new_user` INTEGER NOT NULL, `status` INTEGER NOT NULL, `group_white` TEXT, `white_password` TEXT, `study_stage` TEXT, `isset_downgrade` TEXT, `study_stage_grade` TEXT, `avatar_frame` TEXT, `upload_draft` TEXT, `birthday_gift_pop` INTEGER NOT NULL, `dv_type` INTEGER NOT NULL, `forbid_end_time` TEXT, `share_get_vip` INTEGER NOT NULL, `isPad` TEXT, `applog_time` TEXT)");
                // room_master_table keeps the schema identity hash in its single row with id 42;
                // RoomOpenHelper reads it back on later opens and compares it with the hash passed
                // to its constructor, so the two strings must stay equal.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2739f81923ff073d17831debd401560a')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Used for destructive migration: the table and all its rows are dropped before
                // createAllTables rebuilds it.
                _db.execSQL("DROP TABLE IF EXISTS `fzUser`");
                // Registered callbacks are told after the drop; a null list means none were
                // registered and the loop is skipped.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Reached only when the file was just created, after createAllTables has built the
                // schema.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The open database is stored before the invalidation tracker is initialised on
                // it, and callbacks run last so they see a fully prepared database.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // No FTS tables exist here, so there are no sync triggers to recreate after migrating.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes any FTS sync triggers so migration statements run without them firing.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Called after migrations to check the resulting table; a false result makes Room
            // reject the migration, reporting the expected and found schemas.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Capacity 63 matches the 63 columns put below.
                final HashMap<String, TableInfo.Column> _columnsFZUser = new HashMap<String, TableInfo.Column>(63);
                // Arguments are name, declared type, not-null flag, primary-key position (1 for
                // id, 0 for all other columns) and no default value; each entry must mirror the
                // CREATE TABLE statement.
                _columnsFZUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("mobile_total", new TableInfo.Column("mobile_total", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("auth_mobile", new TableInfo.Column("auth_mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("identity", new TableInfo.Column("identity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("sex", new TableInfo.Column("sex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("area", new TableInfo.Column("area", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("school", new TableInfo.Column("school", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("school_str", new TableInfo.Column("school_str", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("signature", new TableInfo.Column("signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("campus", new TableInfo.Column("campus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("auth_token", new TableInfo.Column("auth_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("refresh_token", new TableInfo.Column("refresh_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("rong_token", new TableInfo.Column("rong_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("upload_token", new TableInfo.Column("upload_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("upload_msgtoken", new TableInfo.Column("upload_msgtoken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("upload_pictoken", new TableInfo.Column("upload_pictoken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("video_upload_token", new TableInfo.Column("video_upload_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("msglog_url", new TableInfo.Column("msglog_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("img_url", new TableInfo.Column("img_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("user_number", new TableInfo.Column("user_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("uc_id", new TableInfo.Column("uc_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("endtime", new TableInfo.Column("endtime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("medal", new TableInfo.Column("medal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("station", new TableInfo.Column("station", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("typeid", new TableInfo.Column("typeid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("is_vip", new TableInfo.Column("is_vip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("vip_endtime", new TableInfo.Column("vip_endtime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("dif_level", new TableInfo.Column("dif_level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("is_pwd_seted", new TableInfo.Column("is_pwd_seted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("is_new", new TableInfo.Column("is_new", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("is_modelvip", new TableInfo.Column("is_modelvip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("modelvip_endtime", new TableInfo.Column("modelvip_endtime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("libu_level", new TableInfo.Column("libu_level", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("upload_evaluetoken", new TableInfo.Column("upload_evaluetoken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("is_svip", new TableInfo.Column("is_svip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("svip_endtime", new TableInfo.Column("svip_endtime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("school_identity", new TableInfo.Column("school_identity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("dv_status", new TableInfo.Column("dv_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("is_planvip", new TableInfo.Column("is_planvip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("plan_endtime", new TableInfo.Column("plan_endtime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("score_times", new TableInfo.Column("score_times", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("new_user", new TableInfo.Column("new_user", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("group_white", new TableInfo.Column("group_white", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("white_password", new TableInfo.Column("white_password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("study_stage", new TableInfo.Column("study_stage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("isset_downgrade", new TableInfo.Column("isset_downgrade", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("study_stage_grade", new TableInfo.Column("study_stage_grade", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("avatar_frame", new TableInfo.Column("avatar_frame", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("upload_draft", new TableInfo.Column("upload_draft", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("birthday_gift_pop", new TableInfo.Column("birthday_gift_pop", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("dv_type", new TableInfo.Column("dv_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("forbid_end_time", new TableInfo.Column("forbid_end_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("share_get_vip", new TableInfo.Column("share_get_vip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("isPad", new TableInfo.Column("isPad", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFZUser.put("applog_time", new TableInfo.Column("applog_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // fzUser declares no foreign keys or indices, so both sets stay empty; an index
                // present in the file but not here would fail the comparison.
                final HashSet<TableInfo.ForeignKey> _foreignKeysFZUser = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFZUser = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFZUser = new TableInfo("fzUser", _columnsFZUser, _foreignKeysFZUser, _indicesFZUser);
                // TableInfo.read pulls the live schema from SQLite, and equals compares columns,
                // foreign keys and indices, so a single differing type or nullability gives the
                // failure result with both descriptions.
                final TableInfo _existingFZUser = TableInfo.read(_db, "fzUser");
                if (! _infoFZUser.equals(_existingFZUser)) {
                    return new RoomOpenHelper.ValidationResult(false, "fzUser(com.prilavex.genius.data.source.local.db.user.FZUser).\n"
                            + " Expected:\n" + _infoFZUser + "\n"
                            + " Found:\n" + _existingFZUser);
                }
                // Schemas match, so no message is needed.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "2739f81923ff073d17831debd401560a", "10822604ab426e60e7c43c2879725f26");
        // The RoomOpenHelper becomes the callback of the platform helper built by the factory, so
        // SQLite create, upgrade and open events reach the delegate above; the name selects the
        // database file, and a null name means an in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(_openHelper).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside Room's transaction; if it throws, setTransactionSuccessful is
            // skipped and endTransaction rolls the delete back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `fzUser`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Once the transaction ends, a full WAL checkpoint moves logged pages into the main
            // file; the cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction; if clearAllTables is called within an outer
            // transaction, endTransaction closes only the inner level, inTransaction stays true
            // and compaction is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public FZUserDao getUserDao() {
        // Double-checked lazy creation: the unlocked read covers the usual case, and the second
        // check under the lock stops two threads that both saw null from building two DAOs.
        if (userDao != null) {
            return userDao;
        } else {
            synchronized(this) {
                if(userDao == null) {
                    userDao = new FZUserDao_Impl(this);
                }
                return userDao;
            }
        }
    }
}
