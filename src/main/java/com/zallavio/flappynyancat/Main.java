/*
 * Runs a game's title screen. onCreate wires touch and click handlers on image buttons, builds
 * slide animations from the screen size, starts looping background music, registers a receiver and
 * adds a banner ad when a network is reachable. Touch-down swaps buttons to hover artwork and
 * records the chosen game mode or score tab; touch-up on play, score or options restores the
 * normal artwork and calls performClick, which reaches onClick. onClick opens or closes the mode
 * menu, shows the high score panel, opens preferences, or starts MainGame, either directly or
 * through a custom settings dialog. The menuOpen and scoreOpen flags are shared with
 * onBackPressed, and onResume and onPause start and cancel the handler loops behind the snow and
 * cat animations.
 */
package com.zallavio.flappynyancat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Random;

import unnamed.HighScores;
import unnamed.ScoreEntry;
import unnamed.CloseDialogRegistration;
import unnamed.ConnectionReceiver;
import unnamed.MusicStopper;
import unnamed.HpSeekListener;
import unnamed.SpeedSeekListener;
import unnamed.SpacingSeekListener;
import unnamed.CustomGameStarter;
import unnamed.CatAnimationHolder;
import unnamed.CatFrameRunnable;
import unnamed.SnowHolder;
import unnamed.SnowFlakeRunnable;

public class Main extends Activity implements View.OnClickListener, View.OnTouchListener {

    /**
     * Pixel size of the default display, read once in onCreate and used only to set how far the
     * slide animations travel.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * True while the game mode buttons are shown. Only toggleMenu changes it; onClick and
     * onBackPressed read it to decide what a tap or back press does.
     */
    private boolean menuOpen;
    /**
     * Set when the score panel opens and cleared by onBackPressed, which closes the panel before
     * it lets the activity finish.
     */
    private boolean scoreOpen;
    /**
     * Lets onResume skip the custom button refresh on the first resume, since onCreate has just
     * set that image.
     */
    private boolean firstResume = true;
    /**
     * Caches a positive unlock check, so isCustomUnlocked stops loading the four score lists once
     * the unlock has been seen.
     */
    private boolean customUnlocked;
    /**
     * -1 means no mode has been touched yet; 0 to 4 are easy, medium, hard, speed and custom, set
     * on touch-down and sent to MainGame as the "mode" extra.
     */
    private int selectedMode = -1;
    /**
     * Score list shown in the score panel, 0 to 4 in the same order as selectedMode. It keeps its
     * value between openings, so the panel reopens on the last tab viewed.
     */
    private int selectedScoreMode = 0;
    private SharedPreferences preferences;
    /**
     * Static so the static music helpers can reach the player without an instance of this
     * activity; it may be null or already released when those helpers run.
     */
    public static MediaPlayer mp;
    private ImageView optionsButton;
    private ImageView playButton;
    private ImageView scoreButton;
    private ImageView scoreEasyButton;
    private ImageView scoreMediumButton;
    private ImageView scoreHardButton;
    private ImageView scoreSpeedButton;
    private ImageView scoreCustomButton;
    private ImageView easyButton;
    private ImageView mediumButton;
    private ImageView hardButton;
    private ImageView speedButton;
    private ImageView customButton;
    private LinearLayout gameModeLayout;
    private RelativeLayout scoreLayout;
    private TextView scoreTitleText;
    private TextView nicknameText1, scoreText1;
    private TextView nicknameText2, scoreText2;
    private TextView nicknameText3, scoreText3;
    private TextView nicknameText4, scoreText4;
    private TextView nicknameText5, scoreText5;
    private HighScores scoreStore;
    /**
     * Last list loaded for the score panel, replaced on every loadScores call.
     */
    private ScoreEntry[] scores;
    private CatAnimationHolder catHolder;
    private SnowHolder snowHolder;
    /**
     * The five slide-in animations differ only in duration, from 500 to 1500 ms in 250 ms steps,
     * so the mode buttons arrive one after another.
     */
    private TranslateAnimation slideIn1Animation;
    private TranslateAnimation slideIn2Animation;
    private TranslateAnimation slideIn3Animation;
    private TranslateAnimation slideIn4Animation;
    private TranslateAnimation slideIn5Animation;
    private TranslateAnimation slideDownAnimation;
	/**
	 * Built on the first getAdRequest call and reused for every banner load after that.
	 */
	private static AdRequest adRequest;

    /**
     * Both bounds are inclusive: nextInt(max - min + 1) gives 0 to max - min, and adding min
     * shifts it. For min 3 and max 5, nextInt(3) gives 0 to 2, so the result is 3 to 5. When max
     * is less than min the bound is zero or negative and nextInt throws IllegalArgumentException.
     */
    public static int randomInt(int min, int max) {
        return new Random().nextInt((max - min) + 1) + min;
    }

    /**
     * Returns the preferences loaded in onCreate; before onCreate runs the field is still null.
     */
    public static SharedPreferences getPrefs(Main main) {
        return main.preferences;
    }

	public static AdRequest getAdRequest()
	{
		if (adRequest == null)
		{
			adRequest = new AdRequest.Builder().build();
		}
		return adRequest;
	}
	
    /**
     * An IllegalStateException from a released or unprepared player is ignored, and the volume
     * simply stays as it was.
     */
    public static void setMusicVolume(float vol) {
        if (mp != null) {
            try {
                mp.setVolume(vol, vol);
            } catch (IllegalStateException e) {
            }
        }
    }

    /**
     * Fills up to five rows of the score panel from the stored list for one mode. Index 0 goes to
     * row 1 and so on, and entries past index 4 are not shown. A null list leaves every row as it
     * was.
     */
    private void loadScores(int mode) {
        scores = scoreStore.loadScores(mode);

        if (scores != null) {

            for (int i = 0; i < scores.length; i++) {
                switch (i) {
                    case 0:
                        nicknameText1.setText(scores[i].name);
                        scoreText1.setText(String.valueOf(scores[i].score));
                        break;
                    case 1:
                        nicknameText2.setText(scores[i].name);
                        scoreText2.setText(String.valueOf(scores[i].score));
                        break;
                    case 2:
                        nicknameText3.setText(scores[i].name);
                        scoreText3.setText(String.valueOf(scores[i].score));
                        break;
                    case 3:
                        nicknameText4.setText(scores[i].name);
                        scoreText4.setText(String.valueOf(scores[i].score));
                        break;
                    case 4:
                        nicknameText5.setText(scores[i].name);
                        scoreText5.setText(String.valueOf(scores[i].score));
                        break;
                }
            }
        }
    }

    /**
     * Opens a store listing through the market scheme. NO_HISTORY keeps the store off this task's
     * back stack, and on Lollipop and later NEW_DOCUMENT opens it as its own entry in recents.
     * When no app handles the scheme, the store's web page is opened in its place.
     */
    @SuppressLint("InlinedApi")
	public static void openMarket(Context aContext, String aBundleId) {
        Uri marketUri = Uri.parse("market://details?id=" + aBundleId);
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        } else {
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        }
        try {
            aContext.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            // No store app installed: fall back to the web page
            aContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + aBundleId)));
        }
    }

    /**
     * Returns false only when there is no active network or the active one is not connected. Any
     * exception while asking the connectivity service is printed, and the method then reports
     * online, so the caller still tries to load an ad.
     */
    public static boolean isNetworkAvailable(Context c) {
        boolean isOnline = true;
        try {
            ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();

            if (netInfo != null) {
                isOnline = netInfo.isConnected();
            } else {
                isOnline = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            isOnline = true;
        }

        return isOnline;
    }

    /**
     * On opening, options and score slide down by half the screen height, and the five mode
     * buttons slide in from the right with staggered durations. setFillAfter holds every view at
     * its end position until closing calls clearAnimation, which snaps the views back to their
     * layout positions as the mode row is hidden.
     */
    private void toggleMenu() {
        if (!menuOpen) {
            menuOpen = true;
            optionsButton.startAnimation(slideDownAnimation);
            scoreButton.startAnimation(slideDownAnimation);
            easyButton.startAnimation(slideIn1Animation);
            mediumButton.startAnimation(slideIn2Animation);
            hardButton.startAnimation(slideIn3Animation);
            speedButton.startAnimation(slideIn4Animation);
            customButton.startAnimation(slideIn5Animation);
            gameModeLayout.setVisibility(View.VISIBLE);
        } else {
            menuOpen = false;
            optionsButton.clearAnimation();
            scoreButton.clearAnimation();
            easyButton.clearAnimation();
            mediumButton.clearAnimation();
            hardButton.clearAnimation();
            speedButton.clearAnimation();
            customButton.clearAnimation();
            gameModeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when the "music" preference is off. Otherwise it leaves a player that is
     * already playing alone and makes sure a looping player is running at the stored volume,
     * defaulting to 1.0.
     */
    public static void playMusic(Context context) {
        SharedPreferences aPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

        if (aPreferences.getBoolean("music", true)) {
            try {
                if (mp != null) {
                    // A player that exists but is not playing is released and replaced by a new one
                    // rather than resumed. isPlaying() on a player in a bad state throws
                    // IllegalStateException, and the catch below then creates a fresh player.
                    if (!mp.isPlaying()) {
                        mp.release();
                        mp = MediaPlayer.create(context, R.raw.music);
                        setMusicVolume(aPreferences.getFloat("music_volume", 1.0f));
                        mp.start();
                        mp.setLooping(true);
                    }
                } else {
                    mp = MediaPlayer.create(context, R.raw.music);
                    setMusicVolume(aPreferences.getFloat("music_volume", 1.0f));
                    mp.start();
                    mp.setLooping(true);
                }
            } catch (IllegalStateException e) {
                mp = MediaPlayer.create(context, R.raw.music);
                setMusicVolume(aPreferences.getFloat("music_volume", 1.0f));
                mp.start();
                mp.setLooping(true);
            }
        }
    }

    /**
     * Reads the stored volume fresh on each call, so a change saved elsewhere takes effect here;
     * an IllegalStateException from the player is ignored.
     */
    public static void applyMusicVolume(Context context) {
        SharedPreferences aPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        float vol = aPreferences.getFloat("music_volume", 1.0f);

        if (mp != null) {
            try {
                mp.setVolume(vol, vol);
            } catch (IllegalStateException e) {
            }
        }
    }

    // Custom mode unlocks once easy, medium, hard and speed each have a score of at least 10
    private boolean isCustomUnlocked() {

        // Starts as true so that, once customUnlocked is cached, the method returns true at once
        // without reading any scores.
        boolean unlocked = true;
        boolean isEasyOver10 = false;
        boolean isMediumOver10 = false;
        boolean isHardOver10 = false;
        boolean isSpeedOver10 = false;

        // Each list passes when any one entry reaches 10. For example, easy 12, medium 15, hard 10
        // and speed 9 leave speed false, so custom stays locked and nothing is cached.
        if (!customUnlocked) {
            ScoreEntry[] easyList = scoreStore.loadScores(0);
            ScoreEntry[] mediumList = scoreStore.loadScores(1);
            ScoreEntry[] hardList = scoreStore.loadScores(2);
            ScoreEntry[] speedList = scoreStore.loadScores(3);

            for (ScoreEntry aScore : easyList) {
                if (aScore.score >= 10) {
                    isEasyOver10 = true;
                }
            }

            for (ScoreEntry aScore : mediumList) {
                if (aScore.score >= 10) {
                    isMediumOver10 = true;
                }
            }

            for (ScoreEntry aScore : hardList) {
                if (aScore.score >= 10) {
                    isHardOver10 = true;
                }
            }

            for (ScoreEntry aScore : speedList) {
                if (aScore.score >= 10) {
                    isSpeedOver10 = true;
                }
            }

            if (isEasyOver10 && isMediumOver10 && isHardOver10 && isSpeedOver10) {
                unlocked = true;
                customUnlocked = true;
            } else {
                unlocked = false;
            }
        }

        return unlocked;
    }

    @Override
    public void onBackPressed() {
        if (menuOpen) {
            toggleMenu();
        } else if (scoreOpen) {
            scoreOpen = false;
            scoreLayout.setVisibility(View.GONE);
            // Clearing the slide-down animations returns the three main buttons to their layout
            // positions, which the fill-after setting had held lower on the screen.
            optionsButton.clearAnimation();
            playButton.clearAnimation();
            scoreButton.clearAnimation();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        boolean isProc = false;
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.img_play:
                    playButton.setImageResource(R.drawable.btn_play_hover);
                    break;
                case R.id.img_score:
                    scoreButton.setImageResource(R.drawable.btn_score_hover);
                    break;
                case R.id.img_options:
                    optionsButton.setImageResource(R.drawable.btn_options_hover);
                    break;
                case R.id.img_easy:
                case R.id.img_medium:
                case R.id.img_hard:
                case R.id.img_speed:
                case R.id.img_custom:
                    // Each branch resets the other mode buttons to normal artwork and highlights
                    // the touched one. The custom button always gets its locked or unlocked look
                    // from a fresh unlock check, since a touch can follow a finished game.
                    switch (v.getId()) {
                        case R.id.img_easy:
                            easyButton.setImageResource(R.drawable.btn_easy_hover);
                            mediumButton.setImageResource(R.drawable.btn_medium);
                            hardButton.setImageResource(R.drawable.btn_hard);
                            speedButton.setImageResource(R.drawable.btn_speed);
                            if (isCustomUnlocked()) {
                                customButton.setImageResource(R.drawable.btn_custom);
                            } else {
                                customButton.setImageResource(R.drawable.btn_custom_off);
                            }
                            selectedMode = 0;
                            break;
                        case R.id.img_medium:
                            easyButton.setImageResource(R.drawable.btn_easy);
                            mediumButton.setImageResource(R.drawable.btn_medium_hover);
                            hardButton.setImageResource(R.drawable.btn_hard);
                            speedButton.setImageResource(R.drawable.btn_speed);
                            if (isCustomUnlocked()) {
                                customButton.setImageResource(R.drawable.btn_custom);
                            } else {
                                customButton.setImageResource(R.drawable.btn_custom_off);
                            }
                            selectedMode = 1;
                            break;
                        case R.id.img_hard:
                            easyButton.setImageResource(R.drawable.btn_easy);
                            mediumButton.setImageResource(R.drawable.btn_medium);
                            hardButton.setImageResource(R.drawable.btn_hard_hover);
                            speedButton.setImageResource(R.drawable.btn_speed);
                            if (isCustomUnlocked()) {
                                customButton.setImageResource(R.drawable.btn_custom);
                            } else {
                                customButton.setImageResource(R.drawable.btn_custom_off);
                            }
                            selectedMode = 2;
                            break;
                        case R.id.img_speed:
                            easyButton.setImageResource(R.drawable.btn_easy);
                            mediumButton.setImageResource(R.drawable.btn_medium);
                            hardButton.setImageResource(R.drawable.btn_hard);
                            speedButton.setImageResource(R.drawable.btn_speed_hover);
                            if (isCustomUnlocked()) {
                                customButton.setImageResource(R.drawable.btn_custom);
                            } else {
                                customButton.setImageResource(R.drawable.btn_custom_off);
                            }
                            selectedMode = 3;
                            break;
                        // Custom is still recorded as mode 4 when it is locked; onClick then shows
                        // the unlock message instead of opening the dialog.
                        case R.id.img_custom:
                            easyButton.setImageResource(R.drawable.btn_easy);
                            mediumButton.setImageResource(R.drawable.btn_medium);
                            hardButton.setImageResource(R.drawable.btn_hard);
                            speedButton.setImageResource(R.drawable.btn_speed);
                            if (isCustomUnlocked()) {
                                customButton.setImageResource(R.drawable.btn_custom_hover);
                            } else {
                                customButton.setImageResource(R.drawable.btn_custom_off_hover);
                                Toast.makeText(Main.this,
                                        getString(R.string.unlock_custom),
                                        Toast.LENGTH_SHORT).show();
                            }
                            selectedMode = 4;
                            break;
                    }
                    break;
                case R.id.img_score_easy:
                case R.id.img_score_medium:
                case R.id.img_score_hard:
                case R.id.img_score_speed:
                case R.id.img_score_custom:
                    switch (v.getId()) {
                        case R.id.img_score_easy:
                            scoreEasyButton.setImageResource(R.drawable.btn_easy_hover);
                            scoreMediumButton.setImageResource(R.drawable.btn_medium);
                            scoreHardButton.setImageResource(R.drawable.btn_hard);
                            scoreSpeedButton.setImageResource(R.drawable.btn_speed);
                            scoreCustomButton.setImageResource(R.drawable.btn_custom);
                            selectedScoreMode = 0;
                            break;
                        case R.id.img_score_medium:
                            scoreEasyButton.setImageResource(R.drawable.btn_easy);
                            scoreMediumButton.setImageResource(R.drawable.btn_medium_hover);
                            scoreHardButton.setImageResource(R.drawable.btn_hard);
                            scoreSpeedButton.setImageResource(R.drawable.btn_speed);
                            scoreCustomButton.setImageResource(R.drawable.btn_custom);
                            selectedScoreMode = 1;
                            break;
                        case R.id.img_score_hard:
                            scoreEasyButton.setImageResource(R.drawable.btn_easy);
                            scoreMediumButton.setImageResource(R.drawable.btn_medium);
                            scoreHardButton.setImageResource(R.drawable.btn_hard_hover);
                            scoreSpeedButton.setImageResource(R.drawable.btn_speed);
                            scoreCustomButton.setImageResource(R.drawable.btn_custom);
                            selectedScoreMode = 2;
                            break;
                        case R.id.img_score_speed:
                            scoreEasyButton.setImageResource(R.drawable.btn_easy);
                            scoreMediumButton.setImageResource(R.drawable.btn_medium);
                            scoreHardButton.setImageResource(R.drawable.btn_hard);
                            scoreSpeedButton.setImageResource(R.drawable.btn_speed_hover);
                            scoreCustomButton.setImageResource(R.drawable.btn_custom);
                            selectedScoreMode = 3;
                            break;
                        case R.id.img_score_custom:
                            scoreEasyButton.setImageResource(R.drawable.btn_easy);
                            scoreMediumButton.setImageResource(R.drawable.btn_medium);
                            scoreHardButton.setImageResource(R.drawable.btn_hard);
                            scoreSpeedButton.setImageResource(R.drawable.btn_speed);
                            scoreCustomButton.setImageResource(R.drawable.btn_custom_hover);
                            selectedScoreMode = 4;
                            break;
                    }
                    // Reloads the rows right after the tab changes so the panel shows the touched
                    // mode's list.
                    loadScores(selectedScoreMode);
                    break;
            }
            isProc = true;
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            switch (v.getId()) {
                case R.id.img_play:
                    playButton.setImageResource(R.drawable.btn_play);
                    v.performClick();
                    break;
                case R.id.img_score:
                    scoreButton.setImageResource(R.drawable.btn_score);
                    v.performClick();
                    break;
                case R.id.img_options:
                    optionsButton.setImageResource(R.drawable.btn_options);
                    v.performClick();
                    break;
            }
            isProc = true;
        }
        return isProc;
    }

    @Override
    public void onClick(View v) {
        // Only play, score and options reach this method, through performClick in onTouch.
        switch (v.getId()) {
            case R.id.img_score:
                scoreOpen = true;
                optionsButton.startAnimation(slideDownAnimation);
                playButton.startAnimation(slideDownAnimation);
                scoreButton.startAnimation(slideDownAnimation);
                scoreLayout.setVisibility(View.VISIBLE);
                loadScores(selectedScoreMode);
                break;
            case R.id.img_options:
                startActivity(new Intent(Main.this, Pref.class));
                break;
            case R.id.img_play:
                // A first tap on play opens the menu. A second tap with no mode touched closes it
                // again, and a tap with a mode chosen starts that mode.
                if (!menuOpen) {
                    toggleMenu();
                } else if (selectedMode == -1) {
                    toggleMenu();
                } else {
                    // Modes 0 to 3 go straight to MainGame; only mode 4 needs the unlock check and
                    // the settings dialog.
                    if (selectedMode != 4) {
                        startActivity(new Intent(Main.this, MainGame.class)
                                .putExtra("mode", selectedMode));
                    } else if (isCustomUnlocked()) {
                        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                        View layout = inflater.inflate(R.layout.dialog_custom,
                                (ViewGroup) findViewById(R.id.root));

                        TextView hpText = (TextView) layout.findViewById(R.id.txt_hp);
                        SeekBar hpSeek = (SeekBar) layout.findViewById(R.id.seekBar_hp);
                        TextView spdText = (TextView) layout.findViewById(R.id.txt_speed);
                        SeekBar spdSeek = (SeekBar) layout.findViewById(R.id.seekBar_speed);
                        TextView spacingText = (TextView) layout.findViewById(R.id.txt_spacing);
                        SeekBar spacingSeek = (SeekBar) layout.findViewById(R.id.seekBar_spacing);

                        // The HP bar runs from 0 to 9 and shows progress plus one, so the stored
                        // default of 4 reads as 5 HP.
                        int progress = preferences.getInt("custom_hp", 4);

                        hpText.setText(String.valueOf(progress + 1) + " "
                                + getString(R.string.hp));
                        hpSeek.setMax(9);
                        hpSeek.setProgress(progress);
                        hpSeek.setOnSeekBarChangeListener(new HpSeekListener(
                                Main.this, hpText));

                        // The speed bar runs from 0 to 10. Progress 0 is shown as 0.5x and any
                        // other value n as xn, so the default 1 reads as x1.
                        progress = preferences.getInt("custom_speed", 1);
                        if (progress == 0) {
                            spdText.setText(getString(R.string.speed) + " 0.5x");
                        } else {
                            spdText.setText(getString(R.string.speed) + " x"
                                    + String.valueOf(progress));
                        }
                        spdSeek.setMax(10);
                        spdSeek.setProgress(progress);
                        spdSeek.setOnSeekBarChangeListener(new SpeedSeekListener(
                                Main.this, spdText));

                        // Spacing is shown as progress times 100 plus 200, so the default 1 reads
                        // 300 and the maximum 8 reads 1000.
                        progress = preferences.getInt("custom_spacing", 1);
                        spacingText.setText(getString(R.string.column_spacing)
                                + ": "
                                + String.valueOf((progress * 100) + 200));
                        spacingSeek.setMax(8);
                        spacingSeek.setProgress(progress);
                        spacingSeek
                                .setOnSeekBarChangeListener(new SpacingSeekListener(
                                        Main.this, spacingText));

                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                this);
                        builder.setTitle("CUSTOM");
                        // The positive button gets the three seek bars themselves, not their
                        // values at the time the dialog opens.
                        builder.setPositiveButton("PLAY!",
                                new CustomGameStarter(Main.this, hpSeek,
                                        spdSeek, spacingSeek));

                        builder.setView(layout);

                        AlertDialog dialog = builder.create();
                        dialog.show();
                    } else {
                        Toast.makeText(Main.this,
                                getString(R.string.unlock_custom),
                                Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        preferences = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        DisplayMetrics aMetrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(aMetrics);

        screenWidth = aMetrics.widthPixels;
        screenHeight = aMetrics.heightPixels;
        // Creates a new player on every activity creation and replaces whatever the static field
        // held before.
        mp = MediaPlayer.create(Main.this, R.raw.music);

        snowHolder = new SnowHolder(Main.this);
        catHolder = new CatAnimationHolder(Main.this);

        LinearLayout adLayout = (LinearLayout) findViewById(R.id.layout_ad);
        gameModeLayout = (LinearLayout) findViewById(R.id.layout_gamemode);
        scoreLayout = (RelativeLayout) findViewById(R.id.layout_score);

        optionsButton = (ImageView) findViewById(R.id.img_options);
        playButton = (ImageView) findViewById(R.id.img_play);
        scoreButton = (ImageView) findViewById(R.id.img_score);
        easyButton = (ImageView) findViewById(R.id.img_easy);
        mediumButton = (ImageView) findViewById(R.id.img_medium);
        hardButton = (ImageView) findViewById(R.id.img_hard);
        speedButton = (ImageView) findViewById(R.id.img_speed);
        customButton = (ImageView) findViewById(R.id.img_custom);
        scoreEasyButton = (ImageView) findViewById(R.id.img_score_easy);
        scoreMediumButton = (ImageView) findViewById(R.id.img_score_medium);
        scoreHardButton = (ImageView) findViewById(R.id.img_score_hard);
        scoreSpeedButton = (ImageView) findViewById(R.id.img_score_speed);
        scoreCustomButton = (ImageView) findViewById(R.id.img_score_custom);

        Typeface pixelFont = Typeface.createFromAsset(getAssets(),
                "Pixeled.ttf");

        scoreTitleText = (TextView) findViewById(R.id.txt_title_score);
        nicknameText1 = (TextView) findViewById(R.id.txt_nickname1);
        nicknameText2 = (TextView) findViewById(R.id.txt_nickname2);
        nicknameText3 = (TextView) findViewById(R.id.txt_nickname3);
        nicknameText4 = (TextView) findViewById(R.id.txt_nickname4);
        nicknameText5 = (TextView) findViewById(R.id.txt_nickname5);

        scoreText1 = (TextView) findViewById(R.id.txt_score1);
        scoreText2 = (TextView) findViewById(R.id.txt_score2);
        scoreText3 = (TextView) findViewById(R.id.txt_score3);
        scoreText4 = (TextView) findViewById(R.id.txt_score4);
        scoreText5 = (TextView) findViewById(R.id.txt_score5);

        scoreTitleText.setTypeface(pixelFont);
        nicknameText1.setTypeface(Typeface.DEFAULT_BOLD);
        nicknameText2.setTypeface(Typeface.DEFAULT_BOLD);
        nicknameText3.setTypeface(Typeface.DEFAULT_BOLD);
        nicknameText4.setTypeface(Typeface.DEFAULT_BOLD);
        nicknameText5.setTypeface(Typeface.DEFAULT_BOLD);
        scoreText1.setTypeface(Typeface.DEFAULT_BOLD);
        scoreText2.setTypeface(Typeface.DEFAULT_BOLD);
        scoreText3.setTypeface(Typeface.DEFAULT_BOLD);
        scoreText4.setTypeface(Typeface.DEFAULT_BOLD);
        scoreText5.setTypeface(Typeface.DEFAULT_BOLD);

        optionsButton.setOnTouchListener(Main.this);
        playButton.setOnTouchListener(Main.this);
        scoreButton.setOnTouchListener(Main.this);
        easyButton.setOnTouchListener(Main.this);
        mediumButton.setOnTouchListener(Main.this);
        hardButton.setOnTouchListener(Main.this);
        speedButton.setOnTouchListener(Main.this);
        customButton.setOnTouchListener(Main.this);
        scoreEasyButton.setOnTouchListener(Main.this);
        scoreMediumButton.setOnTouchListener(Main.this);
        scoreHardButton.setOnTouchListener(Main.this);
        scoreSpeedButton.setOnTouchListener(Main.this);
        scoreCustomButton.setOnTouchListener(Main.this);

        optionsButton.setOnClickListener(Main.this);
        playButton.setOnClickListener(Main.this);
        scoreButton.setOnClickListener(Main.this);

        // Moves a view down by half the screen height over one second; on a 1920 px tall display
        // that is 960 px.
        slideDownAnimation = new TranslateAnimation(0, 0, 0, screenHeight / 2);
        slideDownAnimation.setDuration(1000);
        slideDownAnimation.setFillAfter(true);
        // Each slide-in starts half the screen width to the right of its final place, so 540 px on
        // a 1080 px wide display, and ends at its layout position.
        slideIn1Animation = new TranslateAnimation(screenWidth / 2, 0, 0, 0);
        slideIn1Animation.setDuration(500);
        slideIn1Animation.setFillAfter(true);
        slideIn2Animation = new TranslateAnimation(screenWidth / 2, 0, 0, 0);
        slideIn2Animation.setDuration(750);
        slideIn2Animation.setFillAfter(true);
        slideIn3Animation = new TranslateAnimation(screenWidth / 2, 0, 0, 0);
        slideIn3Animation.setDuration(1000);
        slideIn3Animation.setFillAfter(true);
        slideIn4Animation = new TranslateAnimation(screenWidth / 2, 0, 0, 0);
        slideIn4Animation.setDuration(1250);
        slideIn4Animation.setFillAfter(true);
        slideIn5Animation = new TranslateAnimation(screenWidth / 2, 0, 0, 0);
        slideIn5Animation.setDuration(1500);
        slideIn5Animation.setFillAfter(true);

        // The catch is reached when isPlaying throws on a bad player. A fresh player is then
        // created and started at the stored volume.
        try {
            if (preferences.getBoolean("music", true)) {
                if (!mp.isPlaying()) {
                    setMusicVolume(preferences.getFloat("music_volume", 1.0f));
                    mp.start();
                    mp.setLooping(true);
                }
            }
        } catch (IllegalStateException e) {
            mp = MediaPlayer.create(Main.this, R.raw.music);
            setMusicVolume(preferences.getFloat("music_volume", 1.0f));
            mp.start();
            mp.setLooping(true);
        }

        // Must be set before the unlock check below and before any touch on a score tab loads
        // scores.
        scoreStore = new HighScores(Main.this);

        try {
            // Any failure while building or registering the receiver is printed and ignored, so
            // the title screen still opens.
            CloseDialogRegistration cdr = new CloseDialogRegistration(this);
            cdr.stopper = new MusicStopper(this);
            cdr.receiver = new ConnectionReceiver(cdr);

            if (cdr.receiver != null) {
                cdr.context.registerReceiver(cdr.receiver, cdr.filter);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Shows the locked artwork at start; the unlocked image comes from the layout.
        if (!isCustomUnlocked()) {
            customButton.setImageResource(R.drawable.btn_custom_off);
        }

        // The banner is built only when isNetworkAvailable reports a connection. SMART_BANNER
        // sizes it to the screen width, and it uses the shared request from getAdRequest.
        if (isNetworkAvailable(Main.this)) {
			
			AdView bannerAd = new AdView(this);
			bannerAd.setAdSize(AdSize.SMART_BANNER);
            bannerAd.setAdUnitId(getString(R.string.bannerAd_unit_id));
			
            adLayout.addView(bannerAd);
            bannerAd.loadAd(getAdRequest());
        }
    }

    @Override
    protected void onDestroy() {
        // Ends the whole app process when this activity is destroyed, taking the static player and
        // any posted runnables with it.
        android.os.Process.killProcess(android.os.Process.myPid());
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (snowHolder != null) {
            // Stop every pending snow flake runnable
            for (int i = 0; i < snowHolder.handlers.size(); i++) {
                ((Handler) snowHolder.handlers.get(i)).removeCallbacks((Runnable) snowHolder.runnables.get(i));
            }
        }
        if (catHolder != null) {
            catHolder.handler.removeCallbacks(catHolder.runnable);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (snowHolder != null) {
            // Start one handler and runnable per snow flake view
            for (int i = 0; i < 50; i++) {
                ImageView flakeView = (ImageView) snowHolder.stars.get(i);
                // The index comes from the current list size, so each handler and its runnable sit
                // at the same position, which onPause relies on. The lists are never cleared, so
                // every resume appends 50 more pairs, and stars must hold at least 50 views.
                int index = snowHolder.handlers.size();
                snowHolder.handlers.add(new Handler());
                snowHolder.runnables.add(new SnowFlakeRunnable(snowHolder, index, flakeView));
                ((Handler) snowHolder.handlers.get(index)).postDelayed((Runnable) snowHolder.runnables.get(index), 100L);
            }
        }
        if (catHolder != null) {
            // A new handler and runnable replace the pair onPause cancelled, and onPause removes
            // this pair on the next pause.
            catHolder.handler = new Handler();
            catHolder.runnable = new CatFrameRunnable(catHolder, catHolder.catView);
            catHolder.handler.postDelayed(catHolder.runnable, 75L);
        }

        // Starts the music again when it is not playing, for example when the player was stopped
        // or released while another screen was showing.
        playMusic(Main.this);

        // Later resumes refresh the custom button, because a game played since the last check may
        // have reached the unlock scores. The highlight is kept when custom is the selected mode.
        if (firstResume) {
            firstResume = false;
        } else {
            if (isCustomUnlocked()) {
                if (selectedMode == 4) {
                    customButton.setImageResource(R.drawable.btn_custom_hover);
                } else {
                    customButton.setImageResource(R.drawable.btn_custom);
                }
            }
        }

        super.onResume();
    }
}
