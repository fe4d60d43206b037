/*
 * Builds a definition popup over three sources with a stub permission check and collects what it
 * reports: chosen holds each accepted switch as "DEFINITION path", and denied holds each refused
 * definition. The tests read the popup's content view and click its rows.
 */
package com.fz.lib.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.fz.lib.media.video.DefinitionSelectPopupWindow;
import com.fz.lib.media.video.FZVideoData;
import com.fz.lib.media.video.FZVideoDefinition;
import com.fz.lib.media.video.FZVideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DefinitionPopupTest {
    /**
     * Listener output in call order, compared later as strings.
     */
    private final List<String> chosen = new ArrayList<>();
    private final List<FZVideoDefinition> denied = new ArrayList<>();
    /**
     * The stub permission check's answer for every definition; false until superNeedsSvip sets it.
     */
    private boolean svip;
    private View content;

    @Before
    public void setUp() {
        FZMediaSDK.getInstance().setDefinitionPermission(new DefinitionSelectPopupWindow.DefinitionPermission() {
            @Override
            public boolean checkPermission(FZVideoDefinition definition) {
                return svip;
            }

            @Override
            public void handleDenied(FZVideoView videoView, FZVideoDefinition definition) {
                denied.add(definition);
            }
        });
        Map<FZVideoDefinition, FZVideoData> definitions = new EnumMap<>(FZVideoDefinition.class);
        // STANDARD uses the two-argument constructor, while the others also pass their definition.
        definitions.put(FZVideoDefinition.STANDARD, new FZVideoData("http://127.0.0.1/v/sd.mp4", "8.1M"));
        definitions.put(FZVideoDefinition.HEIGHT, new FZVideoData("http://127.0.0.1/v/hd.mp4", "15.2M", FZVideoDefinition.HEIGHT));
        definitions.put(FZVideoDefinition.SUPER, new FZVideoData("http://127.0.0.1/v/bd.mp4", "30.4M", FZVideoDefinition.SUPER));
        DefinitionSelectPopupWindow popup = new DefinitionSelectPopupWindow(RuntimeEnvironment.getApplication(), null, definitions,
                new DefinitionSelectPopupWindow.DefinitionChangedListener() {
                    @Override
                    public void onDefinitionChanged(FZVideoDefinition definition, String path) {
                        chosen.add(definition + " " + path);
                    }
                });
        content = popup.getContentView();
    }

    private String text(int id) {
        return ((TextView) content.findViewById(id)).getText().toString();
    }

    @Test
    public void listsEveryDefinitionWithItsSize() {
        assertEquals(View.VISIBLE, content.findViewById(R.id.mLayoutHeight).getVisibility());
        assertEquals(View.VISIBLE, content.findViewById(R.id.mLayoutSuper).getVisibility());
        // Each label is the name text followed by the size text, such as 标清 then (8.1M); the
        // expected string joins the three with spaces.
        assertEquals("标清(8.1M) 高清(15.2M) 超清(30.4M)", text(R.id.mTvStandard) + text(R.id.mTvStandardSize) + " "
                + text(R.id.mTvHeight) + text(R.id.mTvHeightSize) + " " + text(R.id.mTvSuper) + text(R.id.mTvSuperSize));
    }

    @Test
    public void superNeedsSvip() {
        // With svip false, SUPER is refused: no change is reported and the stub's handleDenied
        // runs once.
        content.findViewById(R.id.mLayoutSuper).performClick();
        assertTrue(chosen.isEmpty());
        assertEquals(1, denied.size());

        // HEIGHT is accepted although the stub still answers false, so the test expects the popup
        // to consult the check only for some definitions.
        content.findViewById(R.id.mLayoutHeight).performClick();
        assertEquals("[HEIGHT http://127.0.0.1/v/hd.mp4]", chosen.toString());

        // Once the check answers true, SUPER goes through as the second change and denied stays at
        // one entry.
        svip = true;
        content.findViewById(R.id.mLayoutSuper).performClick();
        assertEquals("SUPER http://127.0.0.1/v/bd.mp4", chosen.get(1));
        assertEquals(1, denied.size());
    }
}
