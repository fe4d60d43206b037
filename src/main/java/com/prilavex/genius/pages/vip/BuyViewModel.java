/*
 * Fetches a VIP package by id and, in the same chain, creates a pay order for it, leaving both in
 * public fields for the activity. A status-1 package leads to the order call, unless the user's
 * remaining VIP days plus the package days exceed 365. Every other outcome becomes an order
 * response with no data, carrying the status and message. The subscriber sets ERROR when it shows
 * a failure message or SHOW_CONTENT on success. BuyVipActivity reads mVipPacket and mVipOrder only
 * after SHOW_CONTENT.
 */
package com.prilavex.genius.pages.vip;

import com.fz.lib.net.base.FZNetBaseSubscriber;
import com.fz.lib.net.base.FZNetBaseSubscription;
import com.fz.lib.net.bean.FZResponse;
import com.fz.lib.ui.refreshview.LoadingState;
import com.prilavex.base.FZBaseMvvmViewModel;
import com.prilavex.base.net.FZNetManager;
import com.prilavex.genius.common.manager.FZLoginManager;
import com.prilavex.genius.common.utils.FZLog;
import com.prilavex.genius.data.source.local.db.user.FZUser;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class BuyViewModel extends FZBaseMvvmViewModel {
    /**
     * Set inside the chain once the package loads; sendPayRequest later reads its id, amount and
     * desc.
     */
    public VipPacket mVipPacket;
    public VipPayOrder mVipOrder;

    public void fetchData(String pid) {
        mCompositeDisposable.add(FZNetBaseSubscription.subscribe2(
                FZNetManager.getInstance().getNetApi().getVipPacket(pid)
                        .flatMap(new Function<FZResponse<VipPacket>, ObservableSource<FZResponse<VipPayOrder>>>() {
                            @Override
                            public ObservableSource<FZResponse<VipPayOrder>> apply(FZResponse<VipPacket> response) throws Exception {
                                if (response.status == 1) {
                                    mVipPacket = response.data;

                                    //维护总有期时间在1年内
                                    try {
                                        FZUser fzUser = FZLoginManager.getInstance().getUser();
                                        if (fzUser.isVip()) {
                                            // Whole days left until the SVip end time, truncated
                                            // by integer division; the value turns negative once
                                            // that time has passed. For example, 200 days left
                                            // plus a 180-day package gives 380, so the purchase is
                                            // refused without creating an order.
                                            long diffDays = (fzUser.getSVipEndTime() - System.currentTimeMillis()) / (24 * 3600 * 1000L);
                                            long totalDays = Integer.parseInt(mVipPacket.days) + diffDays;
                                            if (totalDays > 365) {
                                                FZResponse<VipPayOrder> fzResponse = new FZResponse<>();
                                                fzResponse.data = null;
                                                fzResponse.status = 0;
                                                fzResponse.msg = "总购买时间超过1年暂无法购买~";
                                                return Observable.just(fzResponse);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return FZNetManager.getInstance().buyVip(mVipPacket.amount, mVipPacket.id, mVipPacket.days);
                                } else if (response.status == 403) {
                                    FZResponse<VipPayOrder> fzResponse = new FZResponse();
                                    fzResponse.status = 403;
                                    fzResponse.msg = response.msg;
                                    return Observable.just(fzResponse);
                                }
                                FZResponse<VipPayOrder> fzResponse = new FZResponse();
                                fzResponse.status = response.status;
                                fzResponse.msg = response.msg;
                                return Observable.just(fzResponse);
                            }
                        }),
                new FZNetBaseSubscriber<FZResponse<VipPayOrder>>() {

                    @Override
                    public void showToast(String msg) {
                        super.showToast(msg);
                        FZLog.logInfo(BuyVipActivity.class.getSimpleName(), "onFail:" + msg);
                        loadingStateLiveData.setValue(LoadingState.ERROR);
                    }

                    @Override
                    public void onSuccess(FZResponse<VipPayOrder> fzResponse) {
                        super.onSuccess(fzResponse);
                        mVipOrder = fzResponse.data;
                        // The order's desc replaces the package desc, which sendPayRequest uses as
                        // both the title and the product name.
                        mVipPacket.desc = mVipOrder.desc;
                        loadingStateLiveData.setValue(LoadingState.SHOW_CONTENT);
                    }
                })
        );
    }
}
