/*
 * Mutable score and name pair that HighScores loads and reorders. The constructor argument is not
 * stored.
 */
package unnamed;

public final class ScoreEntry {
    public int score;
    public String name;

    public ScoreEntry(HighScores highScores) {
    }
}
