/*
 * Maps layout resource IDs to generated binding classes for Android data binding. A static table
 * gives each of 22 layouts an index from 1 to 22. getDataBinder looks the layout up and checks
 * that the root view's tag is "layout/<name>_0". It then constructs the matching binding, throwing
 * on a missing or wrong tag and returning null for layouts outside the table. collectDependencies
 * lists five further mappers from other modules, and getLayoutId reverses the table by rebuilding
 * each expected tag from the resource entry name. The indices only have to agree between the
 * static block and the switch.
 */
package com.prilavex.dubbing;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prilavex.dubbing.databinding.ActivityMainBindingImpl;
import com.prilavex.dubbing.databinding.FzFragmentFmCourseAudioDetailBindingImpl;
import com.prilavex.dubbing.databinding.MDubFragmentDubbingBindingImpl;
import com.prilavex.dubbing.databinding.ModuleDubbingActivityCourseDetailBindingImpl;
import com.prilavex.dubbing.databinding.ModuleDubbingActivityCourseListBindingImpl;
import com.prilavex.dubbing.databinding.ModuleDubbingActivityHintBindingImpl;
import com.prilavex.dubbing.databinding.ModuleDubbingActivityMyWorkBindingImpl;
import com.prilavex.dubbing.databinding.ModuleDubbingActivityPreviewBindingImpl;
import com.prilavex.dubbing.databinding.ModuleDubbingActivityResultBindingImpl;
import com.prilavex.dubbing.databinding.ModuleDubbingActivityShareMainBindingImpl;
import com.prilavex.dubbing.databinding.ModuleDubbingActivityShowDetailBindingImpl;
import com.prilavex.dubbing.databinding.ModuleDubbingActivityVolumeChangeBindingImpl;
import com.prilavex.dubbing.databinding.ModuleDubbingAddWordDetailBindingImpl;
import com.prilavex.dubbing.databinding.ModuleDubbingItemSingleCourseBindingImpl;
import com.prilavex.dubbing.databinding.ModuleFmCourseDetailBindingImpl;
import com.prilavex.dubbing.databinding.ModuleFmItemAudioAlbumBindingImpl;
import com.prilavex.dubbing.databinding.ModuleHomeActivityMainBindingImpl;
import com.prilavex.dubbing.databinding.ModuleMineActivityMyWorkBindingImpl;
import com.prilavex.dubbing.databinding.ModuleMineActivityPersonalBindingImpl;
import com.prilavex.dubbing.databinding.ModuleWordActivityDetailBindingImpl;
import com.prilavex.dubbing.databinding.ModuleWordActivitySearchDetailBindingImpl;
import com.prilavex.dubbing.databinding.ModuleWordActivitySentenceDetailBindingImpl;
import com.prilavex.peiyin.genius.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * SparseIntArray.get returns 0 for a missing key, so 0 means the layout is not handled here;
     * the capacity of 22 matches the entries below.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(22);

    static {
        // Indices start at 1 to keep them apart from the miss value 0, and each must equal a case
        // label in getDataBinder.
        layoutIds.put(R.layout.activity_main, 1);
        layoutIds.put(R.layout.fz_fragment_fm_course_audio_detail, 2);
        layoutIds.put(R.layout.m_dub_fragment_dubbing, 3);
        layoutIds.put(R.layout.module_dubbing_activity_course_detail, 4);
        layoutIds.put(R.layout.module_dubbing_activity_course_list, 5);
        layoutIds.put(R.layout.module_dubbing_activity_hint, 6);
        layoutIds.put(R.layout.module_dubbing_activity_my_work, 7);
        layoutIds.put(R.layout.module_dubbing_activity_preview, 8);
        layoutIds.put(R.layout.module_dubbing_activity_result, 9);
        layoutIds.put(R.layout.module_dubbing_activity_share_main, 10);
        layoutIds.put(R.layout.module_dubbing_activity_show_detail, 11);
        layoutIds.put(R.layout.module_dubbing_activity_volume_change, 12);
        layoutIds.put(R.layout.module_dubbing_add_word_detail, 13);
        layoutIds.put(R.layout.module_dubbing_item_single_course, 14);
        layoutIds.put(R.layout.module_fm_course_detail, 15);
        layoutIds.put(R.layout.module_fm_item_audio_album, 16);
        layoutIds.put(R.layout.module_home_activity_main, 17);
        layoutIds.put(R.layout.module_mine_activity_my_work, 18);
        layoutIds.put(R.layout.module_mine_activity_personal, 19);
        layoutIds.put(R.layout.module_word_activity_detail, 20);
        layoutIds.put(R.layout.module_word_activity_search_detail, 21);
        // A layout registered here without a matching case in getDataBinder leaves the switch and
        // gets null.
        layoutIds.put(R.layout.module_word_activity_sentence_detail, 22);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Lists the mappers of five other modules whose layouts this table does not contain; the
        // capacity of 5 matches the adds, and the list keeps the order added.
        List<DataBinderMapper> mappers = new ArrayList<>(5);
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        mappers.add(new com.fz.lib.imageloader.DataBinderMapperImpl());
        mappers.add(new com.fz.lib.ui.DataBinderMapperImpl());
        mappers.add(new com.fz.module.common.DataBinderMapperImpl());
        mappers.add(new com.prilavex.module.stencil.DataBinderMapperImpl());
        return mappers;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Translates the layout resource ID to its index. For example, R.layout.activity_main
        // gives 1, while a layout not in the table gives 0 and skips to return null.
        int id = layoutIds.get(layoutId);
        if (id > 0) {
            // The root view's tag is what ties the inflated view to the requested layout.
            Object tag = view.getTag();
            if (tag == null) {
                // For a registered layout, a view with no tag is an error rather than a null
                // result.
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the exact "layout/<name>_0" tag of its own layout. The
            // constant sits on the left of equals, so a tag that is not that string fails the
            // match, and the case throws.
            switch (id) {
                case 1: {
                    if ("layout/activity_main_0".equals(tag)) {
                        // The component is passed unchanged to the generated binding's
                        // constructor.
                        return new ActivityMainBindingImpl(component, view);
                    }
                    // A wrong tag on a registered layout throws, whereas a layout outside the
                    // table just returns null.
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/fz_fragment_fm_course_audio_detail_0".equals(tag)) {
                        return new FzFragmentFmCourseAudioDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fz_fragment_fm_course_audio_detail is invalid. Received: " + tag);
                }
                // The tag uses the resource entry name exactly as registered, here
                // m_dub_fragment_dubbing, not a name derived from the binding class.
                case 3: {
                    if ("layout/m_dub_fragment_dubbing_0".equals(tag)) {
                        return new MDubFragmentDubbingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for m_dub_fragment_dubbing is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/module_dubbing_activity_course_detail_0".equals(tag)) {
                        return new ModuleDubbingActivityCourseDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_dubbing_activity_course_detail is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/module_dubbing_activity_course_list_0".equals(tag)) {
                        return new ModuleDubbingActivityCourseListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_dubbing_activity_course_list is invalid. Received: " + tag);
                }
                case 6: {
                    if ("layout/module_dubbing_activity_hint_0".equals(tag)) {
                        return new ModuleDubbingActivityHintBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_dubbing_activity_hint is invalid. Received: " + tag);
                }
                // Indices 7 and 18 are different layouts with similar names
                // (module_dubbing_activity_my_work and module_mine_activity_my_work). Each tag is
                // checked against its own name, so one root cannot build the other's binding.
                case 7: {
                    if ("layout/module_dubbing_activity_my_work_0".equals(tag)) {
                        return new ModuleDubbingActivityMyWorkBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_dubbing_activity_my_work is invalid. Received: " + tag);
                }
                case 8: {
                    if ("layout/module_dubbing_activity_preview_0".equals(tag)) {
                        return new ModuleDubbingActivityPreviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_dubbing_activity_preview is invalid. Received: " + tag);
                }
                case 9: {
                    if ("layout/module_dubbing_activity_result_0".equals(tag)) {
                        return new ModuleDubbingActivityResultBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_dubbing_activity_result is invalid. Received: " + tag);
                }
                case 10: {
                    if ("layout/module_dubbing_activity_share_main_0".equals(tag)) {
                        return new ModuleDubbingActivityShareMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_dubbing_activity_share_main is invalid. Received: " + tag);
                }
                case 11: {
                    if ("layout/module_dubbing_activity_show_detail_0".equals(tag)) {
                        return new ModuleDubbingActivityShowDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_dubbing_activity_show_detail is invalid. Received: " + tag);
                }
                case 12: {
                    if ("layout/module_dubbing_activity_volume_change_0".equals(tag)) {
                        return new ModuleDubbingActivityVolumeChangeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_dubbing_activity_volume_change is invalid. Received: " + tag);
                }
                case 13: {
                    if ("layout/module_dubbing_add_word_detail_0".equals(tag)) {
                        return new ModuleDubbingAddWordDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_dubbing_add_word_detail is invalid. Received: " + tag);
                }
                case 14: {
                    if ("layout/module_dubbing_item_single_course_0".equals(tag)) {
                        return new ModuleDubbingItemSingleCourseBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_dubbing_item_single_course is invalid. Received: " + tag);
                }
                case 15: {
                    if ("layout/module_fm_course_detail_0".equals(tag)) {
                        return new ModuleFmCourseDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_fm_course_detail is invalid. Received: " + tag);
                }
                case 16: {
                    if ("layout/module_fm_item_audio_album_0".equals(tag)) {
                        return new ModuleFmItemAudioAlbumBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_fm_item_audio_album is invalid. Received: " + tag);
                }
                case 17: {
                    if ("layout/module_home_activity_main_0".equals(tag)) {
                        return new ModuleHomeActivityMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_home_activity_main is invalid. Received: " + tag);
                }
                case 18: {
                    if ("layout/module_mine_activity_my_work_0".equals(tag)) {
                        return new ModuleMineActivityMyWorkBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_mine_activity_my_work is invalid. Received: " + tag);
                }
                case 19: {
                    if ("layout/module_mine_activity_personal_0".equals(tag)) {
                        return new ModuleMineActivityPersonalBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_mine_activity_personal is invalid. Received: " + tag);
                }
                case 20: {
                    if ("layout/module_word_activity_detail_0".equals(tag)) {
                        return new ModuleWordActivityDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_word_activity_detail is invalid. Received: " + tag);
                }
                case 21: {
                    if ("layout/module_word_activity_search_detail_0".equals(tag)) {
                        return new ModuleWordActivitySearchDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_word_activity_search_detail is invalid. Received: " + tag);
                }
                // 22 is the highest index. The switch has no default, so an index with no case
                // leaves the switch and reaches return null.
                case 22: {
                    if ("layout/module_word_activity_sentence_detail_0".equals(tag)) {
                        return new ModuleWordActivitySentenceDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_word_activity_sentence_detail is invalid. Received: " + tag);
                }
            }
        }
        // Returned for any layout ID not present in the table.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty views array returns null before the table is consulted.
        if (views == null || views.length == 0) {
            return null;
        }
        int id = layoutIds.get(layoutId);
        if (id > 0) {
            // Only the first view's tag is checked, and a registered layout with no tag throws, as
            // in the single-view method.
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path that does not throw returns null; no layout here is built from several root
        // views.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // The bound root's tag is "layout/<name>_0"
        for (int i = 0; tag != null && i < layoutIds.size(); i++) {
            // Rebuilds each expected tag from the resource entry name: key R.layout.activity_main
            // has entry name activity_main, giving "layout/activity_main_0". This is a linear scan
            // over all 22 entries that asks Resources for each name, and it needs
            // GeniusApplication.getInstance() to return a live instance.
            if (tag.equals("layout/" + GeniusApplication.getInstance().getResources().getResourceEntryName(layoutIds.keyAt(i)) + "_0")) {
                // Returns the layout resource ID (the table key), not the 1 to 22 index.
                return layoutIds.keyAt(i);
            }
        }
        // Returns 0 when the tag is null or matches no entry.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only BR id 0 is known here, as "_all"; any other id gives null.
        return localId == 0 ? "_all" : null;
    }
}
