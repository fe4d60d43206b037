/*
 * Shows a QR code for binding: it builds a web address carrying the logged-in user's uid and auth
 * token as query parameters, encodes it into a bitmap with CodeUtils and places it in the imgCode
 * view.
 */
package com.prilavex.genius.pages.me;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.prilavex.base.FZGBaseActivity;
import com.prilavex.genius.common.manager.FZLoginManager;
import com.prilavex.genius.utils.CodeUtils;
import com.prilavex.peiyin.genius.R;

public class BindActivity extends FZGBaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind);

        // Any exception from reading the user or building the code is caught here, and the image
        // view is then left without a bitmap.
        try {
            String bindUrl = "https://wap.dubapp.example/minigen/login?uid="+ FZLoginManager.getInstance().getUser().uid
                    +"&token="+FZLoginManager.getInstance().getUser().auth_token;
            Bitmap bitmap = CodeUtils.createQrCode(activity,bindUrl);
            ImageView imageView = findViewById(R.id.imgCode);
            imageView.setImageBitmap(bitmap);
        }
        catch (Exception e)
        {
        }
    }
}
