/*
 * Serves both data interfaces from one object. Login goes to the remote source, and user storage
 * calls go to the local source, with each call passed along unchanged. It is a lazily created
 * singleton whose sources are set on first creation. getCurrentUser is built on the local
 * getAllUsers to find the user who is logged in.
 */
package com.prilavex.genius.data.source;

import com.fz.module.common.data.Response;
import com.prilavex.genius.common.utils.FZLog;
import com.prilavex.genius.data.source.local.IGeniusLocalDataSource;
import com.prilavex.genius.data.source.local.db.user.FZUser;
import com.prilavex.genius.data.source.remote.INetRemoteDataSource;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

/**
 * desc 数据仓库实现了数据的接口类，
 * 并且在实现的时候要区分是本地来获取数据(本地缓存中)还是从远程服务器中来获取数据;
 * 建立对 本地数据仓库的操作调用 对 数据仓库实现调用的一一映射关系;
 */
public class EvaluationRepository implements IGeniusLocalDataSource, INetRemoteDataSource {

    private final INetRemoteDataSource remoteSource;
    private final IGeniusLocalDataSource localSource;

    private static EvaluationRepository instance;

    private EvaluationRepository(INetRemoteDataSource remoteSource, IGeniusLocalDataSource localSource) {
        this.remoteSource = remoteSource;
        this.localSource = localSource;
    }

    public static EvaluationRepository getInstance(INetRemoteDataSource remoteSource, IGeniusLocalDataSource localSource) {

        // Only the sources from the first call are kept; later calls return the same instance and
        // ignore their arguments.
        if (null == instance) {
            instance = new EvaluationRepository(remoteSource, localSource);
        }
        return instance;
    }

    @Override
    public void insertUser(FZUser user) {
        localSource.insertUser(user);
    }

    @Override
    public Single<Response<FZUser>> login(Map<String, String> body) {
        return remoteSource.login(body);
    }

    @Override
    public void deleteUser(FZUser user) {
        localSource.deleteUser(user);
    }

    @Override
    public List<FZUser> getAllUsers() {
        return localSource.getAllUsers();
    }

    @Override
    public void clearUsers() {
        localSource.clearUsers();
    }

    /**
     * 从数据库中查询当前用户
     */
    public FZUser getCurrentUser() {
        // Stays null if no stored user has a positive uid.
        FZUser currentUser = null;
        try {
            List<FZUser> list = localSource.getAllUsers();
            if (null != list && list.size() > 0) {
                for (FZUser fzUser : list) {
                    // The first user in list order with uid above 0 wins; for stored uids 0, 12
                    // and 30, the user with uid 12 is returned.
                    if (fzUser.uid > 0) {
                        currentUser = fzUser;
                        break;
                    } else {
                        continue;
                    }
                }
            } else {
                // A null or empty list returns null at once.
                return null;
            }
        } catch (Exception e) {
            // Errors from the local source are logged and swallowed, so the caller receives
            // currentUser as it stood, which is null unless a match was already found.
            FZLog.logError(EvaluationRepository.class.getSimpleName(), "queryUser-error: " + e.getMessage());
        }
        return currentUser;
    }
}
