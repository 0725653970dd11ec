/*
 * Runnable that removes HighScores' nameInput view from its layout. HighScores posts it to the UI
 * thread.
 */
package unnamed;

final class NameInputRemover implements Runnable {
    private HighScores owner;

    NameInputRemover(HighScores highScores) {
        this.owner = highScores;
    }

    public final void run() {
        this.owner.layout.removeView(this.owner.nameInput);
    }
}
