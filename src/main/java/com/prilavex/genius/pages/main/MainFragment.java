/*
 * Holds a three-page ViewPager with the dub, audio and me pages at positions 0, 1 and 2, and swaps
 * the three bottom icons so only the selected page's icon shows as selected. Selecting page 0 or 2
 * clears the audio page's pending album. The pager starts on the audio page.
 */
package com.prilavex.genius.pages.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.prilavex.base.FZBaseFragment;
import com.prilavex.dubbing.databinding.ActivityMainNewBinding;
import com.prilavex.peiyin.genius.R;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends FZBaseFragment {

    ActivityMainNewBinding binding;

    DubHomeFrament dubHomeFragment;
    FmHomeFragment fmHomeFragment;
    MeHomeFragment meHomeFragment;

    List<Fragment> fragments;
    FragmentPagerAdapter pagerAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ActivityMainNewBinding.inflate(inflater, container, false);
        // The order of these adds fixes the positions that onPageSelected relies on.
        fragments = new ArrayList<>();
        fragments.add(dubHomeFragment = new DubHomeFrament());
        fragments.add(fmHomeFragment = new FmHomeFragment());
        fragments.add(meHomeFragment = new MeHomeFragment());
        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each branch sets all three icons, so the previous page's selected icon never
                // stays highlighted.
                if (position == 0) {
                    binding.iconDub.setImageResource(R.drawable.icon_dub_select);
                    binding.iconFm.setImageResource(R.drawable.icon_listen);
                    binding.iconMe.setImageResource(R.drawable.icon_personal);
                    // Leaving the audio page abandons a VIP album waiting for login or purchase;
                    // page 2 does the same below.
                    fmHomeFragment.clearPendingCourse();
                } else if (position == 1) {
                    binding.iconDub.setImageResource(R.drawable.icon_dub);
                    binding.iconFm.setImageResource(R.drawable.icon_listen_select);
                    binding.iconMe.setImageResource(R.drawable.icon_personal);
                } else {
                    binding.iconDub.setImageResource(R.drawable.icon_dub);
                    binding.iconFm.setImageResource(R.drawable.icon_listen);
                    binding.iconMe.setImageResource(R.drawable.icon_personal_select);
                    fmHomeFragment.clearPendingCourse();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the audio page at position 1.
        binding.viewPager.setCurrentItem(1);

        return binding.getRoot();
    }

}
