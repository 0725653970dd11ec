package unnamed;

final class ResumeGameRunnable implements Runnable {
    private StartAnimationRunnable parent;

    ResumeGameRunnable(StartAnimationRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // Ends the run as losing the last life does: the cat drops at 40 dp and crashed is set.
        parent.game.cat.velocityY = -parent.game.dpToPx(40);
        parent.game.crashed = true;
    }
}
