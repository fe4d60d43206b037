/*
 * Builds a link from the current user's uid and auth token, encodes it as a QR bitmap with
 * CodeUtils, and shows it.
 */
package com.prilavex.genius.pages.home.reportqr;

import android.os.Bundle;

import com.prilavex.base.FZGBaseActivity;
import com.prilavex.dubbing.databinding.ModuleHomeActivityReportBinding;
import com.prilavex.genius.common.manager.FZLoginManager;
import com.prilavex.genius.utils.CodeUtils;

/**
 * 学习周报：显示当前用户周报地址的二维码，家长扫码查看。
 */
public class FZReportQrActivity extends FZGBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ModuleHomeActivityReportBinding binding = ModuleHomeActivityReportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Any failure while reading the user or creating the bitmap is only printed; the page
        // stays open with an empty image view.
        try {
            String reportUrl = "https://wap.dubapp.example/minigen/report?uid=" + FZLoginManager.getInstance().getUser().uid
                    + "&token=" + FZLoginManager.getInstance().getUser().auth_token;
            binding.ivQrcode.setImageBitmap(CodeUtils.createQrCode(this, reportUrl));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
