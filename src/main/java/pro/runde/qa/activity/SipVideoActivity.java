/*
 * Shows a SIP video call run by the shared Linphone core. onCreate connects the remote and local
 * camera surfaces to the core, turns on the speakerphone at full call volume, and posts a room
 * event with the SIP and user ids. A broadcast receiver reads call-state text: "Connected" starts
 * the on-screen timer and "Call released" closes the screen. The back key, two buttons and a
 * released call all go through exit, which turns the timer text into seconds and returns it with
 * the sos id as result code 11. onDestroy hangs up, unregisters the receiver and restores the
 * saved call volume.
 */
package pro.runde.qa.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.linphone.core.Call;
import org.linphone.core.Core;
import org.linphone.core.VideoDefinition;
import org.linphone.mediastream.video.AndroidVideoWindowImpl;

import pro.runde.qa.R;
import pro.runde.qa.event_bus.EventBusPoster;
import pro.runde.qa.event_bus.SipCallRoomDto;
import pro.runde.qa.sip.LinphoneMiniManager;

public class SipVideoActivity extends AppCompatActivity {

    /**
     * Remote video surface; replaced by the surface the video window reports as ready, and sized
     * to the full screen in resizePreview.
     */
    private SurfaceView mVideoView;
    /**
     * Local camera preview surface; replaced by the surface the video window reports as ready and
     * handed to the core.
     */
    private SurfaceView mCaptureView;
    /**
     * Main-thread handler used to rerun resizePreview after an orientation toggle.
     */
    private Handler mHandler;
    private SipReceiver sipReceiver;

    /**
     * These ids stay null when the intent has no extras, and become empty strings when extras
     * exist but lack the key.
     */
    private String sosId;
    private String userId;
    private String sipId;
    private Chronometer timer;
    private TextView connectTv;

    /**
     * For volume
     **/
    private AudioManager mAudioManager;
    /**
     * Voice-call volume saved before it is raised to maximum, written back in onDestroy.
     */
    private int currentVolume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for the whole call so screen timeout does not blank the video.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_sip_video);
        mHandler = new Handler();

        //注册Sip广播
        IntentFilter filter = new IntentFilter("receive_main_activity");
        // The receiver is registered before the views are looked up, but onReceive runs on the
        // main thread, so it cannot fire before onCreate returns.
        sipReceiver = new SipReceiver();
        registerReceiver(sipReceiver, filter);

        if (getIntent().getExtras() != null) {
            sosId = getIntent().getExtras().getString("sos_id", "");
            userId = getIntent().getExtras().getString("user_id", "");
            sipId = getIntent().getExtras().getString("sip_id", "");
        }

        // Order matters: fixZOrder and resizePreview use the surfaces found by init, and the
        // receiver and exit use the timer found by initIds.
        init();
        initIds();
        fixZOrder(mVideoView, mCaptureView);
        resizePreview();
        loadVideo();


        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Routes call audio to the loudspeaker, since the device is held away from the face during
        // a video call.
        mAudioManager.setSpeakerphoneOn(true);
        /**
         * 存储一下当前的音量
         */
        currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        /**
         * 获取当前通话音量的最大值
         */
        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);

        /**
         * 在打电话的时候把音量调到最大
         *
         * 参数 STREAM_VOICE_CALL：通话
         *
         * 参数FLAG_PLAY_SOUND代表在调节音量过程中播放音乐，不加的话为更改音量时无提示音乐
         */
        mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, maxVolume,
                AudioManager.FLAG_PLAY_SOUND);

        /**
         * 设备旋转角度为0时设为90度，并更新当前通话
         */
        int deviceRotation = LinphoneMiniManager.getInstance().getLC().getDeviceRotation();
        // A rotation of 0 is forced to 90, and the current call is updated so the rotation is
        // applied to the stream being sent.
        if (deviceRotation == 0) {
            LinphoneMiniManager.getInstance().getLC().setDeviceRotation(90);
            LinphoneMiniManager.getInstance().getLC().getCurrentCall().update(null);
        }

        findViewById(R.id.v_to_a).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchVideo(false);
            }
        });

        findViewById(R.id.a_to_v).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchVideo(true);
            }
        });

        findViewById(R.id.sip_video_shutdowm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });

        // Posts the SIP id and user id together as a room event once the call screen is set up.
        EventBusPoster.postWsOpenC1Video(new SipCallRoomDto(sipId, userId));

        findViewById(R.id.iv_orientation).setOnClickListener(view -> {
            // Toggles between landscape and portrait; any other requested orientation, such as
            // unspecified, switches to landscape.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            // Resizing is delayed 500 ms so the new orientation is in place before the display
            // metrics are read.
            mHandler.postDelayed(this::resizePreview, 500);
        });
    }

    private void initIds() {
        timer = findViewById(R.id.sipvideo_chat_timer);
        connectTv = findViewById(R.id.sipvideo_tv_connect);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 加载视频画面
     */
    private void loadVideo() {
        // Wraps both surfaces; the core receives the rendering window and the preview surface only
        // through these callbacks, once each surface is ready.
        new AndroidVideoWindowImpl(mVideoView, mCaptureView,
                new AndroidVideoWindowImpl.VideoWindowListener() {
                    @Override
                    public void onVideoRenderingSurfaceReady(AndroidVideoWindowImpl vw,
                                                             SurfaceView surface) {
                        Log.e("aaa", "video_ready");
                        mVideoView = surface;
                        // The core draws remote video into this window from now on.
                        LinphoneMiniManager.getInstance().getLC().setNativeVideoWindowId(vw);
                        resizeView();
                    }

                    @Override
                    public void onVideoRenderingSurfaceDestroyed(AndroidVideoWindowImpl vw) {
                    }

                    @Override
                    public void onVideoPreviewSurfaceReady(AndroidVideoWindowImpl vw,
                                                           SurfaceView surface) {
                        mCaptureView = surface;
                        LinphoneMiniManager.getInstance().getLC()
                                .setNativePreviewWindowId(mCaptureView);
                    }

                    @Override
                    public void onVideoPreviewSurfaceDestroyed(AndroidVideoWindowImpl vw) {
                    }
                });
    }

    private void resizePreview() {
        Core core = LinphoneMiniManager.getInstance().getLC();
        // Does nothing when there are no calls; otherwise it prefers the current call and falls
        // back to the first call in the list.
        if (core.getCallsNb() > 0) {
            Call call = core.getCurrentCall();
            if (call == null) {
                call = core.getCalls()[0];
            }

            if (call == null) {
                return;
            }
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Target preview height is a quarter of the screen height, e.g. 480 for a
            // 1920-pixel-tall display.
            int orientation = metrics.heightPixels / 4;

            int previewX, previewY;
            int width = 0, height = 0;

            VideoDefinition videoDefinition = call.getCurrentParams().getSentVideoDefinition();
            // If the sent size has a zero side, such as before video starts flowing, the core's
            // preferred definition is used instead.
            if (videoDefinition.getWidth() == 0 || videoDefinition.getHeight() == 0) {
                org.linphone.mediastream.Log.w("Couldn't get sent video definition, using default video definition");
                videoDefinition = core.getPreferredVideoDefinition();
            }
            width = videoDefinition.getWidth();
            height = videoDefinition.getHeight();

            org.linphone.mediastream.Log.d("Video height is " + height + ", width is " + width);
            // Scales width to keep the aspect ratio at the target height: 640x480 with a target of
            // 480 stays 640x480, and with a target of 270 becomes 360x270.
            width = width * orientation / height;
            height = orientation;

            previewX = width;
            previewY = height;

            if (mVideoView == null) {
                org.linphone.mediastream.Log.e("mCaptureView is null !");
                return;
            }

            // The remote surface buffer is fixed to the full current screen size, so it is reset
            // after each orientation change.
            mVideoView.getHolder().setFixedSize(metrics.widthPixels, metrics.heightPixels);
            org.linphone.mediastream.Log.d("Video preview size set to " + previewX + "x" + previewY);
        }
    }


    /**
     * 挂断电话
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hanging up here covers every way the screen closes, including finish from exit.
        LinphoneMiniManager.getInstance().hangUp();
        unregisterReceiver(sipReceiver);
        ///把系统音量恢复原样
        mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, currentVolume,
                AudioManager.FLAG_PLAY_SOUND);
    }

    /**
     * 后退键事件
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of Back is handled, and it is consumed so the default finish, which
        // sets no result, does not run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void init() {
        mVideoView = (SurfaceView) findViewById(R.id.videoSurface);
        mCaptureView = (SurfaceView) findViewById(R.id.videoCaptureSurface);
        findViewById(R.id.activity_sipvideo_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
    }

    /**
     * Returns result code 11 with sos_id and the elapsed seconds. Each colon-separated part of the
     * timer text must be numeric, otherwise the parse throws. For example, "01:02:03"
     * gives 3600+120+3 = 3723, and "00:05" gives 5.
     */
    private void exit() {
        String timeText = timer.getText().toString();
        String[] split = timeText.split(":");
        int time = 0;
        for (String part : split) {
            time = time * 60 + Integer.parseInt(part);
        }
        Intent intent = new Intent();
        intent.putExtra("sos_id", sosId);
        intent.putExtra("time", time);
        setResult(11, intent);
        finish();
    }

    /**
     * Places the remote video surface behind the window, so views in the layout draw over it.
     */
    private void fixZOrder(SurfaceView video, SurfaceView preview) {
        video.setZOrderOnTop(false);
    }

    private void resizeView() {
    }

    public void switchVideo(boolean enable) {
    }

    /**
     * Listens for "receive_main_activity" broadcasts and acts on the "show_callinfo" action using
     * its "data" text.
     */
    public class SipReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getStringExtra("action");

            switch (action) {
                case "show_callinfo":
                    String data = intent.getStringExtra("data");
                    // A released call ends the screen through exit, so the caller still gets the
                    // elapsed time.
                    if (data.startsWith("Call released")) {
                        exit();
                    } else if (data.equals("Connected")) {
                        connectTv.setVisibility(View.GONE);
                        timer.setVisibility(View.VISIBLE);
                        // Restarting from the current time puts the timer at zero when the call
                        // connects.
                        timer.setBase(SystemClock.elapsedRealtime());//计时器清零
                        int hour = (int) ((SystemClock.elapsedRealtime() - timer.getBase()) / 1000 / 60);
                        // Because the base was just reset, hour is 0 and the format is "00:%s", so
                        // a display like "00:02:15" is parsed by exit as 135 seconds.
                        timer.setFormat("0" + String.valueOf(hour) + ":%s");
                        timer.start();
                    }
            }
        }
    }
}
