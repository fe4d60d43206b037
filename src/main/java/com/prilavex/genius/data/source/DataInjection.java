/*
 * Builds the default repository by passing the network remote source singleton and the local
 * Genius source singleton to EvaluationRepository.
 */
package com.prilavex.genius.data.source;

import com.prilavex.genius.data.source.local.GeniusLocalDataSource;
import com.prilavex.genius.data.source.remote.NetRemoteDataSource;

public class DataInjection {
    /**
     * 提供默认的数据仓库
     *
     * @return EvaluationRepository
     */
    public static EvaluationRepository provideRepository() {
        return EvaluationRepository.getInstance(NetRemoteDataSource.getInstance(), GeniusLocalDataSource.getInstance());
    }
}
