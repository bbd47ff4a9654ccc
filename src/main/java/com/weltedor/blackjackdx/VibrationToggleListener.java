/*
 * Flips vibration on click, updates the toggle image, buzzes 100 ms as feedback when turning on,
 * then calls game.onOptionsChanged.
 */
package com.weltedor.blackjackdx;

import android.view.View;

final class VibrationToggleListener implements View.OnClickListener {
    final TableLayout table;

    VibrationToggleListener(TableLayout table_) {
        table = table_;
    }

    @Override public final void onClick(View v) {
        table.vibrationEnabled = !table.vibrationEnabled;
        table.vibrationToggle.setOn(table.vibrationEnabled);
        if (table.vibrationEnabled) {
            TableLayout.vibrator.vibrate(100);
        }
        table.game.onOptionsChanged();
    }
}
