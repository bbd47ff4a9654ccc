/*
 * Holds a moving card's position and its per-tick step, and carries kind, slot and trigger for the
 * game to act on when the card arrives.
 */
package com.weltedor.blackjackdx;

/**
 * One card moving across the table. BlackjackGame.tick moves it by dx, dy each tick and clears
 * active on arrival; both axes arrive in the same tick.
 */
public final class CardAnimation {
	public final int card;
	public int kind, slot, trigger;
	public boolean active, faceUp;
	public double x, y, dx, dy, targetX, targetY;

	public CardAnimation(int card_) {
		card = card_;
	}

	/** Speed is in pixels per tick; faceUp shows the card's face while it moves. */
	public final void setup(double speed, int fromX, int fromY, int toX, int toY, int kind_, int slot_, boolean faceUp_, int trigger_) {
		x = fromX;
		y = fromY;
		targetX = toX;
		targetY = toY;
		// The tick count is the straight-line distance divided by speed, rounded up and at least
		// 1. From (0,0) to (30,40) at speed 40 the distance is 50, giving 2 ticks with dx 15 and
		// dy 20. A zero-length move still takes one tick.
		double ticks = Math.max(1.0D, Math.ceil(Math.hypot(toX - fromX, toY - fromY) / speed));
		dx = (toX - fromX) / ticks;
		dy = (toY - fromY) / ticks;
		kind = kind_;
		slot = slot_;
		faceUp = faceUp_;
		trigger = trigger_;
		active = true;
	}

	/** True once the card has arrived; it has no side effect, so it answers the same each time it is asked in a tick. */
	public final boolean arrived() {
		return !active;
	}
}
