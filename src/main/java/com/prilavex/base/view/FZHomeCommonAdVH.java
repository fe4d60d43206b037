/*
 * Binds a home-page advert item. When the item is a HomeCommonAD, it loads the first advert's
 * picture into a rounded, center-cropped GIF image view and wires clicks on the whole item and on
 * its button to the callback given at construction. The view binding is created in findView, which
 * must run before updateView. Any other item type leaves the view untouched.
 */
package com.prilavex.base.view;

import android.view.View;

import com.fz.lib.imageloader.ImageLoader;
import com.fz.lib.imageloader.LoaderOptions;
import com.fz.lib.utils.FZUtils;
import com.prilavex.dubbing.databinding.FzViewHomeCommonAdBinding;
import com.prilavex.genius.pages.main.data.AdvertBean;
import com.prilavex.genius.pages.main.data.HomeCommonAD;
import com.prilavex.peiyin.genius.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import pl.droidsonroids.gif.GifImageView;

public class FZHomeCommonAdVH extends FZBaseViewHolder<Object> {
    private Callback callback;
    private FzViewHomeCommonAdBinding binding;
    /**
     * Last bound advert; the click listeners read this field when tapped, not when set, so they
     * report whatever item was bound last.
     */
    private HomeCommonAD ad;

    public FZHomeCommonAdVH(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void findView(View view) {
        super.findView(view);
        // ButterKnife binding runs first through the parent, then the generated binding is kept
        // for updateView.
        binding = FzViewHomeCommonAdBinding.bind(view);
    }

    @Override
    public void updateView(Object data, int position) {
        if (data != null && data instanceof HomeCommonAD) {
            // Exceptions, such as an empty adList making get(0) throw, are printed and swallowed,
            // and the remaining bind steps are skipped.
            try {
                ad = (HomeCommonAD) data;
                ImageLoader loader = ImageLoader.getInstance();
                GifImageView adImage = binding.imgAd;
                LoaderOptions options = new LoaderOptions();
                options.setPlaceholderResId(R.color.c7);
                options.setErrorResId(R.color.c7);
                options.setUrl(ad.adList.get(0).pic);
                // Corner radius is 6 dp converted to pixels for this context, e.g. 18 px on a
                // screen of density 3.0.
                options.setCornerRadius(FZUtils.dp2px(mContext, 6));
                options.setTransformations(LoaderOptions.Transformation.CENTER_CROP, LoaderOptions.Transformation.ROUND);
                loader.load(adImage, options);
                binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.onAdClick(ad.adList.get(0));
                        }
                        // The analytics click is recorded after the callback, and also when no
                        // callback was given.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                binding.btnAd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.onAdButtonClick(ad, ad.adList.get(0));
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fz_view_home_common_ad;
    }

    public interface Callback {
        void onAdClick(AdvertBean ad);

        void onAdButtonClick(HomeCommonAD homeCommonAD, AdvertBean ad);
    }
}
