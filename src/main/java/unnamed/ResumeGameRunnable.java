package unnamed;

final class ResumeGameRunnable implements Runnable {
    private StartAnimationRunnable parent;

    ResumeGameRunnable(StartAnimationRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // Velocity becomes the negated result of spawnFood(40), and crashed is then set.
        parent.game.cat.velocity = -parent.game.spawnFood(40);
        parent.game.crashed = true;
    }
}
