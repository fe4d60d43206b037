/*
 * Declares get-all, delete-all, insert, update and delete operations on stored FZUser records.
 */
package com.prilavex.genius.data.source.local.db.user;

import java.util.List;

public interface FZUserDao {
    List<FZUser> getAll();

    void deleteAll();

    void insert(FZUser user);

    void update(FZUser user);

    void delete(FZUser user);
}
