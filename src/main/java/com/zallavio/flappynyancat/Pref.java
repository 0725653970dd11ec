/*
 * Builds the settings screen from the pref XML resource and prepares its entries. Each entry gets
 * its title and summary redrawn in a pixel font from the assets. The volume entries show the
 * stored volume as a percent, and the decor and cat entries show the stored choice as a summary or
 * an icon. Change and click handling goes to listener objects constructed with this activity and
 * the preference they serve. The static helpers take the activity explicitly and read its prefs
 * field, so they work only after onCreate has assigned it; showVolumeDialog opens a seek-bar
 * dialog for either the music or the sounds volume.
 */
package com.zallavio.flappynyancat;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import unnamed.MusicToggleListener;
import unnamed.EnableClickListener;
import unnamed.DisableClickListener;
import unnamed.DecorChangeListener;
import unnamed.CatChangeListener;
import unnamed.VolumeSeekListener;
import unnamed.StyledTypefaceSpan;

@SuppressLint("NewApi")
public class Pref extends PreferenceActivity {

	/**
	 * Default shared preferences of the application context; assigned in onCreate, so it is null
	 * before that and getPrefs then returns null.
	 */
	private SharedPreferences prefs;

	/**
	 * Static, so code that only holds the activity can read the same preferences object.
	 */
	public static SharedPreferences getPrefs(Pref p) {
		return p.prefs;
	}

	@SuppressWarnings("deprecation")
	private void applyPixelFont(Preference p) {
		// The typeface is loaded from the assets again on every call, eight times in onCreate.
		Typeface tf = Typeface.createFromAsset(getAssets(), "Pixeled.ttf");
		StyledTypefaceSpan sts = new StyledTypefaceSpan("", tf);
		// Title and summary are each rebuilt from toString(), so any spans they already had are
		// replaced by one font span covering the whole text; a null title or summary is left
		// untouched.
		if (p.getTitle() != null) {
			SpannableStringBuilder builder = new SpannableStringBuilder(p
					.getTitle().toString());
			builder.setSpan(sts, 0, builder.length(),
					Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			p.setTitle(builder);
		}
		if (p.getSummary() != null) {
			SpannableStringBuilder builder = new SpannableStringBuilder(p
					.getSummary().toString());
			builder.setSpan(sts, 0, builder.length(),
					Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			p.setSummary(builder);
		}
	}

	/**
	 * musicOrSounds picks the key: true edits music_volume, false sounds_volume. The stored float
	 * is shown as a truncated percent where the default 1 means 100%: 0.755 becomes 75.5, displays
	 * 75% and puts the seek bar at 75.
	 */
	public static void showVolumeDialog(final Pref c, Preference p,
			final boolean musicOrSounds) {
		String prefKey, title;
		if (musicOrSounds) {
			prefKey = "music_volume";
			title = c.getString(R.string.music_volume);
		} else {
			prefKey = "sounds_volume";
			title = c.getString(R.string.sounds_volume);
		}

		LayoutInflater inflater = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater
				.inflate(R.layout.dialog_volume, (ViewGroup) c
						.findViewById(R.id.root));
		final TextView txt = (TextView) v.findViewById(R.id.txt_volume);
		final SeekBar skb = (SeekBar) v.findViewById(R.id.seekBar_volume);
		float volume = c.prefs.getFloat(prefKey, 1) * 100;

		txt.setText(String.valueOf((int) volume) + "%");
		skb.setProgress((int) volume);
		// Dragging is handled by the listener, which is given the key, the mode flag, the
		// preference and the label to update; the OK button has no listener of its own and only
		// closes the dialog.
		skb.setOnSeekBarChangeListener(new VolumeSeekListener(c, prefKey,
				musicOrSounds, p, txt));

		AlertDialog.Builder builder = new AlertDialog.Builder(c);
		builder.setTitle(title);
		builder.setPositiveButton("OK", null);
		builder.setView(v);
		builder.create().show();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// The XML resource must define every key looked up below, since findPreference returns
		// null for a missing key and the calls that follow would then throw.
		addPreferencesFromResource(R.xml.pref);
		prefs = PreferenceManager.getDefaultSharedPreferences(this
				.getApplicationContext());

		CheckBoxPreference music = (CheckBoxPreference) findPreference("music"), sound = (CheckBoxPreference) findPreference("sound");
		Preference musicVolume = findPreference("music_volume"), soundsVolume = findPreference("sounds_volume"), selectedMusic = findPreference("selected_music"), decor = findPreference("decor");
		ListPreference cat = (ListPreference) findPreference("cat");
		Preference v = findPreference("vibrator");

		applyPixelFont(music);
		applyPixelFont(sound);
		applyPixelFont(musicVolume);
		applyPixelFont(soundsVolume);
		applyPixelFont(selectedMusic);
		applyPixelFont(decor);
		applyPixelFont(cat);
		applyPixelFont(v);

		music.setOnPreferenceChangeListener(new MusicToggleListener(this,
				music));

		// Summaries show the stored volume as a truncated percent, and 100% when nothing is stored
		// yet.
		float musicPrefs = prefs.getFloat("music_volume", 1) * 100;
		musicVolume.setSummary(String.valueOf((int) musicPrefs) + "%");
		musicVolume
				.setOnPreferenceClickListener(new EnableClickListener(this,
						musicVolume));

		float soundPrefs = prefs.getFloat("sounds_volume", 1) * 100;
		soundsVolume.setSummary(String.valueOf((int) soundPrefs) + "%");
		soundsVolume.setOnPreferenceClickListener(new DisableClickListener(
				this, soundsVolume));

		selectedMusic.setSummary("Nyan Cat Remix - Example Artist");

		decor.setOnPreferenceChangeListener(new DecorChangeListener(this, decor));

		// Preference.setIcon exists only from API 11, so the cat icon, the cat change listener and
		// the initial decor summary are all set only on those versions; a decor value outside this
		// chain keeps the summary from the XML.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			cat.setOnPreferenceChangeListener(new CatChangeListener(this, cat));
			String key = prefs.getString("decor", "random");
			if (key.equals("random"))
				decor.setSummary(getString(R.string.random));
			else if (key.equals("night"))
				decor.setSummary("Night");
			else if (key.equals("country"))
				decor.setSummary("Country");
			else if (key.equals("mountain_dusk"))
				decor.setSummary("Mountain Dusk");
			else if (key.equals("sunny_land"))
				decor.setSummary("Sunny Land");

			key = prefs.getString("cat", "nyan_cat");
			if (key.equals("nyan_cat"))
				cat.setIcon(R.drawable.nyan_cat);
			else if (key.equals("donut_cat"))
				cat.setIcon(R.drawable.donut_cat);
			else if (key.equals("kitty_cat"))
				cat.setIcon(R.drawable.kitty_cat);
		}

		// Reports RESULT_OK to an activity that launched this screen for a result, however the
		// user leaves it.
		setResult(RESULT_OK);
	}

	@Override
	protected void onResume() {
		// Music playback is requested before super.onResume each time the screen comes to the
		// front.
		Main.playMusic(this);
		super.onResume();
	}
}
