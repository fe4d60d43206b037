/*
 * Runs one VIP purchase: it asks BuyViewModel to load using the pid extra and sends a pay request
 * once the state is SHOW_CONTENT. Any other state finishes the activity. The pay result arrives as
 * a new intent that payManager handles with this activity as callback. onResponse posts
 * FZEventBuySucess on success or shows a mapped message on failure, and finishes either way. The
 * resumed and responseReceived flags close the screen when the user comes back from paying with no
 * result.
 */
package com.prilavex.genius.pages.vip;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.fz.lib.ui.refreshview.LoadingState;
import com.google.gson.Gson;
import com.prilavex.base.FZGBaseActivity;
import com.prilavex.dubbing.databinding.ActivityBuyBinding;
import com.prilavex.genius.common.utils.FZLog;
import com.prilavex.genius.data.event.FZEventBuySucess;
import com.prilavex.peiyin.genius.R;
import com.brirevan.payapi.contact.BaseRequest;
import com.brirevan.payapi.contact.BaseResponse;
import com.brirevan.payapi.contact.IPayResponseCallback;
import com.brirevan.payapi.contact.ProductInfo;
import com.brirevan.payapi.contact.SendPayMesToXTC;
import com.brirevan.payapi.paymanager.PayApiManager;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class BuyVipActivity extends FZGBaseActivity implements IPayResponseCallback {
    ActivityBuyBinding binding;

    PayApiManager payManager;

    BuyViewModel viewModel;

    /**
     * The pid is read back in onCreate and passed to fetchData.
     */
    public static void start(Context context, String pid) {
        Intent intent = new Intent(context, BuyVipActivity.class);
        intent.putExtra("pid", pid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(BuyViewModel.class);
        binding = ActivityBuyBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        payManager = new PayApiManager(this);

        // Every state other than SHOW_CONTENT, including ERROR, ends the activity.
        viewModel.loadingStateLiveData.observe(this, new Observer<LoadingState>() {
            @Override
            public void onChanged(LoadingState state) {
                if (state == LoadingState.SHOW_CONTENT) {
                    sendPayRequest();
                } else {
                    finish();
                }
            }
        });

        viewModel.fetchData(getIntent().getStringExtra("pid"));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the latest intent; handleIntent receives this
        // activity as its IPayResponseCallback.
        setIntent(intent);
        payManager.handleIntent(intent, this);
    }

    @Override
    public void onRequest(BaseRequest request) {

    }

    boolean resumed = false;//是否resumed过。避免跳起支付后一恢复就终止。
    /**
     * Set first in onResponse, so the delayed finish scheduled in onResume leaves the screen alone
     * once a result has arrived.
     */
    boolean responseReceived = false;

    @Override
    public void onResponse(BaseResponse response) {
        responseReceived = true;
        // The cast is used only for logging; the fields read below come from BaseResponse.
        SendPayMesToXTC.Response response2 = (SendPayMesToXTC.Response) response;
        FZLog.logInfo(BuyVipActivity.class.getSimpleName(), "onResponse called with: response=" + response2);

        if ("1".equals(response.errorCode)) {//支付成功
            EventBus.getDefault().post(new FZEventBuySucess());
            try {
                finish();
            } catch (Exception e) {
            }
            return;
        }

        // Maps known error codes to user messages; any other code gets the generic payment-error
        // text.
        String msg;
        switch (response.errorCode) {
            case "-1":
                msg = "网络异常";
                break;
            case "1003":
                msg = "支付频繁,请稍后再使用";
                break;
            case "12001":
                msg = "参数无效";
                break;
            case "12005":
                msg = "支付数额不相同";
                break;
            case "12006":
                msg = "订单创建错误";
                break;
            case "12008":
                msg = "支付中心获取支付凭证失败";
                break;
            case "12009":
                msg = "订单号不存在";
                break;
            case "12010":
                msg = "传参用户和实际用户信息不符，无法获取订单详情";
                break;
            case "12012":
                msg = "第三方订单id没变，但是商品内容有修改";
                break;
            case "12013":
                msg = "订单已支付";
                break;
            case "12099":
                msg = "其它错误";
                break;
            case "12201":
                msg = "请求参数有问题";
                break;
            default:
                msg = "支付异常";
        }
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        try {
            finish();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume is the initial showing. Every later one, such as returning from the pay
        // screen, waits 2000 ms and then finishes unless a response has come.
        if (!resumed) {
            resumed = true;
        } else {
            binding.getRoot().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (responseReceived) {
                            return;
                        }
                        finish();
                    } catch (Exception e) {
                    }
                }
            }, 2000);
        }
    }

    /**
     * 发送支付请求
     */
    public void sendPayRequest() {
        // Built from both ViewModel fields, so this may run only after SHOW_CONTENT. new
        // BigDecimal throws if amount is not a decimal string.
        SendPayMesToXTC.Request request = new SendPayMesToXTC.Request();
        // 写死为小天才id
        request.appId = "YOUR_XTC_APP_ID";
        request.orderId = viewModel.mVipOrder.order_id;
        request.isUseSdkOpenid = true;
        request.checkCode = viewModel.mVipOrder.checkCode;
        request.payType = 3;
        request.setThumbImage(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
        request.totalPrice = new BigDecimal(viewModel.mVipPacket.amount);
        request.describeTitle = viewModel.mVipPacket.desc;

        //物品附加信息
        ArrayList<ProductInfo> productInfos = new ArrayList<>();
        // A single item at the package price with quantity 1, so its price matches totalPrice.
        ProductInfo info = new ProductInfo();
        //物品id
        info.setProductId(viewModel.mVipPacket.id);
        //物品名称
        info.setProductName(viewModel.mVipPacket.desc);
        //物品价格
        info.setPrice(new BigDecimal(viewModel.mVipPacket.amount));
        //物品数量
        info.setNumber(1);
        productInfos.add(info);
        //用Gson方式转换成Json
        request.productInfos = new Gson().toJson(productInfos);
        FZLog.logInfo(BuyVipActivity.class.getSimpleName(), "req = " + request);

        //发送请求到客户端
        payManager.sendRequestToXTC(request);
    }
}
