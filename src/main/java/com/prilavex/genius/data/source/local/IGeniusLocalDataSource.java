/*
 * Declares the local user storage contract that GeniusLocalDataSource implements, with each call
 * passing or returning FZUser records.
 */
package com.prilavex.genius.data.source.local;

import com.prilavex.genius.data.source.local.db.user.FZUser;

import java.util.List;

public interface IGeniusLocalDataSource {

    void insertUser(FZUser user);

    void deleteUser(FZUser user);

    List<FZUser> getAllUsers();

    void clearUsers();
}
