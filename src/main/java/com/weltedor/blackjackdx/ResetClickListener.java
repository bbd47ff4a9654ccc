package com.weltedor.blackjackdx;

import android.content.DialogInterface;

/**
 * Dialog button handler that exits the game when chosen.
 */
final class ResetClickListener implements DialogInterface.OnClickListener {
    final ZBlackjack game;

    ResetClickListener(ZBlackjack game_) {
        game = game_;
    }

    @Override public final void onClick(DialogInterface d, int item) {
        game.exitGame();
    }
}
