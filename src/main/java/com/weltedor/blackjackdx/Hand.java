/*
 * Keeps a hand's cards in a fixed array where -1 marks an empty slot. size counts only up to the
 * first gap, so after a card is removed from the middle, compact must run before size can see the
 * cards beyond it.
 */
package com.weltedor.blackjackdx;

import android.graphics.Rect;

import com.weltedor.common.GameConstants;

/**
 * One hand on the table: its cards in slots from 0 (-1 is empty), its total (0 for none or a
 * bust, 100 for a natural) and the message drawn beside it.
 */
public final class Hand {
	final BlackjackGame game;
	public Rect area;
	public int[] cardSlots = new int[GameConstants.MAX_HAND_SIZE];
	public int total;
	public String message, note;
	public boolean active;

	Hand(BlackjackGame game_) {
		game = game_;
		clear();
	}

	/** The number of cards before the first empty slot. */
	public final int size() {
		int n = 0;
		while (n < cardSlots.length && cardSlots[n] >= 0)
			n++;
		return n;
	}

	/** Moves the cards left over empty slots. */
	public final void compact() {
		int n = 0;
		for (int i = 0; i < cardSlots.length; i++)
			if (cardSlots[i] >= 0)
				cardSlots[n++] = cardSlots[i];
		// The tail is filled with -1, so slots {5,-1,9,-1} become {5,9,-1,-1}.
		while (n < cardSlots.length)
			cardSlots[n++] = -1;
	}

	public final void clear() {
		java.util.Arrays.fill(cardSlots, -1);
		total = 0;
		message = "";
		note = "";
		active = true;
	}
}
