/*
 * Plays a video full screen with the Vitamio player and lets touch gestures change volume,
 * brightness and video scaling. The address comes from the "PlayUrl" extra; one without "://" gets
 * the site's base address put in front. One-finger events go to a GestureDetector whose scroll
 * callback maps a vertical drag at the right edge to volume and at the left edge to brightness,
 * showing a bar overlay. Lifting the finger clears the drag baselines and restarts a delayed
 * message to hideHandler. A two-finger pinch switches between the original and the scaled video
 * layout.
 */
package com.calroro.xiangxinews.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ab.util.AbViewUtil;
import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.model.ScreenBean;
import com.calroro.xiangxinews.network.ScreenUtil;

import io.vov.vitamio.Vitamio;
import io.vov.vitamio.utils.Log;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

public class VideoFullscreenActivity extends StatisticsActivity {

    RelativeLayout toolbar;
    private VideoView videoView;
    private Uri videoUri;

    /**
     * -1 means no drag is under way; the first adjust call of a drag replaces it with the current
     * level, and resetGestureState puts -1 back.
     */
    private int initialVolume = -1;
    private float initialBrightness = -1;

    private int maxVolume;
    /**
     * Pointer count of the latest touch event, which onScroll reads to ignore scrolls while two
     * fingers are down.
     */
    private int pointerCount = 0;

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    private ScreenBean screenBean;
    View operationVolumeBrightness;
    private ImageView operationBg;
    private ImageView operationPercent;

    private Handler hideHandler = new VideoFullscreenHideHandler(this);
    MediaController mediaController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//去掉信息栏
        setContentView(R.layout.activity_video_fullscreen);
        videoView = (VideoView) findViewById(R.id.surface_view);

        String playUrl = getIntent().getStringExtra("PlayUrl");
        playUrl = playUrl.contains("://") ? playUrl : "http://m.newsportal.example" + playUrl;
        videoUri = Uri.parse(playUrl);
        initPlayer();
    }
    private void initPlayer() {
        Vitamio.isInitialized(this);
        toolbar = (RelativeLayout) findViewById(R.id.toolbar);
        videoView = (VideoView) findViewById(R.id.surface_view);
        operationVolumeBrightness = findViewById(R.id.operation_volume_brightness);
        operationBg = (ImageView) findViewById(R.id.operation_bg);
        operationPercent = (ImageView) findViewById(R.id.operation_percent);

        maxVolume = ScreenUtil.getMaxVolume(this);
        gestureDetector = new GestureDetector(this, new VideoFullscreenGestureListener());
        scaleDetector = new ScaleGestureDetector(this, new VideoFullscreenScaleListener());
        screenBean = ScreenUtil.getScreenBean(this);
        mediaController = new MediaController(this);
        mediaController.setOnShownListener(new VideoFullscreenShownListener(this));
        mediaController.setOnHiddenListener(new VideoFullscreenHiddenListener(this));
        videoView.setVideoURI(videoUri);
        videoView.setMediaController(mediaController);
        videoView.requestFocus();
        videoView.setOnPreparedListener(new VideoFullscreenPreparedListener(this));

        AbViewUtil.scaleContentView(toolbar);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        pointerCount = event.getPointerCount();

        if (1 == pointerCount) {
            //单点触控
            gestureDetector.onTouchEvent(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // The finger is lifted and the drag is over, so the next drag must read the
                    // levels that are current then.
                    resetGestureState();
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;

            }
        } else if (2 == pointerCount) {
            //两个手指
            scaleDetector.onTouchEvent(event);
        }
        // Consuming every event keeps the rest of each gesture coming to this method.
        return true;
    }

    private void resetGestureState() {
        initialVolume = -1;
        initialBrightness = -1f;

        // Removing first keeps at most one pending message 0, so each finger lift restarts the
        // 3000 ms countdown.
        hideHandler.removeMessages(0);
        hideHandler.sendEmptyMessageDelayed(0, 3000);
    }

    private class VideoFullscreenGestureListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Log.d("Fling", velocityY);
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (2 != pointerCount) {
                float mOldX = e1.getX(), mOldY = e1.getY(), y = e2.getY();
                // The fraction of screen height dragged since the gesture began, positive upward:
                // on a 1920 px tall screen, a drag from y=1000 to y=616 gives 0.2. It is measured
                // from the start point, so each call passes the running total, not a step.
                double mOldYP = ((mOldY - y) / screenBean.getsHeight());
                // Only the outer tenths react: on a 1080 px wide screen, a start at x > 972 sets
                // the volume and x < 108 sets the brightness, and drags in between do nothing.
                if (mOldX > screenBean.getsWidth() * 9.0 / 10) {
                    // 右边滑动
                    adjustVolume((float) mOldYP);

                } else if (mOldX < screenBean.getsWidth() / 10.0) {
                    // 左边滑动
                    adjustBrightness((float) mOldYP);

                }
            }
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            return false;
        }
    }

    private class VideoFullscreenScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            return false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {

            // Returning true lets the detector keep tracking the pinch, so onScaleEnd is reached.
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            float pSpan = detector.getPreviousSpan();
            float cSpan = detector.getCurrentSpan();

            // A span shrinking by more than 50 px selects the original layout, growing by more
            // than 50 px selects the scaled one, and a smaller change leaves the layout as it is.
            if (pSpan - cSpan > 50) {

                setVideoLayout(VideoView.VIDEO_LAYOUT_ORIGIN);
                Toast.makeText(VideoFullscreenActivity.this, "缩小", Toast.LENGTH_SHORT).show();
            } else if (pSpan - cSpan < -50) {

                setVideoLayout(VideoView.VIDEO_LAYOUT_SCALE);
                Toast.makeText(VideoFullscreenActivity.this, "放大", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void setVideoLayout(int layout) {
        videoView.setVideoLayout(layout, 0);
    }


    public void adjustVolume(float percent) {
        if (initialVolume == -1) {
            initialVolume = ScreenUtil.getCurrentVolume(this);
            if (initialVolume < 0) {
                initialVolume = 0;
            }
            operationBg.setImageResource(R.drawable.video_volumn_bg);
            operationVolumeBrightness.setVisibility(View.VISIBLE);
        }
        // With maxVolume 15, base 5 and percent 0.2 the index is 3 + 5 = 8; with percent -0.5 it
        // is -7 + 5 = -2, clamped to 0.
        int index = (int) (percent * maxVolume) + initialVolume;
        if (index > maxVolume) {
            index = maxVolume;
        } else if (index < 0) {
            index = 0;
        }
        ScreenUtil.setVolume(this, index);

        ViewGroup.LayoutParams lp = operationPercent.getLayoutParams();
        // The bar is proportional to the full bar: 300 px * 8 / 15 = 160 px; multiplying before
        // the integer division keeps the fraction.
        lp.width = findViewById(R.id.operation_full).getLayoutParams().width * index / maxVolume;
        operationPercent.setLayoutParams(lp);
    }

    public void adjustBrightness(float percent) {
        if (initialBrightness < 0) {
            initialBrightness = getWindow().getAttributes().screenBrightness;

            // A non-positive window brightness, which includes the window's "no override" default,
            // starts the drag at 0.5; a tiny positive value is raised to 0.01.
            if (initialBrightness <= 0.00f) {
                initialBrightness = 0.50f;
            }
            if (initialBrightness < 0.01f) {
                initialBrightness = 0.01f;
            }

            operationBg.setImageResource(R.drawable.video_brightness_bg);
            operationVolumeBrightness.setVisibility(View.VISIBLE);
        }

        WindowManager.LayoutParams lpa = getWindow().getAttributes();
        // Base plus drag fraction, clamped to 0.01..1.0: a base of 0.5 with percent 0.3 gives 0.8.
        lpa.screenBrightness = initialBrightness + percent;
        if (lpa.screenBrightness > 1.0f) {
            lpa.screenBrightness = 1.0f;
        } else if (lpa.screenBrightness < 0.01f) {
            lpa.screenBrightness = 0.01f;
        }
        getWindow().setAttributes(lpa);

        ViewGroup.LayoutParams lp = operationPercent.getLayoutParams();
        // For example 0.8 * 300 px = 240 px.
        float pos = lpa.screenBrightness * findViewById(R.id.operation_full).getLayoutParams().width;
        lp.width = (int) pos;
        operationPercent.setLayoutParams(lp);
    }

    public void dropOut(View view){
        finish();
    }
}
