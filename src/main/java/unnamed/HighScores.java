/*
 * Keeps the top five scores for each game mode in the app's default SharedPreferences, under keys
 * such as easy_score0 and easy_name0. Mode numbers 0 to 4 map to easy, medium, hard, speed and
 * custom. loadScores builds the table, using 0 and "---" for empty slots. submitScore reads the
 * player's name from nameInput, which NameInputSetup creates, inserts the score and writes the
 * table back, then has NameInputRemover take the field off the UI. nameInput and layout must be
 * set before submitScore runs.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.zallavio.flappynyancat.nudge.Screen;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

@SuppressLint({"NewApi"})
public final class HighScores {
    // Created by NameInputSetup and removed by NameInputRemover; submitScore reads its text.
    EditText nameInput;
    RelativeLayout layout;
    // Table size used by both the load loop and the save loop.
    private int entryCount = 5;
    public Activity activity;

    // Only this constructor sets layout, which the name-field views need.
    public HighScores(Screen screen, RelativeLayout layout) {
        this.activity = screen;
        this.layout = layout;
        printKeyHash();
    }

    public HighScores(Activity activity) {
        this.activity = activity;
    }

    private synchronized void removeNameInput() {
        // The view removal goes through runOnUiThread so that it happens on the UI thread.
        this.activity.runOnUiThread(new NameInputRemover(this));
    }

    private static String difficultyName(int mode) {
        String str = null;
        switch (mode) {
            case 0:
                str = "easy";
                break;
            case 1:
                str = "medium";
                break;
            case 2:
                str = "hard";
                break;
            case 3:
                str = "speed";
                break;
            case 4:
                str = "custom";
                break;
        }
        // Mode values other than 0 to 4 give null.
        return str;
    }

    // Prints the SHA hash of every signing certificate of the package
    private void printKeyHash() {
        try {
            for (Signature signature : this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), PackageManager.GET_SIGNATURES).signatures) {
                MessageDigest digest = MessageDigest.getInstance("SHA");
                digest.update(signature.toByteArray());
                // The "SHA" algorithm name gives a SHA-1 digest, printed as Base64. Lookup errors
                // are ignored.
                System.out.println("Package name: " + this.activity.getPackageName() + "  Key Hash for facebook:" + Base64.encodeToString(digest.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
        }
    }

    public final void submitScore(int score, String defaultName, int mode) {
        try {
            ScoreEntry[] entries = loadScores(mode);
            // Throws if nameInput was never created; the catch below then prints a message and
            // nothing is saved.
            String typedName = this.nameInput.getText().toString();
            // The typed name is saved as "player" even when empty, so the next NameInputSetup
            // prefills it.
            PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext()).edit().putString("player", typedName).commit();
            // An empty field keeps the caller's defaultName.
            if (typedName.length() > 0) {
                defaultName = typedName;
            }
            // Insert the score in order, shifting lower entries down
            for (int i = 0; i < this.entryCount; i++) {
                // Worked example: a table of 50, 40, 30, 20, 10 with score 35 becomes 50, 40, 35,
                // 30, 20, and the carried 10 falls off. Using >= places a new score ahead of an
                // equal old one.
                if (score >= entries[i].score) {
                    int shiftedScore = entries[i].score;
                    String shiftedName = entries[i].name;
                    entries[i].score = score;
                    entries[i].name = defaultName;
                    defaultName = shiftedName;
                    score = shiftedScore;
                }
            }
            String difficultyName = difficultyName(mode);
            // Modes without a name are not written.
            if (difficultyName != null) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext()).edit();
                for (int i = 0; i < this.entryCount; i++) {
                    editor.putInt(difficultyName + "_score" + i, entries[i].score);
                    editor.putString(difficultyName + "_name" + i, entries[i].name);
                }
                editor.commit();
            }
            // Skipped when any earlier step throws.
            removeNameInput();
        } catch (Exception e) {
            System.err.println("You didn't set a name for highscore. Please use AddName_Editview() to add an editview for the user to input his name");
        }
    }

    public final ScoreEntry[] loadScores(int mode) {
        String difficultyName = difficultyName(mode);
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext());
        ScoreEntry[] entries = new ScoreEntry[this.entryCount];
        for (int i = 0; i < this.entryCount; i++) {
            entries[i] = new ScoreEntry(this);
            // Empty slots read as score 0, so any score of 0 or more enters the table.
            entries[i].score = defaultSharedPreferences.getInt(difficultyName + "_score" + i, 0);
            entries[i].name = defaultSharedPreferences.getString(difficultyName + "_name" + i, "---");
        }
        return entries;
    }
}
