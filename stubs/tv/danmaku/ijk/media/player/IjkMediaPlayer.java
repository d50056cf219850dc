// Stand-in for the unavailable library tv.danmaku.ijk.media:ijkplayer-java 0.7.4: IjkMediaPlayer, handing playback to android.media.MediaPlayer.
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;
import android.view.Surface;

import java.io.IOException;
import java.util.Map;

/**
 * Forwards each call to a single android.media.MediaPlayer, so playback follows the framework
 * player's behaviour rather than ijkplayer's native engine. Each listener is wrapped so that
 * callbacks receive this wrapper, not the framework player, and passing null clears the framework
 * listener. The data source path is stored before forwarding, so it is kept even if the framework
 * call throws. seekTo narrows its millisecond position to int before forwarding.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    private final MediaPlayer mp = new MediaPlayer();
    private String mDataSource;

    public void setDataSource(String path, Map<String, String> headers) throws IOException {
        mDataSource = path;
        mp.setDataSource(path, headers);
    }

    public String getDataSource() {
        return mDataSource;
    }

    // ijkplayer's native options have no counterpart in the framework player
    public void setOption(int category, String name, long value) {
    }

    public void prepareAsync() {
        mp.prepareAsync();
    }

    public void start() {
        mp.start();
    }

    public void pause() {
        mp.pause();
    }

    public boolean isPlaying() {
        return mp.isPlaying();
    }

    public void seekTo(long msec) {
        mp.seekTo((int) msec);
    }

    public long getCurrentPosition() {
        return mp.getCurrentPosition();
    }

    public long getDuration() {
        return mp.getDuration();
    }

    public void reset() {
        mp.reset();
    }

    public void release() {
        mp.release();
    }

    public void setSurface(Surface surface) {
        mp.setSurface(surface);
    }

    public void setAudioStreamType(int streamType) {
        mp.setAudioStreamType(streamType);
    }

    public void setLooping(boolean looping) {
        mp.setLooping(looping);
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        mp.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    public int getVideoWidth() {
        return mp.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mp.getVideoHeight();
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        mp.setOnPreparedListener(l == null ? null : p -> l.onPrepared(this));
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        mp.setOnCompletionListener(l == null ? null : p -> l.onCompletion(this));
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
        mp.setOnBufferingUpdateListener(l == null ? null : (p, percent) -> l.onBufferingUpdate(this, percent));
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        mp.setOnSeekCompleteListener(l == null ? null : p -> l.onSeekComplete(this));
    }

    // the framework reports display size with square pixels, hence a 1:1 sample aspect ratio
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
        mp.setOnVideoSizeChangedListener(l == null ? null : (p, w, h) -> l.onVideoSizeChanged(this, w, h, 1, 1));
    }

    public void setOnErrorListener(OnErrorListener l) {
        mp.setOnErrorListener(l == null ? null : (p, what, extra) -> l.onError(this, what, extra));
    }

    public void setOnInfoListener(OnInfoListener l) {
        mp.setOnInfoListener(l == null ? null : (p, what, extra) -> l.onInfo(this, what, extra));
    }
}
