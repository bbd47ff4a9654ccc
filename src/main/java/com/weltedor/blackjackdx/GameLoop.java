/*
 * Runs the game's tick loop until game.stopped, sleeping 100 ms per pass while paused and yielding
 * between ticks.
 */
package com.weltedor.blackjackdx;

final class GameLoop implements Runnable {
    final ZBlackjack game;

    GameLoop(ZBlackjack game_) {
        game = game_;
    }

    @Override public final void run() {
        while (!game.stopped) {
            if (game.table.paused) {
                try {
                    Thread.sleep(100);
                }
                catch (InterruptedException interruptedException) {
                }
                continue;
            }
            // Ticks only when tickInterval ms have passed and the table is running; e.g. interval
            // 50, lastTick 1000: now 1049 yields, now 1050 ticks.
            game.now = System.currentTimeMillis();
            if (game.now - game.lastTick >= game.tickInterval) {
                if (game.table.state == BlackjackTable.STATE_RUNNING) {
                    game.lastTick = game.now;
                    // The controller's own monitor guards tick, so it cannot overlap other code
                    // that locks the same controller.
                    synchronized (game.table.controller) {
                        game.table.controller.tick();
                    }
                    game.table.redraw();
                    continue;
                }
            }
            Thread.yield();
        }
    }
}
