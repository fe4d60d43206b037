/*
 * Stores and loads FZUser rows in the SQLite table fzUser through Room. The constructor builds
 * four statement helpers on one shared RoomDatabase: an insert that replaces a conflicting row, an
 * update that rewrites every column of the row matched by id, a delete keyed by id, and a
 * statement that empties the table. Each write method runs a single helper call inside its own
 * transaction, so a failure undoes only that one write. getAll runs a plain select and copies each
 * row onto a fresh FZUser, skipping any column the cursor does not have. In every helper the order
 * of the bind calls must match the order of the placeholders in its SQL string, field for field.
 */
package com.prilavex.genius.data.source.local.db.user;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements FZUserDao over the one RoomDatabase handed to the constructor. All statements go
 * through that database, so calls made from different instances that share it also share its
 * connection and transactions.
 */
public final class FZUserDao_Impl implements FZUserDao {
    /**
     * Database that every helper below is built on and that each public method opens transactions
     * on or queries through.
     */
    private final RoomDatabase __db;
    /**
     * Delete helper whose SQL only needs the id, so every other field of the passed FZUser is
     * ignored when a row is removed.
     */
    private final EntityDeletionOrUpdateAdapter<FZUser> __deletionAdapterOfFZUser;
    /**
     * Update helper that writes all 63 columns and matches the row by id, with id taking up 64
     * bind positions in total.
     */
    private final EntityDeletionOrUpdateAdapter<FZUser> __updateAdapterOfFZUser;
    /**
     * Insert helper. OR REPLACE in its SQL makes a second insert with an existing id overwrite
     * that row instead of failing.
     */
    private final EntityInsertionAdapter<FZUser> __insertionAdapterOfFZUser;
    /**
     * Statement without parameters that clears the whole table. It is acquired and released around
     * each deleteAll call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * Builds each helper once, with its SQL text and its bind routine. Later calls reuse these
     * objects rather than building new SQL each time.
     */
    public FZUserDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__deletionAdapterOfFZUser = new EntityDeletionOrUpdateAdapter<FZUser>(__db) {
            @Override
            public String createQuery() {
                // The id is the only key used, so a FZUser whose id matches no row deletes nothing
                // and raises no error.
                return "DELETE FROM `fzUser` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FZUser value) {
                // Position 1 is the single placeholder in the DELETE string above; getId()
                // supplies it and no other field is read.
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfFZUser = new EntityDeletionOrUpdateAdapter<FZUser>(__db) {
            @Override
            public String createQuery() {
                // Sets 63 columns and then matches on id, giving 64 placeholders. UPDATE never
                // inserts: a FZUser whose id is in no row changes nothing. OR REPLACE means that
                // if the new values clash with a uniqueness constraint on another row, SQLite
                // deletes that other row and the update then goes ahead.
                return "UPDATE OR REPLACE `fzUser` SET `id` = ?,`uid` = ?,`email` = ?,`nickname` = ?,`mobile` = ?,`mobile_total` = ?,`auth_mobile` = ?,`identity` = ?,`avatar` = ?,`sex` = ?,`area` = ?,`school` = ?,`school_str` = ?,`signature` = ?,`campus` = ?,`auth_token` = ?,`refresh_token` = ?,`rong_token` = ?,`upload_token` = ?,`upload_msgtoken` = ?,`upload_pictoken` = ?,`video_upload_token` = ?,`birthday` = ?,`msglog_url` = ?,`img_url` = ?,`type` = ?,`user_number` = ?,`uc_id` = ?,`endtime` = ?,`medal` = ?,`station` = ?,`typeid` = ?,`is_vip` = ?,`vip_endtime` = ?,`dif_level` = ?,`is_pwd_seted` = ?,`is_new` = ?,`is_modelvip` = ?,`modelvip_endtime` = ?,`libu_level` = ?,`upload_evaluetoken` = ?,`is_svip` = ?,`svip_endtime` = ?,`school_identity` = ?,`dv_status` = ?,`is_planvip` = ?,`plan_endtime` = ?,`score_times` = ?,`new_user` = ?,`status` = ?,`group_white` = ?,`white_password` = ?,`study_stage` = ?,`isset_downgrade` = ?,`study_stage_grade` = ?,`avatar_frame` = ?,`upload_draft` = ?,`birthday_gift_pop` = ?,`dv_type` = ?,`forbid_end_time` = ?,`share_get_vip` = ?,`isPad` = ?,`applog_time` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FZUser value) {
                // Binding id into the SET list and again in the WHERE clause at position 64 keeps
                // the row's key unchanged. For example, id 7 gives SET id = 7 ... WHERE id = 7.
                stmt.bindLong(1, value.getId());
                // Primitive int and long fields cannot be null, so they go straight to bindLong.
                // An int widens to long without changing its value.
                stmt.bindLong(2, value.uid);
                // Each String field is checked before it is bound. A null goes to bindNull so the
                // column holds SQL NULL, and any other value is bound as text at the same
                // position.
                if (value.email == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.email);
                }
                if (value.nickname == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.nickname);
                }
                if (value.mobile == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.mobile);
                }
                if (value.mobile_total == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.mobile_total);
                }
                if (value.auth_mobile == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.auth_mobile);
                }
                // Position 8 falls between two string columns. Each index here must stay equal to
                // the column's place in the SET list above, or values land in the wrong columns.
                stmt.bindLong(8, value.identity);
                if (value.avatar == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.avatar);
                }
                // sex is bound as a number at position 10, the tenth column in the SET list.
                stmt.bindLong(10, value.sex);
                if (value.area == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.area);
                }
                if (value.school == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.school);
                }
                if (value.school_str == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.school_str);
                }
                if (value.signature == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.signature);
                }
                if (value.campus == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.campus);
                }
                if (value.auth_token == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.auth_token);
                }
                if (value.refresh_token == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.refresh_token);
                }
                if (value.rong_token == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.rong_token);
                }
                if (value.upload_token == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.upload_token);
                }
                if (value.upload_msgtoken == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.upload_msgtoken);
                }
                if (value.upload_pictoken == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.upload_pictoken);
                }
                if (value.video_upload_token == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.video_upload_token);
                }
                if (value.birthday == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.birthday);
                }
                if (value.msglog_url == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.msglog_url);
                }
                if (value.img_url == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.img_url);
                }
                // type is the last string column in this block, at position 26. Positions 27 to 33
                // that follow are all numeric and need no null check.
                if (value.type == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.type);
                }
                // user_number, uc_id, endtime, medal, station, typeid and is_vip fill positions 27
                // to 33 in the same order as the SQL column list.
                stmt.bindLong(27, value.user_number);
                stmt.bindLong(28, value.uc_id);
                stmt.bindLong(29, value.endtime);
                stmt.bindLong(30, value.medal);
                stmt.bindLong(31, value.station);
                stmt.bindLong(32, value.typeid);
                stmt.bindLong(33, value.is_vip);
                // vip_endtime is a String even though endtime at position 29 is numeric, so only
                // this one needs the null branch.
                if (value.vip_endtime == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.vip_endtime);
                }
                // Positions 35 to 39 are numeric again. modelvip_endtime at 39 is read back with
                // getLong in getAll.
                stmt.bindLong(35, value.dif_level);
                stmt.bindLong(36, value.is_pwd_seted);
                stmt.bindLong(37, value.is_new);
                stmt.bindLong(38, value.is_modelvip);
                stmt.bindLong(39, value.modelvip_endtime);
                if (value.libu_level == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.libu_level);
                }
                if (value.upload_evaluetoken == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, value.upload_evaluetoken);
                }
                // is_svip is numeric, while svip_endtime right after it is a String and goes
                // through the null check.
                stmt.bindLong(42, value.is_svip);
                if (value.svip_endtime == null) {
                    stmt.bindNull(43);
                } else {
                    stmt.bindString(43, value.svip_endtime);
                }
                if (value.school_identity == null) {
                    stmt.bindNull(44);
                } else {
                    stmt.bindString(44, value.school_identity);
                }
                if (value.dv_status == null) {
                    stmt.bindNull(45);
                } else {
                    stmt.bindString(45, value.dv_status);
                }
                // Positions 46 to 50 are all primitives: is_planvip, plan_endtime, score_times,
                // new_user and status.
                stmt.bindLong(46, value.is_planvip);
                stmt.bindLong(47, value.plan_endtime);
                stmt.bindLong(48, value.score_times);
                stmt.bindLong(49, value.new_user);
                stmt.bindLong(50, value.status);
                // Positions 51 to 57 are string columns, each bound through the same null check.
                if (value.group_white == null) {
                    stmt.bindNull(51);
                } else {
                    stmt.bindString(51, value.group_white);
                }
                if (value.white_password == null) {
                    stmt.bindNull(52);
                } else {
                    stmt.bindString(52, value.white_password);
                }
                if (value.study_stage == null) {
                    stmt.bindNull(53);
                } else {
                    stmt.bindString(53, value.study_stage);
                }
                if (value.isset_downgrade == null) {
                    stmt.bindNull(54);
                } else {
                    stmt.bindString(54, value.isset_downgrade);
                }
                if (value.study_stage_grade == null) {
                    stmt.bindNull(55);
                } else {
                    stmt.bindString(55, value.study_stage_grade);
                }
                if (value.avatar_frame == null) {
                    stmt.bindNull(56);
                } else {
                    stmt.bindString(56, value.avatar_frame);
                }
                if (value.upload_draft == null) {
                    stmt.bindNull(57);
                } else {
                    stmt.bindString(57, value.upload_draft);
                }
                // birthday_gift_pop and dv_type fill positions 58 and 59 as numbers.
                stmt.bindLong(58, value.birthday_gift_pop);
                stmt.bindLong(59, value.dv_type);
                if (value.forbid_end_time == null) {
                    stmt.bindNull(60);
                } else {
                    stmt.bindString(60, value.forbid_end_time);
                }
                // share_get_vip at 61 is the last numeric column. isPad and applog_time after it
                // are Strings.
                stmt.bindLong(61, value.share_get_vip);
                if (value.isPad == null) {
                    stmt.bindNull(62);
                } else {
                    stmt.bindString(62, value.isPad);
                }
                // applog_time at 63 is the last SET column. Adding a column means shifting the
                // WHERE index below by one.
                if (value.applog_time == null) {
                    stmt.bindNull(63);
                } else {
                    stmt.bindString(63, value.applog_time);
                }
                // Position 64 is the WHERE id = ? placeholder. It reads getId() again rather than
                // a field, matching position 1.
                stmt.bindLong(64, value.getId());
            }
        };
        this.__insertionAdapterOfFZUser = new EntityInsertionAdapter<FZUser>(__db) {
            @Override
            public String createQuery() {
                // Lists the same 63 columns as the update but has no WHERE. nullif(?, 0) stores
                // NULL when the bound id is 0 and keeps any other id. When id is an INTEGER
                // PRIMARY KEY, SQLite gives a NULL key a fresh rowid, so id 0 means a new row,
                // while id 12 replaces an existing row 12.
                return "INSERT OR REPLACE INTO `fzUser` (`id`,`uid`,`email`,`nickname`,`mobile`,`mobile_total`,`auth_mobile`,`identity`,`avatar`,`sex`,`area`,`school`,`school_str`,`signature`,`campus`,`auth_token`,`refresh_token`,`rong_token`,`upload_token`,`upload_msgtoken`,`upload_pictoken`,`video_upload_token`,`birthday`,`msglog_url`,`img_url`,`type`,`user_number`,`uc_id`,`endtime`,`medal`,`station`,`typeid`,`is_vip`,`vip_endtime`,`dif_level`,`is_pwd_seted`,`is_new`,`is_modelvip`,`modelvip_endtime`,`libu_level`,`upload_evaluetoken`,`is_svip`,`svip_endtime`,`school_identity`,`dv_status`,`is_planvip`,`plan_endtime`,`score_times`,`new_user`,`status`,`group_white`,`white_password`,`study_stage`,`isset_downgrade`,`study_stage_grade`,`avatar_frame`,`upload_draft`,`birthday_gift_pop`,`dv_type`,`forbid_end_time`,`share_get_vip`,`isPad`,`applog_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FZUser value) {
                // The value bound here feeds the nullif in the SQL, so an id of 0 is turned into
                // NULL by the database, not by Java.
                stmt.bindLong(1, value.getId());
                // From here on, positions 2 to 63 follow the same order and null handling as the
                // update binder. The insert binder has no position 64 because the INSERT has no
                // WHERE clause.
                stmt.bindLong(2, value.uid);
                // The same null branch as in the update: email can be null, and bindNull keeps the
                // column NULL instead of writing text.
                if (value.email == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.email);
                }
                if (value.nickname == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.nickname);
                }
                if (value.mobile == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.mobile);
                }
                if (value.mobile_total == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.mobile_total);
                }
                if (value.auth_mobile == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.auth_mobile);
                }
                // identity is primitive, so it is bound without a null check.
                stmt.bindLong(8, value.identity);
                if (value.avatar == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.avatar);
                }
                stmt.bindLong(10, value.sex);
                if (value.area == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.area);
                }
                if (value.school == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.school);
                }
                if (value.school_str == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.school_str);
                }
                if (value.signature == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.signature);
                }
                if (value.campus == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.campus);
                }
                if (value.auth_token == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.auth_token);
                }
                if (value.refresh_token == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.refresh_token);
                }
                if (value.rong_token == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.rong_token);
                }
                if (value.upload_token == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.upload_token);
                }
                if (value.upload_msgtoken == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.upload_msgtoken);
                }
                if (value.upload_pictoken == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.upload_pictoken);
                }
                if (value.video_upload_token == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.video_upload_token);
                }
                if (value.birthday == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.birthday);
                }
                if (value.msglog_url == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.msglog_url);
                }
                if (value.img_url == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.img_url);
                }
                if (value.type == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.type);
                }
                // Numeric run at positions 27 to 33, identical in order to the update binder.
                stmt.bindLong(27, value.user_number);
                stmt.bindLong(28, value.uc_id);
                stmt.bindLong(29, value.endtime);
                stmt.bindLong(30, value.medal);
                stmt.bindLong(31, value.station);
                stmt.bindLong(32, value.typeid);
                stmt.bindLong(33, value.is_vip);
                if (value.vip_endtime == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.vip_endtime);
                }
                stmt.bindLong(35, value.dif_level);
                stmt.bindLong(36, value.is_pwd_seted);
                stmt.bindLong(37, value.is_new);
                stmt.bindLong(38, value.is_modelvip);
                stmt.bindLong(39, value.modelvip_endtime);
                // libu_level and upload_evaluetoken are Strings at positions 40 and 41.
                if (value.libu_level == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.libu_level);
                }
                if (value.upload_evaluetoken == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, value.upload_evaluetoken);
                }
                stmt.bindLong(42, value.is_svip);
                if (value.svip_endtime == null) {
                    stmt.bindNull(43);
                } else {
                    stmt.bindString(43, value.svip_endtime);
                }
                if (value.school_identity == null) {
                    stmt.bindNull(44);
                } else {
                    stmt.bindString(44, value.school_identity);
                }
                if (value.dv_status == null) {
                    stmt.bindNull(45);
                } else {
                    stmt.bindString(45, value.dv_status);
                }
                // Positions 46 to 50 carry the plan and status numbers exactly as in the update.
                stmt.bindLong(46, value.is_planvip);
                stmt.bindLong(47, value.plan_endtime);
                stmt.bindLong(48, value.score_times);
                stmt.bindLong(49, value.new_user);
                stmt.bindLong(50, value.status);
                if (value.group_white == null) {
                    stmt.bindNull(51);
                } else {
                    stmt.bindString(51, value.group_white);
                }
                if (value.white_password == null) {
                    stmt.bindNull(52);
                } else {
                    stmt.bindString(52, value.white_password);
                }
                if (value.study_stage == null) {
                    stmt.bindNull(53);
                } else {
                    stmt.bindString(53, value.study_stage);
                }
                if (value.isset_downgrade == null) {
                    stmt.bindNull(54);
                } else {
                    stmt.bindString(54, value.isset_downgrade);
                }
                if (value.study_stage_grade == null) {
                    stmt.bindNull(55);
                } else {
                    stmt.bindString(55, value.study_stage_grade);
                }
                if (value.avatar_frame == null) {
                    stmt.bindNull(56);
                } else {
                    stmt.bindString(56, value.avatar_frame);
                }
                if (value.upload_draft == null) {
                    stmt.bindNull(57);
                } else {
                    stmt.bindString(57, value.upload_draft);
                }
                // Positions 58 and 59 are primitives; 60 is forbid_end_time, a String.
                stmt.bindLong(58, value.birthday_gift_pop);
                stmt.bindLong(59, value.dv_type);
                if (value.forbid_end_time == null) {
                    stmt.bindNull(60);
                } else {
                    stmt.bindString(60, value.forbid_end_time);
                }
                stmt.bindLong(61, value.share_get_vip);
                if (value.isPad == null) {
                    stmt.bindNull(62);
                } else {
                    stmt.bindString(62, value.isPad);
                }
                // Position 63 is the last placeholder in the VALUES list, so the binder ends here
                // with no key repeat.
                if (value.applog_time == null) {
                    stmt.bindNull(63);
                } else {
                    stmt.bindString(63, value.applog_time);
                }
            }
        };
        // A shared statement lets deleteAll reuse one compiled DELETE across calls instead of
        // compiling it each time.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // SQLite compares table names without regard to case, so FZUser here reaches the
                // same table the other helpers call fzUser. With no WHERE clause, every row is
                // removed.
                String query = "delete from FZUser ";
                return query;
            }
        };
    }

    @Override
    public void update(FZUser fZUser) {
        // Room check that fails fast if the caller is inside a suspending transaction. That path
        // needs a different execution style from these blocking calls.
        __db.assertNotSuspendingTransaction();
        // The transaction covers only this one update. If handle throws, endTransaction rolls the
        // change back.
        __db.beginTransaction();
        try {
            // handle binds the entity and runs the UPDATE. It returns the number of changed rows,
            // which is dropped here, so callers cannot tell a matched id from an unmatched one.
            __updateAdapterOfFZUser.handle(fZUser);
            // setTransactionSuccessful() sits inside try right after handle, so it is reached only when handle
            // returns normally. endTransaction() in finally runs on both paths.
            __db.setTransactionSuccessful();
        } finally {
            // Ends the transaction: it commits if it was marked successful and rolls back
            // otherwise.
            __db.endTransaction();
        }
    }

    /**
     * Removes the row whose id equals fZUser's id inside its own transaction. A missing id is not
     * reported.
     */
    @Override
    public void delete(FZUser fZUser) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Like update, the affected-row count returned by handle is not passed on.
            __deletionAdapterOfFZUser.handle(fZUser);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts or overwrites one row inside its own transaction. The method returns nothing, so a
     * key chosen by the database for id 0 is not sent back to the caller.
     */
    @Override
    public void insert(FZUser fZUser) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insert binds through the adapter and executes once, without returning the new rowid.
            __insertionAdapterOfFZUser.insert(fZUser);
            // The shape is the same as in update: setTransactionSuccessful() is reached only if insert returns normally,
            // and endTransaction() always runs.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Empties the table inside one transaction. If the delete fails, the table is left as it was.
     */
    @Override
    public void deleteAll() {
        // Same Room check as in the other write methods, done before the shared statement is
        // taken.
        __db.assertNotSuspendingTransaction();
        // _stmt comes from the shared statement before the work begins. It is released only in the
        // finally block, after endTransaction(), so it is handed back even when execution throws and later
        // deleteAll calls can use it again.
        SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        // The transaction begins after acquire, so the statement is already held when the delete
        // runs.
        __db.beginTransaction();
        try {
            // Returns the number of rows removed. That count is ignored, and an empty table simply
            // deletes zero rows.
            _stmt.executeUpdateDelete();
            // setTransactionSuccessful() is reached only if the delete returns normally. endTransaction() still runs in
            // finally if it throws.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction, in finally, so the shared statement is returned
            // on both the success and the failure path.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Reads every row of the table into a new list with no filter and no ordering. SQLite returns
     * the rows in whatever order it finds them.
     */
    @Override
    public List<FZUser> getAll() {
        // The table name is written in a different case from the helpers' fzUser. SQLite treats
        // the two as the same table.
        final String _sql = "select * from FZUser";
        // Takes a pooled query object for this SQL with zero bind arguments, because the select
        // has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Runs after the query object is taken and before the cursor opens. Unlike the writes, no
        // transaction is opened for the read.
        __db.assertNotSuspendingTransaction();
        // false asks for the cursor as it comes back, without copying it, and null means no
        // cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Every column index is looked up once before the loop. getColumnIndex returns -1 for
            // a column the result lacks, and the guards below test for that value.
            final int _cursorIndexOfId = _cursor.getColumnIndex("id");
            final int _cursorIndexOfUid = _cursor.getColumnIndex("uid");
            final int _cursorIndexOfEmail = _cursor.getColumnIndex("email");
            final int _cursorIndexOfNickname = _cursor.getColumnIndex("nickname");
            final int _cursorIndexOfMobile = _cursor.getColumnIndex("mobile");
            final int _cursorIndexOfMobileTotal = _cursor.getColumnIndex("mobile_total");
            final int _cursorIndexOfAuthMobile = _cursor.getColumnIndex("auth_mobile");
            final int _cursorIndexOfIdentity = _cursor.getColumnIndex("identity");
            final int _cursorIndexOfAvatar = _cursor.getColumnIndex("avatar");
            final int _cursorIndexOfSex = _cursor.getColumnIndex("sex");
            final int _cursorIndexOfArea = _cursor.getColumnIndex("area");
            final int _cursorIndexOfSchool = _cursor.getColumnIndex("school");
            final int _cursorIndexOfSchoolStr = _cursor.getColumnIndex("school_str");
            final int _cursorIndexOfSignature = _cursor.getColumnIndex("signature");
            final int _cursorIndexOfCampus = _cursor.getColumnIndex("campus");
            final int _cursorIndexOfAuthToken = _cursor.getColumnIndex("auth_token");
            final int _cursorIndexOfRefreshToken = _cursor.getColumnIndex("refresh_token");
            final int _cursorIndexOfRongToken = _cursor.getColumnIndex("rong_token");
            final int _cursorIndexOfUploadToken = _cursor.getColumnIndex("upload_token");
            final int _cursorIndexOfUploadMsgtoken = _cursor.getColumnIndex("upload_msgtoken");
            final int _cursorIndexOfUploadPictoken = _cursor.getColumnIndex("upload_pictoken");
            final int _cursorIndexOfVideoUploadToken = _cursor.getColumnIndex("video_upload_token");
            final int _cursorIndexOfBirthday = _cursor.getColumnIndex("birthday");
            final int _cursorIndexOfMsglogUrl = _cursor.getColumnIndex("msglog_url");
            final int _cursorIndexOfImgUrl = _cursor.getColumnIndex("img_url");
            final int _cursorIndexOfType = _cursor.getColumnIndex("type");
            final int _cursorIndexOfUserNumber = _cursor.getColumnIndex("user_number");
            final int _cursorIndexOfUcId = _cursor.getColumnIndex("uc_id");
            final int _cursorIndexOfEndtime = _cursor.getColumnIndex("endtime");
            final int _cursorIndexOfMedal = _cursor.getColumnIndex("medal");
            final int _cursorIndexOfStation = _cursor.getColumnIndex("station");
            final int _cursorIndexOfTypeid = _cursor.getColumnIndex("typeid");
            final int _cursorIndexOfIsVip = _cursor.getColumnIndex("is_vip");
            final int _cursorIndexOfVipEndtime = _cursor.getColumnIndex("vip_endtime");
            final int _cursorIndexOfDifLevel = _cursor.getColumnIndex("dif_level");
            final int _cursorIndexOfIsPwdSeted = _cursor.getColumnIndex("is_pwd_seted");
            final int _cursorIndexOfIsNew = _cursor.getColumnIndex("is_new");
            final int _cursorIndexOfIsModelvip = _cursor.getColumnIndex("is_modelvip");
            final int _cursorIndexOfModelvipEndtime = _cursor.getColumnIndex("modelvip_endtime");
            final int _cursorIndexOfLibuLevel = _cursor.getColumnIndex("libu_level");
            final int _cursorIndexOfUploadEvaluetoken = _cursor.getColumnIndex("upload_evaluetoken");
            final int _cursorIndexOfIsSvip = _cursor.getColumnIndex("is_svip");
            final int _cursorIndexOfSvipEndtime = _cursor.getColumnIndex("svip_endtime");
            final int _cursorIndexOfSchoolIdentity = _cursor.getColumnIndex("school_identity");
            final int _cursorIndexOfDvStatus = _cursor.getColumnIndex("dv_status");
            final int _cursorIndexOfIsPlanvip = _cursor.getColumnIndex("is_planvip");
            final int _cursorIndexOfPlanEndtime = _cursor.getColumnIndex("plan_endtime");
            final int _cursorIndexOfScoreTimes = _cursor.getColumnIndex("score_times");
            final int _cursorIndexOfNewUser = _cursor.getColumnIndex("new_user");
            final int _cursorIndexOfStatus = _cursor.getColumnIndex("status");
            final int _cursorIndexOfGroupWhite = _cursor.getColumnIndex("group_white");
            final int _cursorIndexOfWhitePassword = _cursor.getColumnIndex("white_password");
            final int _cursorIndexOfStudyStage = _cursor.getColumnIndex("study_stage");
            final int _cursorIndexOfIssetDowngrade = _cursor.getColumnIndex("isset_downgrade");
            final int _cursorIndexOfStudyStageGrade = _cursor.getColumnIndex("study_stage_grade");
            final int _cursorIndexOfAvatarFrame = _cursor.getColumnIndex("avatar_frame");
            final int _cursorIndexOfUploadDraft = _cursor.getColumnIndex("upload_draft");
            final int _cursorIndexOfBirthdayGiftPop = _cursor.getColumnIndex("birthday_gift_pop");
            final int _cursorIndexOfDvType = _cursor.getColumnIndex("dv_type");
            final int _cursorIndexOfForbidEndTime = _cursor.getColumnIndex("forbid_end_time");
            final int _cursorIndexOfShareGetVip = _cursor.getColumnIndex("share_get_vip");
            final int _cursorIndexOfIsPad = _cursor.getColumnIndex("isPad");
            final int _cursorIndexOfApplogTime = _cursor.getColumnIndex("applog_time");
            // The list is sized up front from the row count, so adding rows does not need to grow
            // it. An empty table gives an empty list, not null.
            final List<FZUser> _result = new ArrayList<FZUser>(_cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row one,
            // and the loop stops when it returns false.
            while (_cursor.moveToNext()) {
                // A fresh object per row keeps rows from sharing state. Any column that is skipped
                // keeps whatever value FZUser's no-argument constructor leaves.
                final FZUser _item = new FZUser();
                // When the id column is absent the setter is never called, so the item keeps its
                // default id.
                if (_cursorIndexOfId != -1) {
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfId);
                    // id goes through setId while every other column below is assigned directly to
                    // a field.
                    _item.setId(_tmp);
                }
                // Each block below repeats the same steps: check the index, read with the getter
                // that matches the field's type, and assign.
                final int _tmpUid;
                if (_cursorIndexOfUid != -1) {
                    _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                    _item.uid = _tmpUid;
                }
                // String columns use getString. The value lands in the same field that the binders
                // read from.
                final String _tmpEmail;
                if (_cursorIndexOfEmail != -1) {
                    _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                    _item.email = _tmpEmail;
                }
                final String _tmpNickname;
                if (_cursorIndexOfNickname != -1) {
                    _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
                    _item.nickname = _tmpNickname;
                }
                final String _tmpMobile;
                if (_cursorIndexOfMobile != -1) {
                    _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
                    _item.mobile = _tmpMobile;
                }
                final String _tmpMobile_total;
                if (_cursorIndexOfMobileTotal != -1) {
                    _tmpMobile_total = _cursor.getString(_cursorIndexOfMobileTotal);
                    _item.mobile_total = _tmpMobile_total;
                }
                final String _tmpAuth_mobile;
                if (_cursorIndexOfAuthMobile != -1) {
                    _tmpAuth_mobile = _cursor.getString(_cursorIndexOfAuthMobile);
                    _item.auth_mobile = _tmpAuth_mobile;
                }
                final int _tmpIdentity;
                if (_cursorIndexOfIdentity != -1) {
                    _tmpIdentity = _cursor.getInt(_cursorIndexOfIdentity);
                    _item.identity = _tmpIdentity;
                }
                final String _tmpAvatar;
                if (_cursorIndexOfAvatar != -1) {
                    _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                    _item.avatar = _tmpAvatar;
                }
                final int _tmpSex;
                if (_cursorIndexOfSex != -1) {
                    _tmpSex = _cursor.getInt(_cursorIndexOfSex);
                    _item.sex = _tmpSex;
                }
                final String _tmpArea;
                if (_cursorIndexOfArea != -1) {
                    _tmpArea = _cursor.getString(_cursorIndexOfArea);
                    _item.area = _tmpArea;
                }
                final String _tmpSchool;
                if (_cursorIndexOfSchool != -1) {
                    _tmpSchool = _cursor.getString(_cursorIndexOfSchool);
                    _item.school = _tmpSchool;
                }
                final String _tmpSchool_str;
                if (_cursorIndexOfSchoolStr != -1) {
                    _tmpSchool_str = _cursor.getString(_cursorIndexOfSchoolStr);
                    _item.school_str = _tmpSchool_str;
                }
                final String _tmpSignature;
                if (_cursorIndexOfSignature != -1) {
                    _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
                    _item.signature = _tmpSignature;
                }
                final String _tmpCampus;
                if (_cursorIndexOfCampus != -1) {
                    _tmpCampus = _cursor.getString(_cursorIndexOfCampus);
                    _item.campus = _tmpCampus;
                }
                // auth_token and refresh_token are read back as stored strings, like every other
                // text column.
                final String _tmpAuth_token;
                if (_cursorIndexOfAuthToken != -1) {
                    _tmpAuth_token = _cursor.getString(_cursorIndexOfAuthToken);
                    _item.auth_token = _tmpAuth_token;
                }
                final String _tmpRefresh_token;
                if (_cursorIndexOfRefreshToken != -1) {
                    _tmpRefresh_token = _cursor.getString(_cursorIndexOfRefreshToken);
                    _item.refresh_token = _tmpRefresh_token;
                }
                final String _tmpRong_token;
                if (_cursorIndexOfRongToken != -1) {
                    _tmpRong_token = _cursor.getString(_cursorIndexOfRongToken);
                    _item.rong_token = _tmpRong_token;
                }
                final String _tmpUpload_token;
                if (_cursorIndexOfUploadToken != -1) {
                    _tmpUpload_token = _cursor.getString(_cursorIndexOfUploadToken);
                    _item.upload_token = _tmpUpload_token;
                }
                final String _tmpUpload_msgtoken;
                if (_cursorIndexOfUploadMsgtoken != -1) {
                    _tmpUpload_msgtoken = _cursor.getString(_cursorIndexOfUploadMsgtoken);
                    _item.upload_msgtoken = _tmpUpload_msgtoken;
                }
                final String _tmpUpload_pictoken;
                if (_cursorIndexOfUploadPictoken != -1) {
                    _tmpUpload_pictoken = _cursor.getString(_cursorIndexOfUploadPictoken);
                    _item.upload_pictoken = _tmpUpload_pictoken;
                }
                final String _tmpVideo_upload_token;
                if (_cursorIndexOfVideoUploadToken != -1) {
                    _tmpVideo_upload_token = _cursor.getString(_cursorIndexOfVideoUploadToken);
                    _item.video_upload_token = _tmpVideo_upload_token;
                }
                final String _tmpBirthday;
                if (_cursorIndexOfBirthday != -1) {
                    _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
                    _item.birthday = _tmpBirthday;
                }
                final String _tmpMsglog_url;
                if (_cursorIndexOfMsglogUrl != -1) {
                    _tmpMsglog_url = _cursor.getString(_cursorIndexOfMsglogUrl);
                    _item.msglog_url = _tmpMsglog_url;
                }
                final String _tmpImg_url;
                if (_cursorIndexOfImgUrl != -1) {
                    _tmpImg_url = _cursor.getString(_cursorIndexOfImgUrl);
                    _item.img_url = _tmpImg_url;
                }
                final String _tmpType;
                if (_cursorIndexOfType != -1) {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                    _item.type = _tmpType;
                }
                final int _tmpUser_number;
                if (_cursorIndexOfUserNumber != -1) {
                    _tmpUser_number = _cursor.getInt(_cursorIndexOfUserNumber);
                    _item.user_number = _tmpUser_number;
                }
                final int _tmpUc_id;
                if (_cursorIndexOfUcId != -1) {
                    _tmpUc_id = _cursor.getInt(_cursorIndexOfUcId);
                    _item.uc_id = _tmpUc_id;
                }
                // endtime is one of only three long fields, together with modelvip_endtime and
                // plan_endtime, and so uses getLong. The other numeric columns use getInt.
                final long _tmpEndtime;
                if (_cursorIndexOfEndtime != -1) {
                    _tmpEndtime = _cursor.getLong(_cursorIndexOfEndtime);
                    _item.endtime = _tmpEndtime;
                }
                final int _tmpMedal;
                if (_cursorIndexOfMedal != -1) {
                    _tmpMedal = _cursor.getInt(_cursorIndexOfMedal);
                    _item.medal = _tmpMedal;
                }
                final int _tmpStation;
                if (_cursorIndexOfStation != -1) {
                    _tmpStation = _cursor.getInt(_cursorIndexOfStation);
                    _item.station = _tmpStation;
                }
                final int _tmpTypeid;
                if (_cursorIndexOfTypeid != -1) {
                    _tmpTypeid = _cursor.getInt(_cursorIndexOfTypeid);
                    _item.typeid = _tmpTypeid;
                }
                final int _tmpIs_vip;
                if (_cursorIndexOfIsVip != -1) {
                    _tmpIs_vip = _cursor.getInt(_cursorIndexOfIsVip);
                    _item.is_vip = _tmpIs_vip;
                }
                // vip_endtime is text, so it is read with getString even though endtime above is a
                // long.
                final String _tmpVip_endtime;
                if (_cursorIndexOfVipEndtime != -1) {
                    _tmpVip_endtime = _cursor.getString(_cursorIndexOfVipEndtime);
                    _item.vip_endtime = _tmpVip_endtime;
                }
                final int _tmpDif_level;
                if (_cursorIndexOfDifLevel != -1) {
                    _tmpDif_level = _cursor.getInt(_cursorIndexOfDifLevel);
                    _item.dif_level = _tmpDif_level;
                }
                final int _tmpIs_pwd_seted;
                if (_cursorIndexOfIsPwdSeted != -1) {
                    _tmpIs_pwd_seted = _cursor.getInt(_cursorIndexOfIsPwdSeted);
                    _item.is_pwd_seted = _tmpIs_pwd_seted;
                }
                final int _tmpIs_new;
                if (_cursorIndexOfIsNew != -1) {
                    _tmpIs_new = _cursor.getInt(_cursorIndexOfIsNew);
                    _item.is_new = _tmpIs_new;
                }
                final int _tmpIs_modelvip;
                if (_cursorIndexOfIsModelvip != -1) {
                    _tmpIs_modelvip = _cursor.getInt(_cursorIndexOfIsModelvip);
                    _item.is_modelvip = _tmpIs_modelvip;
                }
                // getLong matches the long field modelvip_endtime, which the binders write through
                // bindLong at position 39.
                final long _tmpModelvip_endtime;
                if (_cursorIndexOfModelvipEndtime != -1) {
                    _tmpModelvip_endtime = _cursor.getLong(_cursorIndexOfModelvipEndtime);
                    _item.modelvip_endtime = _tmpModelvip_endtime;
                }
                final String _tmpLibu_level;
                if (_cursorIndexOfLibuLevel != -1) {
                    _tmpLibu_level = _cursor.getString(_cursorIndexOfLibuLevel);
                    _item.libu_level = _tmpLibu_level;
                }
                final String _tmpUpload_evaluetoken;
                if (_cursorIndexOfUploadEvaluetoken != -1) {
                    _tmpUpload_evaluetoken = _cursor.getString(_cursorIndexOfUploadEvaluetoken);
                    _item.upload_evaluetoken = _tmpUpload_evaluetoken;
                }
                final int _tmpIs_svip;
                if (_cursorIndexOfIsSvip != -1) {
                    _tmpIs_svip = _cursor.getInt(_cursorIndexOfIsSvip);
                    _item.is_svip = _tmpIs_svip;
                }
                final String _tmpSvip_endtime;
                if (_cursorIndexOfSvipEndtime != -1) {
                    _tmpSvip_endtime = _cursor.getString(_cursorIndexOfSvipEndtime);
                    _item.svip_endtime = _tmpSvip_endtime;
                }
                final String _tmpSchool_identity;
                if (_cursorIndexOfSchoolIdentity != -1) {
                    _tmpSchool_identity = _cursor.getString(_cursorIndexOfSchoolIdentity);
                    _item.school_identity = _tmpSchool_identity;
                }
                final String _tmpDv_status;
                if (_cursorIndexOfDvStatus != -1) {
                    _tmpDv_status = _cursor.getString(_cursorIndexOfDvStatus);
                    _item.dv_status = _tmpDv_status;
                }
                final int _tmpIs_planvip;
                if (_cursorIndexOfIsPlanvip != -1) {
                    _tmpIs_planvip = _cursor.getInt(_cursorIndexOfIsPlanvip);
                    _item.is_planvip = _tmpIs_planvip;
                }
                // plan_endtime is also a long, read with getLong to match its binding at position
                // 47.
                final long _tmpPlan_endtime;
                if (_cursorIndexOfPlanEndtime != -1) {
                    _tmpPlan_endtime = _cursor.getLong(_cursorIndexOfPlanEndtime);
                    _item.plan_endtime = _tmpPlan_endtime;
                }
                final int _tmpScore_times;
                if (_cursorIndexOfScoreTimes != -1) {
                    _tmpScore_times = _cursor.getInt(_cursorIndexOfScoreTimes);
                    _item.score_times = _tmpScore_times;
                }
                final int _tmpNew_user;
                if (_cursorIndexOfNewUser != -1) {
                    _tmpNew_user = _cursor.getInt(_cursorIndexOfNewUser);
                    _item.new_user = _tmpNew_user;
                }
                final int _tmpStatus;
                if (_cursorIndexOfStatus != -1) {
                    _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                    _item.status = _tmpStatus;
                }
                // group_white and white_password are plain string columns, read the same way as
                // the other text fields.
                final String _tmpGroup_white;
                if (_cursorIndexOfGroupWhite != -1) {
                    _tmpGroup_white = _cursor.getString(_cursorIndexOfGroupWhite);
                    _item.group_white = _tmpGroup_white;
                }
                final String _tmpWhite_password;
                if (_cursorIndexOfWhitePassword != -1) {
                    _tmpWhite_password = _cursor.getString(_cursorIndexOfWhitePassword);
                    _item.white_password = _tmpWhite_password;
                }
                final String _tmpStudy_stage;
                if (_cursorIndexOfStudyStage != -1) {
                    _tmpStudy_stage = _cursor.getString(_cursorIndexOfStudyStage);
                    _item.study_stage = _tmpStudy_stage;
                }
                final String _tmpIsset_downgrade;
                if (_cursorIndexOfIssetDowngrade != -1) {
                    _tmpIsset_downgrade = _cursor.getString(_cursorIndexOfIssetDowngrade);
                    _item.isset_downgrade = _tmpIsset_downgrade;
                }
                final String _tmpStudy_stage_grade;
                if (_cursorIndexOfStudyStageGrade != -1) {
                    _tmpStudy_stage_grade = _cursor.getString(_cursorIndexOfStudyStageGrade);
                    _item.study_stage_grade = _tmpStudy_stage_grade;
                }
                final String _tmpAvatar_frame;
                if (_cursorIndexOfAvatarFrame != -1) {
                    _tmpAvatar_frame = _cursor.getString(_cursorIndexOfAvatarFrame);
                    _item.avatar_frame = _tmpAvatar_frame;
                }
                final String _tmpUpload_draft;
                if (_cursorIndexOfUploadDraft != -1) {
                    _tmpUpload_draft = _cursor.getString(_cursorIndexOfUploadDraft);
                    _item.upload_draft = _tmpUpload_draft;
                }
                final int _tmpBirthday_gift_pop;
                if (_cursorIndexOfBirthdayGiftPop != -1) {
                    _tmpBirthday_gift_pop = _cursor.getInt(_cursorIndexOfBirthdayGiftPop);
                    _item.birthday_gift_pop = _tmpBirthday_gift_pop;
                }
                final int _tmpDv_type;
                if (_cursorIndexOfDvType != -1) {
                    _tmpDv_type = _cursor.getInt(_cursorIndexOfDvType);
                    _item.dv_type = _tmpDv_type;
                }
                final String _tmpForbid_end_time;
                if (_cursorIndexOfForbidEndTime != -1) {
                    _tmpForbid_end_time = _cursor.getString(_cursorIndexOfForbidEndTime);
                    _item.forbid_end_time = _tmpForbid_end_time;
                }
                final int _tmpShare_get_vip;
                if (_cursorIndexOfShareGetVip != -1) {
                    _tmpShare_get_vip = _cursor.getInt(_cursorIndexOfShareGetVip);
                    _item.share_get_vip = _tmpShare_get_vip;
                }
                // isPad is stored as text, so it is read with getString, not as a number.
                final String _tmpIsPad;
                if (_cursorIndexOfIsPad != -1) {
                    _tmpIsPad = _cursor.getString(_cursorIndexOfIsPad);
                    _item.isPad = _tmpIsPad;
                }
                // applog_time is the last mapped column. A column added to the table but not to
                // this list is quietly left out of the result.
                final String _tmpApplog_time;
                if (_cursorIndexOfApplogTime != -1) {
                    _tmpApplog_time = _cursor.getString(_cursorIndexOfApplogTime);
                    _item.applog_time = _tmpApplog_time;
                }
                // The item is added only after all of its columns are copied, so the list never
                // holds a half-filled row.
                _result.add(_item);
            }
            // The list is returned before finally runs, but the items are plain objects and do not
            // depend on the cursor.
            return _result;
        } finally {
            // Closing the cursor in finally frees it even when a read throws in the middle of the
            // loop.
            _cursor.close();
            // Hands the query object back to Room's pool after the cursor is closed, so later
            // calls can reuse it.
            _statement.release();
        }
    }
}
