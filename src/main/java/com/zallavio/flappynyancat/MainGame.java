/*
 * Runs one round of a side-scrolling flapping game on top of Screen. onCreate reads rotation,
 * sensors, ads and the mode extras; onGameReady loads preferences, paints, bitmaps and sounds and
 * then calls resetGame; after that onFrame advances the physics and drawFrame paints the same
 * fields. The int field state selects the phase for updating, drawing, touch and back handling: 0
 * paints only the sky, 1 is play, 2 shows a high-score header and 3 is the game-over screen.
 * Tapping in state 1 flaps the cat, hitting columns costs lives and passing them scores. A crash
 * leads after a short delay to state 3 and name entry through HighScores.
 */
package com.zallavio.flappynyancat;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zallavio.flappynyancat.nudge.Screen;

import java.util.ArrayList;

import unnamed.HighScores;
import unnamed.NameInputSetup;
import unnamed.Sprite;
import unnamed.Collider;
import unnamed.FrameAnimation;
import unnamed.PauseTouchListener;
import unnamed.HudVisibilityUpdater;
import unnamed.GameOverRunnable;
import unnamed.MusicToggleTouchListener;
import unnamed.SoundToggleTouchListener;
import unnamed.OptionsTouchListener;
import unnamed.MenuTouchListener;
import unnamed.ShareTouchListener;
import unnamed.ReplayTouchListener;
import unnamed.HomeTouchListener;
import unnamed.StartAnimationRunnable;

public class MainGame extends Screen implements View.OnClickListener {

	// Ads
	private static boolean interstitialShown = false;
	private AdView adView;
	/**
	 * Created only when a network is available and the static interstitialShown flag, shared by
	 * every MainGame instance, is still false; getInterstitialAd hands it out.
	 */
	private InterstitialAd interstitialAd;

	// Audio
	private SoundPool soundPool;

	// Sound vars
	private int impactSoundId;
	/**
	 * Ids returned by SoundPool.load; every play call is skipped while an id is 0 or sound is
	 * muted.
	 */
	private int fallSoundId;
	private int coinSoundId;
	/**
	 * Read from the sounds_volume preference with a default of 1.0 and used for both channels;
	 * onActivityResult reloads it.
	 */
	private float soundVolume;

	// Sprites
	public Sprite cat;
	/**
	 * Drawn only on the game-over screen, at the right edge one cat-width in from the side.
	 */
	private Sprite tacSprite;
	private FrameAnimation cakeSprite;
	private FrameAnimation cookieSprite;
	private FrameAnimation cupcakeSprite;
	private FrameAnimation gumdropSprite;
	private FrameAnimation iceCreamSprite;
	private FrameAnimation lollipopSprite;
	private FrameAnimation nyanSprite;
	private FrameAnimation peppermintSprite;
	private FrameAnimation strawberrySprite;
	private FrameAnimation columnTopSprite;
	private FrameAnimation columnBottomSprite;
	private FrameAnimation helperSprite;
	/**
	 * Both layers share one background animation; placed side by side and wrapping in turn,
	 * together they cover the screen while scrolling.
	 */
	private Sprite scrollLayerA;
	private Sprite scrollLayerB;
	/**
	 * Stays null when the chosen decor sets no extras image; when present it is drawn behind the
	 * scroll layers.
	 */
	private Sprite extrasLayer;

	public HighScores highScores;
	/**
	 * Game mode from the launching Intent, default 2; resetGame picks column spacing and lives
	 * from it, and pauseGame passes it to submitScore.
	 */
	public int mode;
	/**
	 * Mode 4 only: the hp extra plus one, so the default hp of 5 gives 6 lives.
	 */
	private int maxLives;
	public int lives;
	/**
	 * Fraction of the surface width the cat moves right per move; resetGame sets velocityX from
	 * it, so 0.01 on a 1080 px surface gives 10.8 px.
	 */
	private float scrollSpeed = 0.01f;
	/**
	 * Vertical opening of each column pair, set in onGameReady to gapScale cat heights.
	 */
	private float columnGap;
	/**
	 * Level units between columns in mode 4, set as 200 plus 100 per spacing step; the default
	 * step of 1 gives 300.
	 */
	private int columnSpacing = 300;
	/**
	 * One row per column: [0] is the x position in level units, turned into pixels by surfaceWidth
	 * * 0.0015, and [1] is the gap centre as a fraction of the surface height.
	 */
	private float[][] columnGaps;
	private int backgroundRes;
	private int columnTopRes;
	private int columnBottomRes;
	private int extrasRes;
	private int skyColor;
	private int groundColor;
	private Paint textPaint = new Paint();
	private Paint boldTextPaint = new Paint();
	private Paint scorePaint = new Paint();
	private Paint hintPaint = new Paint();
	private Paint smallTextPaint = new Paint();
	private Paint panelPaint = new Paint();
	private Paint whitePaint = new Paint();
	private Paint highlightPaint = new Paint();
	private Paint shadowPaint = new Paint();
	private Paint columnPaint = new Paint();
	/**
	 * Raw list of decorative Sprites; resetGame puts two in and onFrame replaces each one that
	 * leaves the screen with exactly one new item, so it holds two after a reset.
	 */
	private ArrayList foodItems = new ArrayList();
	private Collider collider = new Collider();
	/**
	 * True in mode 3, and in mode 4 when the speed extra is 5 or more; helperSprite is loaded only
	 * then.
	 */
	private boolean helperEnabled;
	private boolean helperVisible;
	/**
	 * Screen y of the helper, taken from the gap centre of the column after the last one passed.
	 */
	private float helperY;

	/**
	 * Phase: 0 paints only the sky, 1 is play, 2 is the high-score header, 3 is game over;
	 * resetGame sets 1 and showHighscoreHint sets 3.
	 */
	public int state = 0;

	/**
	 * True after each reset until the first tap; while it holds, onFrame moves nothing and
	 * drawFrame shows the tap-to-start text.
	 */
	private boolean waitingForStart = true;

	public int score = 0;
	/**
	 * Columns passed as of the previous frame; a rise in that count is what scores a point.
	 */
	private int lastColumnCount = 0;
	/**
	 * Set by a hit and cleared by the next rise in passed columns, so the first column passed
	 * after a hit scores nothing.
	 */
	private boolean recentlyHit = false;

	private Vibrator vibrator;
	/**
	 * From the vibrator preference, default true; reloaded in onActivityResult.
	 */
	private boolean vibrationEnabled;

	// Is sound muted?
	public boolean soundMuted = false;
	// Is music muted?
	public boolean musicMuted = false;

	/**
	 * Opaque ARGB colours fed to the paints set up in onGameReady.
	 */
	private int panelColor = Color.argb(0xff, 0x33, 0x33, 0x33);
	private int scoreColor = Color.argb(0xff, 0xf3, 0x97, 0x1a);

	private int textColor = Color.argb(0xff, 0xf2, 0xf2, 0xf2);
	private int highlightColor = Color.argb(0xff, 0xfd, 0xdc, 0x51);
	private int shadowColor = Color.argb(0xff, 0x80, 0x80, 0x80);

	// Used to delay game over screen transition
	private int deadFrames = 0;

	// Has the cat hit something?
	public boolean crashed = false;

	// Has the player beaten the level?
	private boolean levelComplete = false;

	// Time of the last hit
	private long lastHitTime = 0;

	// Game vars
	private int flapStrength = 12;
	/**
	 * deadFrames must exceed this, so game over follows on the 21st frame after a crash.
	 */
	private int deadFrameLimit = 20;
	/**
	 * columnGap is the cat height times this, so a 100 px tall cat gets a 400 px opening.
	 */
	private int gapScale = 4;
	/**
	 * resetGame sets gravity to surfaceHeight * -0.0001 * this, which is -2.88 on a 1920 px
	 * surface.
	 */
	private int gravityFactor = 15;

	/**
	 * Left empty: input arrives through handleTouch and the touch listeners set in onGameReady.
	 */
	@Override
	public void onClick(View v) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager winMan = (WindowManager) activity.getSystemService(WINDOW_SERVICE);
		int rotation = winMan.getDefaultDisplay().getRotation();
		// In portrait, rotations 90 and 270 count as reversed. Otherwise rotations 0 and 180 do.
		if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			if (rotation == Surface.ROTATION_0) {
				reversed = false;
			}
			if (rotation == Surface.ROTATION_180) {
				reversed = false;
			}
			if (rotation == Surface.ROTATION_90) {
				reversed = true;
			}
			if (rotation == Surface.ROTATION_270) {
				reversed = true;
			}
		} else {
			if (rotation == Surface.ROTATION_0) {
				reversed = true;
			}
			if (rotation == Surface.ROTATION_180) {
				reversed = true;
			}
			if (rotation == Surface.ROTATION_90) {
				reversed = false;
			}
			if (rotation == Surface.ROTATION_270) {
				reversed = false;
			}
		}
		super.rotation = rotation;
		// This instance becomes the accelerometer listener, but onTilt here does nothing.
		super.sensorManager = ((SensorManager) super.activity.getSystemService(SENSOR_SERVICE));
		// The listener is registered only when the device lists at least one accelerometer.
		if (super.sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER).size() != 0) {
			super.sensor = super.sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0);
			super.sensorManager.registerListener(this, super.sensor, SensorManager.SENSOR_DELAY_NORMAL);
		}
		// Built before the ad setup; showHighscoreHint and pauseGame use it later for name entry
		// and saving the score.
		highScores = new HighScores(this, rootLayout);
		// Ads are set up only when Main reports a network; otherwise adView and interstitialAd
		// stay null, and showHighscoreHint checks adView for that.
		if (Main.isNetworkAvailable(this)) {
			adView = new AdView(this);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(getString(R.string.bannerAd_unit_id));
			super.adLayout.addView(adView);
			adView.loadAd(Main.getAdRequest());
			if (!MainGame.isInterstitialShown()) {
				interstitialAd = new InterstitialAd(activity);
				interstitialAd.setAdUnitId(getString(R.string.interstitialAd_unit_id));
				interstitialAd.loadAd(Main.getAdRequest());
			}
		}

		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// Find the game mode from the Intent
		Intent i = getIntent();
		// Modes 0 to 2 read no other extras and keep spacing 300 and scrollSpeed 0.01; resetGame
		// gives them their lives.
		this.mode = i.getIntExtra("mode", 2);
		if (mode == 3) {
			helperEnabled = true;
		} else if (mode == 4) {
			this.maxLives = i.getIntExtra("hp", 5) + 1;
			this.lives = maxLives;
			int speed = i.getIntExtra("speed", 1);
			// Speed 0 maps to 0.005 and any other value n to n / 100, so speed 3 moves the cat 3%
			// of the surface width per move.
			if (speed == 0)
				scrollSpeed = 0.005f;
			else
				scrollSpeed = speed / 100f;
			if (speed >= 5) {
				helperEnabled = true;
			}
			columnSpacing = (200 + i.getIntExtra("spacing", 1) * 100);
		}
	}

	@Override
	public final void onGameReady() {
		super.onGameReady();

		// Get preferences instance
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		// Read once here and again when the options screen returns in onActivityResult.
		if (prefs.getBoolean("vibrator", true))
			vibrationEnabled = true;
		else
			vibrationEnabled = false;

		// The decor preference, default random, picks one of four matching sets of background, sky
		// and ground colours, column caps and extras image.
		String bg = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("decor", "random");
		if (bg.equals("random")) {
			// Main.randomInt(1, 4) chooses a set; the default branch sets no extras image, so
			// extrasLayer then stays null.
			int i = Main.randomInt(1, 4);
			switch (i) {
			case 1:
				backgroundRes = R.drawable.background;
				skyColor = Color.rgb(0, 0, 0);
				groundColor = Color.rgb(0, 0, 0);
				columnTopRes = R.drawable.column_edge_top;
				columnBottomRes = R.drawable.column_edge_bottom;
				extrasRes = R.drawable.background_extras;
				break;
			case 2:
				backgroundRes = R.drawable.background2;
				skyColor = Color.rgb(130, 182, 255);
				groundColor = Color.rgb(38, 57, 64);
				columnTopRes = R.drawable.column_edge_top2;
				columnBottomRes = R.drawable.column_edge_bottom2;
				extrasRes = R.drawable.background2_extras;
				break;
			case 3:
				backgroundRes = R.drawable.background3;
				skyColor = Color.rgb(171, 106, 140);
				groundColor = Color.rgb(7, 12, 13);
				columnTopRes = R.drawable.column_edge_top3;
				columnBottomRes = R.drawable.column_edge_bottom3;
				extrasRes = R.drawable.background3_extras;
				break;
			case 4:
				backgroundRes = R.drawable.background4;
				skyColor = Color.rgb(71, 243, 255);
				groundColor = Color.rgb(105, 63, 85);
				columnTopRes = R.drawable.column_edge_top4;
				columnBottomRes = R.drawable.column_edge_bottom4;
				extrasRes = R.drawable.background4_extras;
				break;
			default:
				backgroundRes = R.drawable.background;
				skyColor = Color.rgb(0, 0, 0);
				groundColor = Color.rgb(0, 0, 0);
				columnTopRes = R.drawable.column_edge_top;
				columnBottomRes = R.drawable.column_edge_bottom;
				break;
			}
		} else if (bg.equals("night")) {
			backgroundRes = R.drawable.background;
			skyColor = Color.rgb(0, 0, 0);
			groundColor = Color.rgb(0, 0, 0);
			columnTopRes = R.drawable.column_edge_top;
			columnBottomRes = R.drawable.column_edge_bottom;
			extrasRes = R.drawable.background_extras;
		} else if (bg.equals("country")) {
			backgroundRes = R.drawable.background2;
			skyColor = Color.rgb(130, 182, 255);
			groundColor = Color.rgb(38, 57, 64);
			columnTopRes = R.drawable.column_edge_top2;
			columnBottomRes = R.drawable.column_edge_bottom2;
			extrasRes = R.drawable.background2_extras;
		} else if (bg.equals("mountain_dusk")) {
			backgroundRes = R.drawable.background3;
			skyColor = Color.rgb(171, 106, 140);
			groundColor = Color.rgb(7, 12, 13);
			columnTopRes = R.drawable.column_edge_top3;
			columnBottomRes = R.drawable.column_edge_bottom3;
			extrasRes = R.drawable.background3_extras;
		} else if (bg.equals("sunny_land")) {
			backgroundRes = R.drawable.background4;
			skyColor = Color.rgb(71, 243, 255);
			groundColor = Color.rgb(105, 63, 85);
			columnTopRes = R.drawable.column_edge_top4;
			columnBottomRes = R.drawable.column_edge_bottom4;
			extrasRes = R.drawable.background4_extras;
		}

		// Setup typeface
		Typeface pixeledTypeface = Typeface.createFromAsset(getAssets(), "Pixeled.ttf");

		// Setup text paints
		textPaint.setTextSize(dpToPx(30));
		// The pixel font is drawn without anti-aliasing; only boldTextPaint, in the default bold
		// face, is smoothed.
		textPaint.setAntiAlias(false);
		textPaint.setColor(textColor);
		textPaint.setTypeface(pixeledTypeface);

		boldTextPaint.setTextSize(dpToPx(20));
		boldTextPaint.setAntiAlias(true);
		boldTextPaint.setColor(textColor);
		boldTextPaint.setTypeface(Typeface.DEFAULT_BOLD);

		scorePaint.setTextSize(dpToPx(40));
		scorePaint.setAntiAlias(false);
		scorePaint.setColor(scoreColor);
		scorePaint.setTypeface(pixeledTypeface);

		hintPaint.setTextSize(dpToPx(38));
		hintPaint.setAntiAlias(false);
		hintPaint.setColor(textColor);
		hintPaint.setTypeface(pixeledTypeface);

		smallTextPaint.setTextSize(dpToPx(20));
		smallTextPaint.setAntiAlias(false);
		smallTextPaint.setColor(textColor);
		smallTextPaint.setTypeface(pixeledTypeface);

		panelPaint.setColor(panelColor);

		whitePaint.setColor(textColor);

		highlightPaint.setColor(highlightColor);

		shadowPaint.setColor(shadowColor);

		// Column bodies are filled with the decor's ground colour between the cap sprites and the
		// screen edges.
		columnPaint.setColor(groundColor);

		// Set button listeners
		pauseImage.setOnTouchListener(new PauseTouchListener(this));
		musicImage.setOnTouchListener(new MusicToggleTouchListener(this));
		soundImage.setOnTouchListener(new SoundToggleTouchListener(this));
		optionsImage.setOnTouchListener(new OptionsTouchListener(this));
		menuImage.setOnTouchListener(new MenuTouchListener(this));
		shareImage.setOnTouchListener(new ShareTouchListener(this));
		replayImage.setOnTouchListener(new ReplayTouchListener(this));
		homeImage.setOnTouchListener(new HomeTouchListener(this));

		// Should music be muted by default?
		if (!prefs.getBoolean("music", true)) {
			musicMuted = true;
			musicImage.setImageResource(R.drawable.btn_music_off);
		}

		// Should sound be muted by default?
		if (!prefs.getBoolean("sound", true)) {
			soundMuted = true;
			soundImage.setImageResource(R.drawable.btn_sound_off);
		}

		orientation = 1;

		int catSpriteID = R.drawable.sprite_cat;

		// Cat preference, default nyan_cat; random picks one of three sprites through
		// Main.randomInt(1, 3).
		String cat = prefs.getString("cat", "nyan_cat");
		if (cat.equals("random")) {
			int i = Main.randomInt(1, 3);
			switch (i) {
			case 1:
				catSpriteID = R.drawable.sprite_cat;
				break;
			case 2:
				catSpriteID = R.drawable.sprite_donut;
				break;
			case 3:
				catSpriteID = R.drawable.sprite_kitty;
				break;
			default:
				catSpriteID = R.drawable.sprite_cat;
				break;
			}
		} else if (cat.equals("nyan_cat")) {
			catSpriteID = R.drawable.sprite_cat;
		} else if (cat.equals("donut_cat")) {
			catSpriteID = R.drawable.sprite_donut;
		} else if (cat.equals("kitty_cat")) {
			catSpriteID = R.drawable.sprite_kitty;
		}

		// Load sprites
		this.cat = new Sprite(new FrameAnimation(BitmapFactory.decodeResource(getResources(), catSpriteID), (surfaceHeight * 0.225f),
				12, 12, 425), 50f, 300f, MainGame.this, true);

		tacSprite = new Sprite(new FrameAnimation(BitmapFactory.decodeResource(getResources(), R.drawable.sprite_tac),
				(surfaceHeight * 0.225f), 12, 12, 425), 0, dpToPx(10), MainGame.this, false);
		// Uses the same animation settings as the cat and sits at the right edge, one cat-width
		// in.
		tacSprite.x = surfaceWidth - this.cat.getWidth();

		// Load scroll layers
		FrameAnimation scrollLayerBmp = new FrameAnimation(BitmapFactory.decodeResource(getResources(), backgroundRes),
				(surfaceWidth * 1.01f));
		// Both layers sit flush with the bottom; B starts two pixels short of A's right edge, so
		// the two overlap at the seam until resetGame places them edge to edge.
		scrollLayerA = new Sprite(scrollLayerBmp, 0, surfaceHeight - scrollLayerBmp.getHeight(), MainGame.this, false);
		scrollLayerB = new Sprite(scrollLayerBmp, scrollLayerBmp.getWidth() - 2, surfaceHeight
				- scrollLayerBmp.getHeight(), MainGame.this, false);

		// Extras
		if (extrasRes != 0) {
			FrameAnimation extrasBmp = new FrameAnimation(BitmapFactory.decodeResource(getResources(), extrasRes),
					(surfaceWidth * 1.01f));
			extrasLayer = new Sprite(extrasBmp, 0, surfaceHeight - scrollLayerBmp.getHeight(), MainGame.this, false);
		}

		// Load food sprites
		cakeSprite = new FrameAnimation(BitmapFactory.decodeResource(getResources(), R.drawable.cake), surfaceHeight * 0.1f);
		// Food sizes are fractions of the surface height; pickRandomFood hands these same
		// animation objects to each new Sprite, and cakeSprite's height is used to place every
		// food item whatever its kind.
		cookieSprite = new FrameAnimation(BitmapFactory.decodeResource(getResources(), R.drawable.cookie), surfaceHeight * 0.1f);
		cupcakeSprite = new FrameAnimation(BitmapFactory.decodeResource(getResources(), R.drawable.cupcake), surfaceHeight * 0.1f);
		gumdropSprite = new FrameAnimation(BitmapFactory.decodeResource(getResources(), R.drawable.gumdrop), surfaceHeight * 0.1f);
		iceCreamSprite = new FrameAnimation(BitmapFactory.decodeResource(getResources(), R.drawable.ice_cream), surfaceHeight * 0.09f);
		lollipopSprite = new FrameAnimation(BitmapFactory.decodeResource(getResources(), R.drawable.lollipop),
				surfaceHeight * 0.09f);
		nyanSprite = new FrameAnimation(BitmapFactory.decodeResource(getResources(), R.drawable.nyan), surfaceHeight * 0.05f);
		peppermintSprite = new FrameAnimation(BitmapFactory.decodeResource(getResources(), R.drawable.peppermint),
				surfaceHeight * 0.1f);
		strawberrySprite = new FrameAnimation(BitmapFactory.decodeResource(getResources(), R.drawable.strawberry),
				surfaceHeight * 0.1f);

		// Load columns
		columnTopSprite = new FrameAnimation(BitmapFactory.decodeResource(getResources(), columnTopRes), surfaceHeight * 0.2f);
		// Cap heights are a fifth of the surface height; drawFrame fills the rest of each column
		// with columnPaint.
		columnBottomSprite = new FrameAnimation(BitmapFactory.decodeResource(getResources(), columnBottomRes), surfaceHeight * 0.2f);

		// Load helper sprite
		if (helperEnabled) {
			// Loaded only when helperEnabled, which drawFrame also checks before drawing it.
			helperSprite = new FrameAnimation(BitmapFactory.decodeResource(getResources(), R.drawable.helper), surfaceHeight * 0.01f);
		}

		// Load column gap
		columnGap = (float) this.cat.getHeight() * gapScale;

		// Set sound volume control stream
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Load sound
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		// Up to five streams on the music stream, matching the volume-control stream set above;
		// each load returns the id later passed to play.
		coinSoundId = soundPool.load(activity, R.raw.coin, 1);
		fallSoundId = soundPool.load(activity, R.raw.fall, 1);
		impactSoundId = soundPool.load(activity, R.raw.impact, 1);

		// Retrieve sound volume
		soundVolume = prefs.getFloat("sounds_volume", 1.0f);

		// Reset game
		resetGame();
	}

	@Override
	public final synchronized void onFrame(int deltaMs) {
		super.onFrame(deltaMs);

		// Only state 1 updates anything; state 0 returns at once and states 2 and 3 fall through
		// with nothing to do.
		if (state == 0) {
			return;
		} else if (state == 1) {
			// Update sprites
			if (!waitingForStart && !paused && !crashed) {
				// Nothing moves before the first tap, while paused or after a crash. The cat is
				// tilted by its negated vertical speed, and only while that speed is below 70.
				cat.move();

				// Limit cat's rotation
				if (-cat.velocityY > -70)
					cat.rotate(-cat.velocityY);

				// When cat.y plus 50 drops below the cat's own height the run ends at once,
				// whatever lives remain, and the fall sound plays.
				if (this.cat.y + 50f < cat.getHeight()) {
					crashed = true;
					// Fall sound
					if (fallSoundId != 0 && !soundMuted)
						soundPool.play(fallSoundId, soundVolume, soundVolume, 0, 0, 1.0f);
				}

				// cat.y is clamped at surfaceHeight and its vertical speed zeroed, so the cat
				// cannot move past that edge.
				if (cat.y > surfaceHeight) {
					cat.y = (surfaceHeight);
					cat.velocityY = 0;
				}

				// Check collisions and score
				int columnsPassed = 0;

				// Every column is tested each frame for a hit and counted if passed. A column at
				// 600 units on a 1080 px surface sits at 600 * 1080 * 0.0015 = 972 px in the
				// level, drawn at 972 minus offsetX.
				for (int i = 0; i < columnGaps.length; i++) {
					float gapCenter = columnGaps[i][1] * surfaceHeight;
					float upcomingColumn = (int) ((int) columnGaps[i][0] * surfaceWidth * 0.0015f - this.offsetX);
					// The hit box is the middle 70% of the cat, inset 15% on each side, so
					// touching only the sprite's outer edge is not a hit.
					float collisionLeft = (int) (this.cat.x - this.offsetX) + this.cat.getWidth() * 0.15f;
					float collisionTop = toScreenCoord(this.cat.y) + this.cat.getHeight() * 0.15f;
					float collisionWidth = this.cat.getWidth() * 0.7f;
					float collisionHeight = this.cat.getHeight() * 0.7f;
					// The bottom column spans from the gap's lower edge to the surface bottom; the
					// top one spans from 0 to the gap's upper edge plus a cap height. Both boxes
					// use the bottom cap's width.
					boolean intersectsBottom = collider.intersects((int) collisionLeft, (int) collisionTop, (int) collisionWidth,
							(int) collisionHeight, (int) upcomingColumn, (int) (gapCenter + columnGap / 2.0f), columnBottomSprite.getWidth(),
							(int) (surfaceHeight - (gapCenter + columnGap / 2.0f)));
					boolean intersectsTop = collider.intersects((int) collisionLeft, (int) collisionTop, (int) collisionWidth,
							(int) collisionHeight, (int) upcomingColumn, 0, columnBottomSprite.getWidth(),
							(int) ((int) gapCenter - columnGap / 2.0f + columnBottomSprite.getHeight()));
					if (intersectsBottom || intersectsTop) {
						// At most one life is lost per second: frames inside a column within 1000
						// ms of the last hit cost nothing more.
						if (System.currentTimeMillis() > (lastHitTime + 1000)) {
							recentlyHit = true;
							// Vibrate
							if (vibrationEnabled)
								vibrator.vibrate(100);
							// Play impact sound
							if (impactSoundId != 0 && !soundMuted)
								soundPool.play(impactSoundId, soundVolume, soundVolume, 0, 0, 1.0f);
							// Decrease HP
							lives--;
							hpBar.setProgress(lives);
							lastHitTime = System.currentTimeMillis();
						}
						// Checked on every overlapping frame; with no lives left velocityY becomes
						// -40 dp and crashed stops all movement from the next frame.
						if (lives <= 0) {
							cat.velocityY = -dpToPx(40);
							crashed = true;
						}
					}

					// Scored?
					if (this.cat.x > columnGaps[i][0] * surfaceWidth * 0.0015f) {
						// A column counts as passed once the cat's level x is right of the
						// column's level x, the same 972 px in the example above.
						columnsPassed++;

						// Update helper height
						if (helperEnabled) {
							// The helper marks the next column's gap: with a gap centre of 0.5 on
							// a 1920 px surface, helperY = 960 - 240 = 720. Past the last column
							// the helper is hidden below.
							if ((i + 1) < columnGaps.length) {
								helperY = columnGaps[i + 1][1] * surfaceHeight - (surfaceHeight * 0.125f);
							}
							helperVisible = true;
						}

						// Is this the last column?
						if (i == (columnGaps.length - 1)) {
							helperVisible = false;
							// Complete level
							if (!levelComplete) {
								// levelComplete ensures the finish animation is posted only once
								// per level; runOnUiThread moves it onto the UI thread.
								levelComplete = true;
								try {
									runOnUiThread(new StartAnimationRunnable(this));
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				}

				// A rise in passed columns scores one point with a short vibration and the coin
				// sound, unless a hit came since the last rise; in that case the rise only clears
				// recentlyHit.
				if (columnsPassed > lastColumnCount) {
					if (!recentlyHit) {
						score += 1;
						// Vibrate
						if (vibrationEnabled)
							vibrator.vibrate(25);
						// Coin sound
						if (coinSoundId != 0 && !soundMuted)
							soundPool.play(coinSoundId, soundVolume, soundVolume, 0, 0, 1.0f);
					} else {
						recentlyHit = false;
					}
				}

				// Stored even when unchanged, so the next frame compares against this one.
				lastColumnCount = columnsPassed;

				// Scroll screen?
				if ((int) (this.cat.x - this.offsetX) > ((surfaceWidth / 2) - this.cat.getWidth() / 2)) {
					// Once the cat's screen x passes the point that centres it, offsetX grows by
					// the cat's speed, holding it mid-screen while the level and background
					// scroll. Food drifts left regardless: item i moves (i + 1) * 4 px per frame,
					// so 4 px for the first and 8 px for the second.
					this.offsetX += this.cat.velocityX;
					scrollLayerA.move();
					scrollLayerB.move();
				}

				// Scroll food items
				for (int i = 0; i < foodItems.size(); i++) {
					((Sprite) foodItems.get(i)).x += -((i + 1) * 4);
				}

				// Scroll layers
				if (scrollLayerA.x < -surfaceWidth) {
					// A layer fully past the left edge jumps to the right edge, so the two copies
					// leapfrog.
					scrollLayerA.x = surfaceWidth;
				}
				if (scrollLayerB.x < -surfaceWidth) {
					scrollLayerB.x = surfaceWidth;
				}
			}

			// Counted outside the movement block, so it keeps ticking after a crash, when nothing
			// else updates.
			if (crashed)
				deadFrames += 1;
			else
				deadFrames = 0;

			// showHighscoreHint switches to state 3, so this branch and the call do not run again
			// until resetGame sets state 1.
			if (deadFrames > deadFrameLimit) {
				showHighscoreHint();
			}

			// Walked backwards so removals skip nothing. An item fully past the left edge is
			// replaced by a random food at x between surfaceWidth and surfaceWidth + 300 dp, and y
			// from 0 to half the surface height less half a cake height. The new item is appended,
			// so it takes the last index and the fastest drift.
			for (int i = foodItems.size() - 1; i >= 0; i--) {
				if (foodItems.size() > i && ((Sprite) foodItems.get(i)).x < -((Sprite) foodItems.get(i)).getWidth()) {
					foodItems.remove(i);
					if (Math.random() > 0.5) {
						foodItems.add(new Sprite(pickRandomFood(), (float) (surfaceWidth + Math.random() * dpToPx(300)), (float) (Math.random()
								* (surfaceHeight) / 2 - cakeSprite.getHeight() / 2), MainGame.this, false));
					} else {
						foodItems.add(new Sprite(pickRandomFood(), (float) (surfaceWidth + Math.random() * dpToPx(300)), (float) (Math.random()
								* (surfaceHeight) / 2 - cakeSprite.getHeight() / 2), MainGame.this, false));
					}
				}
			}
		}
	}

	/**
	 * Maps Main.randomInt(1, 9) onto the nine food animations, with nyanSprite for any other
	 * value. The field's own object is returned, so all sprites of one kind share it.
	 */
	private FrameAnimation pickRandomFood() {
		FrameAnimation result = null;
		int i = Main.randomInt(1, 9);
		switch (i) {
		case 1:
			result = cakeSprite;
			break;
		case 2:
			result = cookieSprite;
			break;
		case 3:
			result = cupcakeSprite;
			break;
		case 4:
			result = gumdropSprite;
			break;
		case 5:
			result = iceCreamSprite;
			break;
		case 6:
			result = lollipopSprite;
			break;
		case 7:
			result = nyanSprite;
			break;
		case 8:
			result = peppermintSprite;
			break;
		case 9:
			result = strawberrySprite;
			break;
		default:
			result = nyanSprite;
			break;
		}
		return result;
	}

	/**
	 * Reached from onFrame once the dead-frame limit is passed: posts GameOverRunnable, switches
	 * to state 3 and posts NameInputSetup with a hint, width and top position for name entry.
	 */
	private synchronized void showHighscoreHint() {
		MainGame.this.runOnUiThread(new GameOverRunnable(MainGame.this));
		MainGame.this.state = 3;

		// Get top position of hint screen
		int y = (int) (0.8f * this.surfaceHeight);

		// Get height of banner if shown
		if (adView != null) {
			// The field's top starts at 80% of the surface height and is pushed down by the banner
			// height when a banner exists.
			y += adView.getHeight();
		}
		// Setup hint for game over dialog
		// The smaller of two thirds of the width and 250 dp. On a 1080 px surface the first is
		// 720.
		int width = (int) (this.surfaceWidth / 1.5f) < dpToPx(250) ? (int) (this.surfaceWidth / 1.5f) : dpToPx(250);
		// NameInputSetup runs on the UI thread of the HighScores activity.
		String hint = getResources().getString(R.string.Highscore_hint);
		highScores.activity.runOnUiThread(new NameInputSetup(highScores, hint, width, y));
	}

	@Override
	public final void drawFrame(Canvas canvas) {
		// Background
		canvas.drawColor(skyColor);

		// State 0 paints only the sky; super.drawFrame still runs at the end for every state.
		if (state == 0) {
		} else if (state == 1) {
			// Extras
			if (extrasLayer != null)
				extrasLayer.draw(canvas);

			// Scroll layers
			scrollLayerA.draw(canvas);
			// Painted back to front: extras, background layers, food, columns, helper, cat, then
			// score and hint text on top.
			scrollLayerB.draw(canvas);

			// Food items
			for (int i = 0; i < foodItems.size(); i++) {
				((Sprite) foodItems.get(i)).draw(canvas);
			}

			// Columns
			float y;
			// Column x uses the same formula as the hit test in onFrame, so drawing and collision
			// line up. The top body fills from 0 to the gap's upper edge, where the top cap is
			// drawn; the bottom body starts half a cap below the gap's lower edge, where the
			// bottom cap is drawn.
			for (int i = 0; i < columnGaps.length; i++) {
				y = columnGaps[i][1] * surfaceHeight;
				float x = (int) ((int) columnGaps[i][0] * surfaceWidth * 0.0015f - this.offsetX);
				// Top
				canvas.drawRect(x, 0, x + columnTopSprite.getWidth(), y - columnGap / 2, columnPaint);
				columnTopSprite.draw(canvas, x, y - columnGap / 2);
				// Bottom
				canvas.drawRect(x, y + columnGap / 2 + columnBottomSprite.getHeight() / 2, x + columnBottomSprite.getWidth(),
						surfaceHeight, columnPaint);
				columnBottomSprite.draw(canvas, x, y + columnGap / 2);
			}

			// Draw helper
			if (helperEnabled && helperVisible) {
				// The helper is drawn at the right edge at the height onFrame computed for the
				// next gap.
				helperSprite.draw(canvas, surfaceWidth - helperSprite.getWidth(), helperY);
			}

			// Draw sprites
			this.cat.draw(canvas);

			// Draw score
			canvas.drawText("" + score, surfaceWidth * 0.5f - scorePaint.measureText("" + score) / 2.0f, surfaceHeight * 0.2f, scorePaint);

			// Draw press to start
			if (waitingForStart) {
				// Each text is centred by subtracting half its measured width from the middle x.
				canvas.drawText(getResources().getString(R.string.Tap_to_start),
						surfaceWidth / 2 - hintPaint.measureText(getResources().getString(R.string.Tap_to_start)) / 2.0f,
						(float) (surfaceHeight * 0.5), hintPaint);
			}
		} else if (state == 2) {
			// Draw highscores header
			canvas.drawText(getResources().getString(R.string.Highscores),
					surfaceWidth / 2 - textPaint.measureText(getResources().getString(R.string.Highscores)) / 2.0f,
					(float) (surfaceHeight * 0.25), textPaint);
		} else if (state == 3) {
			// Draw background
			extrasLayer.draw(canvas);
			// The game-over screen shows the background layers where they stopped, since onFrame
			// no longer moves them in state 3.
			scrollLayerA.draw(canvas);
			scrollLayerB.draw(canvas);

			// Draw game over header
			canvas.drawText(getResources().getString(R.string.game_over),
					surfaceWidth / 2 - textPaint.measureText(getResources().getString(R.string.game_over)) / 2.0f,
					(float) (surfaceHeight * 0.3), textPaint);

			// Draw score
			canvas.drawText("" + score, surfaceWidth / 2 - scorePaint.measureText("" + score) / 2.0f, (float) (surfaceHeight * 0.5),
					scorePaint);

			// Draw comment
			canvas.drawText(getResources().getString(R.string.Enter_highscore_comment),
					surfaceWidth / 2 - boldTextPaint.measureText(getResources().getString(R.string.Enter_highscore_comment)) / 2.0f,
					(float) (surfaceHeight * 0.77), boldTextPaint);

			// Draw cat
			tacSprite.draw(canvas);
		}

		// Do the basics
		super.drawFrame(canvas);
	}

	@Override
	public final synchronized void handleTouch(MotionEvent event) {
		// Only ACTION_UP in state 1 does anything; the branches for other states and actions are
		// empty.
		if (state == 0) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
			}
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
			}
		} else if (state == 2) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
			}
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
			}
		} else if (state == 3) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
			}
		} else if (state == 1) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (waitingForStart)
					waitingForStart = false;

				if (!waitingForStart && !paused && !crashed) {
					// The same release that ends the wait also flaps. A flap sets, rather than
					// adds to, the vertical speed: surfaceHeight * 12 * 0.0015, which is 34.56 on
					// a 1920 px surface, against the gravity of -2.88 set in resetGame.
					cat.velocityY = (surfaceHeight) * flapStrength * 0.0015f;
				}

			}
		}
	}

	/**
	 * Tilt does nothing here even though onCreate registers the accelerometer listener.
	 */
	@Override
	public final synchronized void onTilt() {
	}

	@Override
	public final synchronized void pauseGame() {
		// The meaning depends on state: play toggles pause, the high-score header closes the
		// activity, state 0 stops the game thread and exits, and game over saves the score and
		// then closes.
		if (state == 1) {
			togglePause();
		} else if (state == 2) {
			state = 0;
			finish();
		} else if (state == 0) {
			stopBackgroundMusic();
			running = false;
			try {
				// The game thread is waited for before it is dropped, so no frame runs during
				// teardown. wait releases this lock, so a frame waiting to enter onFrame can end.
				while (gameThread.isAlive())
					wait(28);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			gameThread = null;
			System.exit(0);
			activity.finish();
		} else if (state == 3) {
			// The score is saved under the default top-score name for the current mode.
			highScores.submitScore(score, getResources().getString(R.string.Default_topscore_name), mode);

			state = 0;
			finish();
		}

	}

	/**
	 * Builds a fresh level and restores lives, score, cat and layers. It reads cat, the scroll
	 * layers, cakeSprite and hpBar, so it runs only after onGameReady has created them.
	 */
	public final void resetGame() {

		// Add columns to the level
		columnGaps = new float[99][2];
		// The first column sits at 600 units with its gap centred. Each later one lies a fixed
		// spacing further on, with its gap centre a tenth of Main.randomInt(2, 8).
		columnGaps[0][0] = 600;
		columnGaps[0][1] = 0.5f;
		// Spacing by mode is 400, 350, 300, 1000 or columnSpacing units. Mode 3 also sets
		// scrollSpeed to 0.05 before velocityX is computed below.
		switch (mode) {
		case 0:
			for (int i = 1; i < columnGaps.length; i++) {
				columnGaps[i][0] = columnGaps[i - 1][0] + 400;
				columnGaps[i][1] = Main.randomInt(2, 8) / 10f;
			}
			break;
		case 1:
			for (int i = 1; i < columnGaps.length; i++) {
				columnGaps[i][0] = columnGaps[i - 1][0] + 350;
				columnGaps[i][1] = Main.randomInt(2, 8) / 10f;
			}
			break;
		case 2:
			for (int i = 1; i < columnGaps.length; i++) {
				columnGaps[i][0] = columnGaps[i - 1][0] + 300;
				columnGaps[i][1] = Main.randomInt(2, 8) / 10f;
			}
			break;
		case 3:
			this.scrollSpeed = 0.05f;
			for (int i = 1; i < columnGaps.length; i++) {
				columnGaps[i][0] = columnGaps[i - 1][0] + 1000;
				columnGaps[i][1] = Main.randomInt(2, 8) / 10f;
			}
			break;
		case 4:
			for (int i = 1; i < columnGaps.length; i++) {
				columnGaps[i][0] = columnGaps[i - 1][0] + columnSpacing;
				columnGaps[i][1] = Main.randomInt(2, 8) / 10f;
			}
			break;
		}

		// Modes 0 to 3 get 3, 2, 1 and 10 lives and mode 4 gets maxLives. hpBar's maximum and
		// progress follow, and each hit in onFrame lowers the progress.
		switch (mode) {
		case 0:
			lives = 3;
			break;
		case 1:
			lives = 2;
			break;
		case 2:
			lives = 1;
			break;
		case 3:
			lives = 10;
			break;
		case 4:
			lives = this.maxLives;
			break;
		}
		hpBar.setMax(lives);
		hpBar.setProgress(lives);

		levelComplete = false;
		score = 0;
		lastColumnCount = 0;
		recentlyHit = false;

		// Physics scale with the surface: gravity from its height and forward speed from its
		// width. The cat restarts mid-height, 30 dp from the left, level and still.
		cat.gravity = (surfaceHeight) * -0.0001f * gravityFactor;
		cat.velocityX = (this.surfaceWidth * scrollSpeed);
		cat.velocityY = 0;
		cat.y = surfaceHeight / 2;
		cat.x = dpToPx(30);
		cat.rotate(0);
		offsetY = 0;
		offsetX = 0;
		foodItems.clear();
		// Two opening food items are placed within 300 dp of the left edge.
		foodItems.add(new Sprite(pickRandomFood(), (float) (Math.random() * dpToPx(300)), (float) (Math.random() * (surfaceHeight) / 2 - cakeSprite
				.getHeight() / 2), MainGame.this, false));
		foodItems.add(new Sprite(pickRandomFood(), (float) (Math.random() * dpToPx(300)), (float) (Math.random() * (surfaceHeight) / 2 - cakeSprite
				.getHeight() / 2), MainGame.this, false));

		// Both layers scroll left by 3 dp per move and restart edge to edge.
		scrollLayerA.velocityX = -dpToPx(3);
		scrollLayerB.velocityX = -dpToPx(3);
		scrollLayerA.x = 0;
		scrollLayerB.x = scrollLayerA.getWidth();

		// Returns to state 1, waiting for a tap and not paused; the HUD update is posted through
		// runOnUiThread.
		waitingForStart = true;
		crashed = false;
		state = 1;
		paused = false;
		// Update HUD
		runOnUiThread(new HudVisibilityUpdater(this));
	}

	/**
	 * Acts only in play: flips paused, swaps the pause button image and shows or hides the pause
	 * dialog.
	 */
	public final void togglePause() {
		if (state == 1) {
			if (!paused) {
				if (state == 1)
					paused = true;
				pauseImage.setImageResource(R.drawable.btn_resume);
				pauseDialog.setVisibility(View.VISIBLE);
			} else {
				paused = false;
				pauseImage.setImageResource(R.drawable.btn_pause);
				pauseDialog.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Request code 0 with RESULT_OK reloads volume, music, sound and vibration settings and
	 * updates the two button images to match.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == 0) {
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				soundVolume = prefs.getFloat("sounds_volume", 1.0f);
				boolean music = prefs.getBoolean("music", true);
				boolean sound = prefs.getBoolean("sound", true);

				if (music) {
					musicMuted = false;
					musicImage.setImageResource(R.drawable.btn_music);
				} else {
					musicMuted = true;
					musicImage.setImageResource(R.drawable.btn_music_off);
				}

				if (sound) {
					soundMuted = false;
					soundImage.setImageResource(R.drawable.btn_sound);
				} else {
					soundMuted = true;
					soundImage.setImageResource(R.drawable.btn_sound_off);
				}

				if (prefs.getBoolean("vibrator", true))
					vibrationEnabled = true;
				else
					vibrationEnabled = false;
			}
		}
	}

	/**
	 * The flag is static, so setting it affects every later MainGame, which then skips creating an
	 * interstitial.
	 */
	public static void setInterstitialShown(boolean b) {
		interstitialShown = b;
	}

	/**
	 * Recycles every bitmap this class loaded, null-checking each so unassigned fields are
	 * skipped, then releases the SoundPool before the base teardown.
	 */
	@Override
	public void onDestroy() {
		for (Sprite s : (ArrayList<Sprite>) foodItems) {
			if (s != null)
				if (s.animation != null) {
					s.animation.recycleFrames();
				}
		}
		if (scrollLayerA != null)
			if (scrollLayerA.animation != null) {
				scrollLayerA.animation.recycleFrames();
			}
		if (scrollLayerB != null)
			if (scrollLayerB.animation != null) {
				scrollLayerB.animation.recycleFrames();
			}
		if (extrasLayer != null)
			if (extrasLayer.animation != null) {
				extrasLayer.animation.recycleFrames();
			}
		if (cakeSprite != null)
			cakeSprite.recycleFrames();
		if (cookieSprite != null)
			cookieSprite.recycleFrames();
		if (cupcakeSprite != null)
			cupcakeSprite.recycleFrames();
		if (gumdropSprite != null)
			gumdropSprite.recycleFrames();
		if (iceCreamSprite != null)
			iceCreamSprite.recycleFrames();
		if (lollipopSprite != null)
			lollipopSprite.recycleFrames();
		if (nyanSprite != null)
			nyanSprite.recycleFrames();
		if (peppermintSprite != null)
			peppermintSprite.recycleFrames();
		if (strawberrySprite != null)
			strawberrySprite.recycleFrames();
		if (columnTopSprite != null)
			columnTopSprite.recycleFrames();
		if (columnBottomSprite != null)
			columnBottomSprite.recycleFrames();
		if (helperSprite != null)
			helperSprite.recycleFrames();
		if (cat != null)
			if (cat.animation != null) {
				cat.animation.recycleFrames();
			}
		if (tacSprite != null)
			if (tacSprite.animation != null) {
				tacSprite.animation.recycleFrames();
			}
		if (soundPool != null)
			soundPool.release();
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Leaving the activity pauses a running game; togglePause does nothing outside state 1.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (!paused)
			togglePause();
	}

	/**
	 * Music restarts through Main on every resume; on the game-over screen a leftover pause flag
	 * and dialog are cleared.
	 */
	@Override
	protected void onResume() {
		Main.playMusic(this);
		if (state == 3) {
			if (paused) {
				paused = false;
				pauseDialog.setVisibility(View.GONE);
			}
		}
		super.onResume();
	}

	public static InterstitialAd getInterstitialAd(MainGame mainGame) {
		return mainGame.interstitialAd;
	}

	/**
	 * Stops and releases Main's shared player; an IllegalStateException from a player in the wrong
	 * state is ignored.
	 */
	public static void stopBackgroundMusic() {
		if (Main.mp != null) {
			try {
				Main.mp.stop();
				Main.mp.release();
			} catch (IllegalStateException e) {
			}
		}
	}

	public static boolean isInterstitialShown() {
		return interstitialShown;
	}

}
