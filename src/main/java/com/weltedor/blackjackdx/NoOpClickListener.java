/*
 * Dialog button handler with an empty onClick, so choosing it triggers no game action.
 */
package com.weltedor.blackjackdx;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    final ZBlackjack game;

    NoOpClickListener(ZBlackjack game_) {
        game = game_;
    }

    @Override public final void onClick(DialogInterface d, int item) {
    }
}
