/* Stand-in for ijkplayer's IMediaPlayer: the player interface and its callbacks that the media library uses. */
package tv.danmaku.ijk.media.player;

/**
 * Declares far fewer members than ijkplayer's IMediaPlayer; start, seekTo and the listener setters
 * exist only on IjkMediaPlayer here.
 */
public interface IMediaPlayer {
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;

    long getDuration();

    long getCurrentPosition();

    void setLooping(boolean looping);

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }
}
