/*
 * Single entry point for account data, combining the remote and local sources behind one object
 * that implements both interfaces. Network calls such as login, code login, third-party login,
 * password reset, member data and logout go to the remote source unchanged. Saving and clearing
 * the user go to the local source. No call transforms data or caches it here. Callers chain the
 * two sides themselves, for example saving the User from a login response.
 */
package com.fz.module.account.data.source;

import com.fz.module.account.data.Response;
import com.fz.module.account.data.bean.User;
import com.fz.module.account.data.bean.UserToken;
import com.fz.module.account.data.source.local.IAccountLocalDataSource;
import com.fz.module.account.data.source.remote.IAccountRemoteDataSource;

import io.reactivex.Single;

public class AccountRepository implements IAccountRemoteDataSource, IAccountLocalDataSource {

    private static AccountRepository instance = null;

    private final IAccountRemoteDataSource remoteDataSource;
    private final IAccountLocalDataSource localDataSource;

    private AccountRepository(IAccountRemoteDataSource remoteDataSource, IAccountLocalDataSource localDataSource) {
        this.remoteDataSource = remoteDataSource;
        this.localDataSource = localDataSource;
    }

    /**
     * Only the first call's sources are kept. Every later call returns that same instance and
     * ignores its arguments, so both sources must be supplied on the first call. Unlike
     * SchedulerProvider, this method is not synchronized.
     */
    public static AccountRepository getInstance(IAccountRemoteDataSource remoteDataSource, IAccountLocalDataSource localDataSource) {
        if (instance == null) {
            instance = new AccountRepository(remoteDataSource, localDataSource);
        }

        return instance;
    }

    @Override
    public Single<Response<Object>> getMobileCode(String mobile, int type, int c_type, boolean isreset) {
        return remoteDataSource.getMobileCode(mobile, type, c_type, isreset);
    }

    @Override
    public Single<Response> resetPassword(String mobile, String newpassword, String code) {
        return remoteDataSource.resetPassword(mobile, newpassword, code);
    }

    @Override
    public Single<Response<User>> login(String mobile, String password, String devicetoken) {
        return remoteDataSource.login(mobile, password, devicetoken);
    }

    @Override
    public Single<Response<User>> codeLogin(String mobile, String code, String devicetoken) {
        return remoteDataSource.codeLogin(mobile, code, devicetoken);
    }

    @Override
    public Single<Response<UserToken>> authLogin(String refreshToken) {
        return remoteDataSource.authLogin(refreshToken);
    }

    @Override
    public Single<Response<User>> getMemberData() {
        return remoteDataSource.getMemberData();
    }

    @Override
    public void clear() {
        localDataSource.clear();
    }

    @Override
    public Single<User> saveUser(User user) {
        return localDataSource.saveUser(user);
    }

    @Override
    public Single<Response<User>> thirdLogin(String token, String type, String nickname, String avatar, String sex, String signature, String auth_url) {
        return remoteDataSource.thirdLogin(token, type, nickname, avatar, sex, signature, auth_url);
    }

    @Override
    public Single<Response> logout() {
        return remoteDataSource.logout();
    }
}
