/*
 * Wraps a QR reader view and a scan-line image, both inflated from a layout into this view. A
 * successful read must pass a process-wide two-second throttle; it then stops the camera, plays a
 * beep and forwards the text and points to the listener set through setOnQRCodeReadListener. The
 * camera starts only through startPreview, so after each accepted read the caller must call it
 * again to keep scanning.
 */
package com.welrivel.qrcodeview;

import android.content.Context;
import android.graphics.PointF;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

import java.io.IOException;

/**
 * 功能说明：
 * 1、扫描二维码的自定义控件,里面用到的 activity_qr_scan 文件，尽量由开发者自己来指定，这里暂时先这样。
 * 2、开启/关闭摄像头，播放声音
 */
public class CodeScanView extends RelativeLayout {
    private QRCodeReaderView qrdecoderview;
    private QRCodeReaderView.OnQRCodeReadListener mCodeScanListener = null;
    private MediaPlayer mediaPlayer;
    private Boolean isPlaySound = true;

    public CodeScanView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.activity_qr_scan, this, true);

        qrdecoderview = (QRCodeReaderView) this.findViewById(R.id.qrdecoderview);

        qrdecoderview.setOnQRCodeReadListener(new QRCodeReaderView.OnQRCodeReadListener() {
            @Override
            public void onQRCodeRead(String text, PointF[] points) {
                // isFast shares one timestamp across the whole process; if a read is accepted at
                // t=0, a read at 1500 ms is dropped and one at 2100 ms is accepted.
                if (!ListenerUtils.isFast()) {
                    stopPreview(); //停止扫描
                    playSound(); //播放成功的声音
                    // Without a listener, the camera still stops and the sound still plays.
                    if (mCodeScanListener != null)
                        mCodeScanListener.onQRCodeRead(text, points);
                }
            }
        });
        qrdecoderview.setQRDecodingEnabled(true);
        qrdecoderview.setAutofocusInterval(2000L);
        qrdecoderview.setTorchEnabled(true);
        qrdecoderview.setBackCamera();
        // 初始化二维码扫描线

        final ImageView mQrLineView = (ImageView) this
                .findViewById(R.id.capture_scan_line);
        // 移动动画
        TranslateAnimation mAnimation = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0f, TranslateAnimation.ABSOLUTE,
                0f, TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.9f);
        // The line moves from the top to 90% of the parent's height over 2 s, then back, repeating
        // forever (-1) at constant speed.
        mAnimation.setDuration(2000);
        mAnimation.setRepeatCount(-1);
        mAnimation.setRepeatMode(Animation.REVERSE);
        mAnimation.setInterpolator(new LinearInterpolator());
        mQrLineView.setAnimation(mAnimation);
    }

    public CodeScanView(Context context) {
        this(context, null);
    }

    public CodeScanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /***
     * 这里用的qrdecoderview，需要手动设置扫描
     */
    public void startPreview() {
        qrdecoderview.startCamera();
    }

    public void stopPreview() {
        qrdecoderview.stopCamera();
    }

    /***
     * 设置扫描成功的监听
     */
    public void setOnQRCodeReadListener(QRCodeReaderView.OnQRCodeReadListener onQRCodeReadListener) {
        mCodeScanListener = onQRCodeReadListener;
    }


    /**
     * 播放成功的声音，某些手机貌似不兼容这些声音何代码
     */
    private void playSound() {
        // The player is created on first need; createState marks a fresh one, which createLocalMp3
        // has already stopped, so it must be prepared before start.
        if (isPlaySound) {
            boolean createState = false;
            if (mediaPlayer == null) {
                mediaPlayer = createLocalMp3();
                createState = true;
            }
            if (mediaPlayer != null) {
                mediaPlayer
                        .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // Each player is released after one play and the field is cleared,
                                // so the next read builds a fresh player; the identity check keeps
                                // a newer player from being cleared.
                                mp.release();
                                // 释放后重新创建，下次扫描仍能播放
                                if (mediaPlayer == mp)
                                    mediaPlayer = null;
                            }
                        });
                try {
                    if (createState)
                        mediaPlayer.prepare();
                    mediaPlayer.start();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Creates the player from the raw scan sound and stops it; any exception, including a null
     * from create reaching stop(), yields null, which playSound treats as no sound.
     */
    public MediaPlayer createLocalMp3() {
        MediaPlayer mplayer = null;
        try {
            mplayer = MediaPlayer.create(getContext(), R.raw.scan); // 要加载的音频文件。

            mplayer.stop();
        } catch (Exception e) {
            mplayer = null;
        }
        return mplayer;
    }
}
