/*
 * Base activity for a full-screen game drawn on a SurfaceView by a separate thread, with HUD,
 * pause and game-over views exposed in public fields. Subclasses override the empty hooks: the
 * loop calls onGameReady once with the first valid surface, then onFrame and drawFrame on each
 * frame. Touch events go to handleTouch, sensor values are mapped to tilt fields before onTilt,
 * and the back key calls pauseGame. The running flag and the game thread are tied to the
 * lifecycle: onPause stops and joins the thread, and onResume starts a new one.
 */
package com.zallavio.flappynyancat.nudge;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallavio.flappynyancat.R;

public class Screen extends Activity implements SensorEventListener, View.OnTouchListener, Runnable{
	/**
	 * Written by the UI thread in onPause and onResume and read by the game loop, hence volatile;
	 * false ends the loop.
	 */
	protected volatile boolean running = true;
	
	/**
	 * False until the loop has seen its first valid surface; until then no frame, tilt or touch
	 * reaches the hooks.
	 */
	private boolean ready = false;
	protected SensorManager sensorManager;
	protected Sensor sensor;
	protected int surfaceWidth = 0, surfaceHeight = 0;
	public float offsetX = 0, offsetY = 0;
	protected Thread gameThread;
	public Activity activity = this;
	
	public RelativeLayout rootLayout, gameOverLayout, hpLayout, pauseDialog;
	public LinearLayout adLayout;
	public TextView congratsText;
	public ImageView pauseImage, musicImage, soundImage, optionsImage, menuImage, shareImage, replayImage, homeImage;
	public Animation congratsAnimation;
	public ProgressBar hpBar;
	public boolean paused = false;
	
	//To override
	public void onGameReady(){}
	/**
	 * The synchronized hooks lock the activity, so onFrame, onTilt, handleTouch and pauseGame,
	 * called from the game, sensor and UI threads, exclude one another; drawFrame takes no lock.
	 * onFrame runs before each drawFrame with the frame interval in milliseconds.
	 */
	public synchronized void onFrame(int speed){}
	public synchronized void onTilt(){}
	public void drawFrame(Canvas c){}
	public synchronized void handleTouch(MotionEvent event){}
	public synchronized void pauseGame(){}
		
	private long lastFrameTime;
	private SurfaceHolder surfaceHolder;
	private SurfaceView surfaceView;
	private long now = SystemClock.elapsedRealtime();
	private int lastFps = 0, frameCount = 0;
	private float tiltX, tiltY, tiltZ, touchX = 0;
	/**
	 * Flips the tilt axis mapping in onSensorChanged.
	 */
	protected boolean reversed = false;
	protected int rotation = 0;
	/**
	 * Zero leaves y values as they are in toScreenCoord; any other value mirrors them.
	 */
	public int orientation = 0;
	
	/**
	 * Example: with orientation nonzero and surfaceHeight 800, 100.7 truncates to 100 and maps to
	 * 700; surfaceHeight stays 0 until the first valid frame, so mirrored values mean nothing
	 * before onGameReady.
	 */
	public final int toScreenCoord(float n) {
		return orientation == 0 ? (int) n : surfaceHeight
				- (int) n;
	}

	/**
	 * Scales by display density and rounds: 10 dp at density 1.5 gives 15 px.
	 */
	public final int dpToPx(int dp) {
		float scale = getApplicationContext().getResources()
				.getDisplayMetrics().density;
		return Math.round(dp * scale);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.ingame);
		surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
		surfaceHolder = surfaceView.getHolder();
		
		// Views are looked up once here and kept in public fields for subclasses; the ingame
		// layout must contain each id.
		rootLayout = (RelativeLayout) findViewById(R.id.root);
		adLayout = (LinearLayout) findViewById(R.id.layout_ad);
		hpLayout = (RelativeLayout) findViewById(R.id.layout_hp);
		hpBar = (ProgressBar) findViewById(R.id.progress_hp);
		pauseDialog = (RelativeLayout) findViewById(R.id.layout_pause_dialog);
		pauseImage = (ImageView) findViewById(R.id.img_pause);
		musicImage = (ImageView) findViewById(R.id.img_music);
		soundImage = (ImageView) findViewById(R.id.img_sound);
		optionsImage = (ImageView) findViewById(R.id.img_options);
		menuImage = (ImageView) findViewById(R.id.img_menu);
		gameOverLayout = (RelativeLayout) findViewById(R.id.layout_game_over);
		shareImage = (ImageView) findViewById(R.id.img_share);
		replayImage = (ImageView) findViewById(R.id.img_replay);
		homeImage = (ImageView) findViewById(R.id.img_home);
		congratsText = (TextView) findViewById(R.id.txt_congrats);
		Typeface tf = Typeface.createFromAsset(getAssets(), "Pixeled.ttf");
		congratsText.setTypeface(tf);
		congratsAnimation = AnimationUtils.loadAnimation(this, R.anim.congrats);
		// Each of the sixteen characters gets its own color span, cycling through the same six
		// colors in order; the ranges match this exact text, so new text needs new ranges.
		Spannable span = new SpannableString("Congratulations!");
		span.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, 0);
		span.setSpan(new ForegroundColorSpan(Color.rgb(255, 153, 0)), 1, 2, 0);
		span.setSpan(new ForegroundColorSpan(Color.YELLOW), 2, 3, 0);
		span.setSpan(new ForegroundColorSpan(Color.rgb(51, 255, 0)), 3, 4, 0);
		span.setSpan(new ForegroundColorSpan(Color.rgb(0, 153, 255)), 4, 5, 0);
		span.setSpan(new ForegroundColorSpan(Color.rgb(102, 51, 255)), 5, 6, 0);
		span.setSpan(new ForegroundColorSpan(Color.RED), 6, 7, 0);
		span.setSpan(new ForegroundColorSpan(Color.rgb(255, 153, 0)), 7, 8, 0);
		span.setSpan(new ForegroundColorSpan(Color.YELLOW), 8, 9, 0);
		span.setSpan(new ForegroundColorSpan(Color.rgb(51, 255, 0)), 9, 10, 0);
		span.setSpan(new ForegroundColorSpan(Color.rgb(0, 153, 255)), 10, 11, 0);
		span.setSpan(new ForegroundColorSpan(Color.rgb(102, 51, 255)), 11, 12, 0);
		span.setSpan(new ForegroundColorSpan(Color.RED), 12, 13, 0);
		span.setSpan(new ForegroundColorSpan(Color.rgb(255, 153, 0)), 13, 14, 0);
		span.setSpan(new ForegroundColorSpan(Color.YELLOW), 14, 15, 0);
		span.setSpan(new ForegroundColorSpan(Color.rgb(51, 255, 0)), 15, 16, 0);
		congratsText.setText(span);
				
		surfaceView.setOnTouchListener(this);
		
		// The thread starts before the surface exists; the loop idles until the surface becomes
		// valid.
		gameThread = new Thread(this);
		gameThread.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the bitmaps drops the image views' references to them; each view is
		// null-checked first.
		if (pauseImage != null)
			pauseImage.setImageBitmap(null);
		if (musicImage != null)
			musicImage.setImageBitmap(null);
		if (soundImage != null)
			soundImage.setImageBitmap(null);
		if (optionsImage != null)
			optionsImage.setImageBitmap(null);
		if (menuImage != null)
			menuImage.setImageBitmap(null);
		if (shareImage != null)
			shareImage.setImageBitmap(null);
		if (replayImage != null)
			replayImage.setImageBitmap(null);
		if (homeImage != null)
			homeImage.setImageBitmap(null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Super runs first, so its default key handling still applies; false is returned for every
		// key, so the event is reported as not consumed.
		super.onKeyDown(keyCode, event);
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			pauseGame();
		}
		return false;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Clearing running ends the loop, and join blocks the UI thread until the current frame
		// finishes, so nothing draws after the pause; if interrupted, the thread reference is
		// dropped anyway.
		this.running = false;
		try {
			gameThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		gameThread = null;
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		this.running = true;
		// A new Thread is needed because a finished thread cannot be started again.
		gameThread = new Thread(this);
		gameThread.start();
	}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
	
	@Override
	public void onSensorChanged(SensorEvent event) {
		if (ready) {
			// In portrait the sensor axes are swapped, and reversed negates or swaps them again.
			if(this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
				//Portrait
				if(reversed){
					tiltY = -event.values[1];
					tiltX = -event.values[0];
				}else{
					tiltX = event.values[1];
					tiltY = -event.values[0];
				}
			}else{
				//Other orientations
				if(reversed){
					tiltX = event.values[1];
					tiltY = -event.values[0];
				}else{
					tiltY = event.values[1];
					tiltX = event.values[0];
				}
			}
			
			// Only the X and Y fields are set here; tiltZ is never written.
			onTilt();
		}
		try {
			// This 16 ms sleep runs on the thread that delivers sensor events, after every event,
			// even before the game is ready.
			Thread.sleep(16);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (ready) {
			handleTouch(event);
		}
		// Every touch is consumed, even before ready, when it is simply dropped.
		return true;
	}

	@Override
	public void run() {
		// The loop holds the monitor of this string literal for as long as it runs, so a second
		// thread entering run waits here until the first one leaves.
		synchronized("accessibility"){
			while(this.running){
				int speed = 28;
				now = SystemClock.elapsedRealtime();
				// A frame runs only when more than 28 ms have passed: with the last frame at 1000,
				// a time of 1029 runs and 1028 does not. lastFrameTime is reset before the surface
				// check, so an invalid surface also waits a full interval.
				if (now - lastFrameTime > speed) {
					lastFrameTime = SystemClock.elapsedRealtime();
					if(surfaceHolder.getSurface().isValid()){
						// Frames are counted per second: once more than 1000 ms have passed since
						// lastFpsTime, the count moves to lastFps and restarts at zero, and the
						// frame that triggers the reset is not counted.
						if (now - lastFpsTime > 1000) {
							lastFps = frameCount;
							frameCount = 0;
							lastFpsTime = SystemClock.elapsedRealtime();
						} else
							frameCount++;
						if(ready)
							onFrame(speed);
						// The first valid canvas supplies the surface size, and onGameReady runs
						// before ready is set, so the hook already sees the size and only later
						// frames go to drawFrame.
						Canvas c = surfaceHolder.lockCanvas();
						if (ready){
							drawFrame(c);
						}else{
							surfaceWidth = c.getWidth();
							surfaceHeight = c.getHeight();
							onGameReady();
							ready = true;
						}
						// Each locked canvas must be posted back, or the surface stays locked.
						surfaceHolder.unlockCanvasAndPost(c);
					}
				}
			}
		}
	}

	/**
	 * Starts at 0, so the first valid frame immediately resets the frame count.
	 */
	private long lastFpsTime;

}
