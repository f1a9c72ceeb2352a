/*
 * One animation step for DotsProgressBar: it moves the filled dot by direction, turning at either
 * end, redraws, and posts itself again 300 ms later.
 */
package quavoza.my.photo.clock.live.wall;

class DotsProgressRunnable implements Runnable {
    final DotsProgressBar bar;

    DotsProgressRunnable(DotsProgressBar dotsProgressBar) {
        this.bar = dotsProgressBar;
    }

    @Override
    public void run() {
        bar.activeIndex = bar.activeIndex + bar.direction;

        // Falling below 0 turns the movement round at dot 1, moving right.
        if (bar.activeIndex < 0) {
            bar.activeIndex = 1;
            bar.direction = 1;
        } else if (bar.activeIndex > bar.dotsCount - 1) {
            // Past the last dot it turns back to the second-to-last: 4 dots give 0,1,2,3,2,1,0,1.
            // With one dot there is no such dot, so the index stays at 0.
            if (bar.dotsCount - 2 >= 0) {
                bar.activeIndex = bar.dotsCount - 2;
                bar.direction = -1;
            } else {
                bar.activeIndex = 0;
                bar.direction = 1;
            }
        }

        bar.invalidate();

        // Posts itself again, so the loop runs until startAnimation or a detach removes it.
        bar.handler.postDelayed(bar.animationRunnable, 300);
    }
}
