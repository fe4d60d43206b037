/*
 * Holds the lesson list of one album and tracks which lesson is current and whether it is playing.
 * Lessons either arrive with the intent or are fetched in subscribe through one of two chained
 * network requests. In both cases refreshHeader then sends the detail to the view. While
 * subscribed, the presenter listens to the shared FZAudioPlayManager: progress events for this
 * album drive the seek bar and can restore a saved position once, and state events move
 * currentIndex and the isCurrent and isPlaying flags before asking the view to redraw.
 * getCurrentContent, isFreeListen2 and getCourseId index contentList at currentIndex, so they need
 * a non-empty list.
 */
package com.prilavex.genius.pages.fmaudio.fzdetail;

import com.fz.lib.net.base.FZNetBaseSubscriber;
import com.fz.lib.net.base.FZNetBaseSubscription;
import com.fz.lib.net.bean.FZResponse;
import com.fz.lib.utils.FZUtils;
import com.prilavex.base.FZSimplePresenter;
import com.prilavex.base.net.FZNetManager;
import com.prilavex.genius.common.audioPlay.FZAudioPlayManager;
import com.prilavex.genius.common.audioPlay.FZAudioPlaysevice;
import com.prilavex.genius.common.audioPlay.FZIAudio;
import com.prilavex.genius.common.manager.FZLoginManager;
import com.prilavex.genius.pages.fmaudio.data.FZFmCourseContent;
import com.prilavex.genius.pages.fmaudio.fzdetail.bean.FZFmAudioHeader;
import com.prilavex.genius.pages.fmaudio.fzdetail.bean.FZFmCourseAudioDetail;
import com.prilavex.genius.pages.fmaudio.fzdetail.bean.FZFmCourseDetail;
import com.prilavex.genius.pages.fmaudio.net.FmAudioModel;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class FZFmCourseAudioDetailPresenter extends FZSimplePresenter<FZFmCourseAudioDetailContract$View, FmAudioModel>
    implements FZFmCourseAudioDetailContract$Presenter, FZAudioPlaysevice.AudioPlayListener{

    /**
     * Lessons in album order; a lesson's index here is the position that audio events report.
     */
    private List<FZFmCourseContent> contentList = new ArrayList<>();
    /**
     * Holds the same lesson objects as contentList, copied after each load.
     */
    private List<FZIAudio> audioList = new ArrayList<>();
    /**
     * Playback position in ms, first taken from the intent and then updated on each progress event
     * for this album.
     */
    private long lastProgress;
    private FZFmCourseDetail courseDetail;
    private FZFmAudioHeader header;
    private String albumId;
    /**
     * Index into contentList of the lesson shown as current, starting from the position passed in
     * the intent.
     */
    private int currentIndex;
    /**
     * When true, the next progress event for this album seeks the player to lastProgress.
     */
    private boolean needSeek;
    private int audioId;

    /**
     * With fmCourseDetail present, the lessons come from the intent and subscribe needs no
     * network. Otherwise only fmCourseId is known, and the lessons are loaded in subscribe.
     */
    public FZFmCourseAudioDetailPresenter(FZFmCourseAudioDetailContract$View view, FmAudioModel model, FZFmCourseAudioDetail courseAudioDetail
            , String albumPic) {
        super(view, model);
        new ArrayList<>();
        header = new FZFmAudioHeader();

        if (courseAudioDetail != null) {
            courseDetail = courseAudioDetail.fmCourseDetail;
            currentIndex = courseAudioDetail.position;
            lastProgress = courseAudioDetail.currentDuration;
            needSeek = courseAudioDetail.isNeedSeek;
            audioId = courseAudioDetail.audioId;
        }

        // If the manager reports that something is already playing, needSeek is cleared so the
        // live playback is not moved to the saved position.
        if (FZAudioPlayManager.getInstance().isPlayingSafe()) {
            needSeek = false;
        }

        if (courseDetail != null) {
            albumId = courseDetail.id;
            // Both lists take the lessons passed in courseAudioDetail, and markContents needs
            // courseDetail, which is set above.
            contentList.addAll(courseAudioDetail.fmCourseContentList);
            audioList.addAll(contentList);
            markContents();
        } else {
            // Reached when there is no course detail; courseAudioDetail must still be non-null to
            // supply the course id.
            albumId = courseAudioDetail.fmCourseId;
        }

        FZLoginManager.getInstance().getUser();

        // The id is turned into a string, so 42 becomes "42"; loadAudio has an empty body.
        loadAudio(audioId + "");

    }

    /**
     * Linear scan that compares each lesson's audio id, parsed as an int, with audioId. For ids
     * "7", "9", "12" and audioId 9 it returns 1. It returns 0 when nothing matches, and parseInt
     * throws NumberFormatException on a non-numeric id.
     */
    private int findCurrentIndex() {
        int index = 0;
        for (FZFmCourseContent lesson : contentList) {
            if (Integer.parseInt(lesson.getAudioId()) == audioId) {
                return index;
            }
            index++;
        }
        return 0;
    }

    private void markContents() {
        for (FZFmCourseContent lesson : contentList) {
            // indexOf uses equals, so position is the first index of an equal lesson, and
            // isCurrent then follows from currentIndex.
            lesson.position = contentList.indexOf(lesson);
            lesson.isCurrent = lesson.position == currentIndex;
            //针对已经购买的课程
            if (courseDetail.isBuy()) {
                lesson.setIsFreeListen(true);
            }
        }
    }

    /**
     * Fetches the course detail for albumId, then chains to lesson page 0 of the same album. On
     * success it picks the current lesson, marks the list and refreshes the header.
     */
    private void loadDetailThenContents() {
        disposables.add(FZNetBaseSubscription.subscribe2(
                FZNetManager.getInstance().getNetApi().getAudioDetail(albumId).flatMap(new Function<FZResponse<FZFmCourseDetail>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(FZResponse<FZFmCourseDetail> response) throws Exception {
                        // courseDetail is stored before the lessons arrive, because markContents
                        // and refreshHeader in onSuccess dereference it.
                        courseDetail = response.data;
                        return FZNetManager.getInstance().getFmCourseContents(albumId, 0);
                    }
                }), new FZNetBaseSubscriber<FZResponse<List<FZFmCourseContent>>>(){
                    @Override
                    public void onSuccess(FZResponse<List<FZFmCourseContent>> response) {
                        super.onSuccess(response);
                        contentList.addAll(response.data);
                        audioList.addAll(contentList);
                        if (audioId > 0) {
                            // A positive audioId overrides the intent position with that lesson's
                            // index; otherwise currentIndex keeps its value.
                            currentIndex = findCurrentIndex();
                        }
                        // get throws IndexOutOfBoundsException when the returned lesson list is
                        // empty.
                        contentList.get(currentIndex).isCurrent = true;
                        markContents();
                        refreshHeader();
                        view.showLoading(false);
                        notifyLoaded();

                    }
                })
        );
    }

    /**
     * Used when albumId is numeric. It fetches the default lesson list, takes the first lesson's
     * audio_id as the new albumId, and then fetches that album's detail.
     */
    private void loadAlbumThenDetail() {
        disposables.add(FZNetBaseSubscription.subscribe2(
                FZNetManager.getInstance().getNetApi().getDefaultFmCourseContents().flatMap(new Function<FZResponse<List<FZFmCourseContent>>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(FZResponse<List<FZFmCourseContent>> response) throws Exception {
                        // Needs a non-empty response list; the new albumId is also what onProgress
                        // and onStateChanged later compare against.
                        albumId = response.data.get(0).audio_id;
                        contentList.addAll(response.data);
                        return FZNetManager.getInstance().getNetApi().getAudioDetail(albumId);
                    }
                }), new FZNetBaseSubscriber<FZResponse<FZFmCourseDetail>>(){
                    @Override
                    public void onSuccess(FZResponse<FZFmCourseDetail> response) {
                        super.onSuccess(response);
                        courseDetail = response.data;
                        // The lessons were added to contentList in the flatMap step, and here they
                        // are copied to audioList once the detail has arrived.
                        audioList.addAll(contentList);
                        if (audioId > 0) {
                            currentIndex = findCurrentIndex();
                        }
                        contentList.get(currentIndex).isCurrent = true;

                        markContents();
                        refreshHeader();
                        view.showLoading(false);
                        notifyLoaded();
                    }
                }));
    }

    private void refreshHeader() {
        // getCourseId reads the lesson at currentIndex, so this must run after currentIndex has
        // been chosen.
        header.pic = getCourseId();
        header.vip = courseDetail.isSoldOut();
        header.recommendCourses = courseDetail.recommend_audio;

        // showCourseDetail makes the view call updateHeader and updateControls, which read back
        // through this presenter's getters.
        view.showCourseDetail(courseDetail);
    }

    @Override
    public void onProgress(FZIAudio audio, int progress, int duration) {
        // Events for other albums are ignored, so another album's progress never reaches this
        // screen.
        if (!audio.getAlbumId().equals(albumId))
            return;

        // One-time restore: with lastProgress 90000 and duration 300000, the bar shows 01:30 and
        // the player range is set to (90000, 300000).
        if (needSeek){
            view.updateProgress((int)lastProgress, duration);
            FZAudioPlayManager.getInstance().setPlayRange((int)lastProgress, duration);
            needSeek = false;
        } else {
            view.updateProgress(progress, duration);
        }

        // The reported progress is stored even right after a seek, so it is the position from
        // before the jump.
        lastProgress = progress;
    }

    @Override
    public FZFmAudioHeader getHeader() {
        return header;
    }

    /**
     * Throws when contentList is empty, since it indexes at currentIndex.
     */
    public String getCourseId() {
        return contentList.get(currentIndex).course_id;
    }

    @Override
    public boolean isFirst() {
        return currentIndex == 0;
    }


    @Override
    public void subscribe() {
        super.subscribe();
        resetState();
        // With the detail already known, no network is needed and the header is sent to the view
        // at once.
        if (courseDetail != null) {
            refreshHeader();
            notifyLoaded();
        } else {
            // A numeric albumId takes the default-lesson path, which replaces albumId; any other
            // value is passed straight to getAudioDetail.
            if (FZUtils.isNumeric(albumId)) {
                loadAlbumThenDetail();
            } else {
                loadDetailThenContents();
            }
        }

        // This listener is added on every subscribe and removed in unsubscribe.
        FZAudioPlayManager.getInstance().addPlayListener(this);
    }

    private void resetState() {

    }

    @Override
    public FZFmCourseContent getCurrentContent() {
        return contentList.get(currentIndex);
    }

    @Override
    public boolean isFreeListen2() {
        return contentList.get(currentIndex).isFreeListen();
    }

    @Override
    public boolean isLast() {
        // With an empty list, size minus one is -1, so this is false and the forward button stays
        // enabled.
        return currentIndex == contentList.size() - 1;
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        // Removes the listener that subscribe added, so a stopped presenter gets no more playback
        // events.
        FZAudioPlayManager.getInstance().removePlayListener(this);
    }

    @Override
    public void onStateChanged(FZIAudio audio, int state, String msg) {
        // Playback of another album marks the current lesson as stopped and sets needSeek, so the
        // next progress event for this album jumps back to lastProgress.
        if (!audio.getAlbumId().equals(albumId)) {
            if (!contentList.isEmpty()) {
                contentList.get(currentIndex).isPlaying = false;
                view.showLoading(false);
                view.updateControls();
                needSeek = true;
            }
            return;
        }
        if (contentList.isEmpty()) {
            return;
        }
        // The audio's position is used directly as an index into contentList, which has the same
        // order as audioList.
        int position = audio.getAudioPosition();
        FZFmCourseContent currentLesson = contentList.get(position);
        switch (state) {
            case 1:
            case 3:
                // On a lesson switch the old lesson's flags are cleared and the new lesson's are
                // set; then the header, controls and loaded notice are all refreshed.
                if (currentIndex != position) {
                    if (currentIndex >= 0) {
                        contentList.get(currentIndex).isPlaying = false;
                        contentList.get(currentIndex).isCurrent = false;
                    }
                    currentIndex = position;
                    currentLesson.isPlaying = true;
                    currentLesson.isCurrent = true;
                    view.showLoading(false);
                    view.updateHeader();
                    view.updateControls();

                    notifyLoaded();
                } else if (!currentLesson.isCurrent || !currentLesson.isPlaying) {
                    currentIndex = position;
                    currentLesson.isPlaying = true;
                    currentLesson.isCurrent = true;
                    view.showLoading(false);
                    view.updateControls();
                }
                break;
            case 0:
            case 4:
            case 5:
            case 9:
                // States 0, 4, 5 and 9 keep the lesson current but not playing, so the play icon
                // shows and the header stays.
                if (currentIndex >= 0) {
                    contentList.get(currentIndex).isPlaying = false;
                    contentList.get(currentIndex).isCurrent = false;
                }
                currentIndex = position;
                currentLesson.isPlaying = false;
                currentLesson.isCurrent = true;
                view.showLoading(false);
                view.updateControls();
                view.updateHeader();
                if (state == 0) {
                    // State 0 also resets the bar and both times to 00:00, and state 5 also
                    // triggers notifyLoaded.
                    view.updateProgress(0, 0);
                } else if (state == 5) {

                    notifyLoaded();
                }
                break;
        }
    }

    /**
     * Called after each load and lesson switch; its body is empty.
     */
    private void notifyLoaded() {

    }

    /**
     * Called by the constructor with the audio id as a string; its body is empty.
     */
    public void loadAudio(String audioId) {

    }
}
