/*
 * Constants read by the table and the round logic. The animation kinds and the triggers are two
 * separate runs of small ids, and their numbers overlap, so a value means something only within
 * its own field.
 */
package com.weltedor.common;

/**
 * Blackjack's table geometry, card speeds (pixels per tick), delays (ms) and the kinds and
 * triggers of its card animations. Triggers are never 0, since 0 means "no trigger".
 */
public final class GameConstants {
	public static final int SCREEN_WIDTH = 800;
	public static final int SCREEN_HEIGHT = 480;
	/** The longest hand of 21 or less from one deck has 11 cards. */
	public static final int MAX_HAND_SIZE = 12;
	/** Cards are 71x96; five fill a 150-pixel hand area. */
	public static final int CARD_SPACING = 20;
	/**
	 * BlackjackTable draws each pending card this many pixels below its hand slot's top.
	 */
	public static final int LIFT = 4;
	/**
	 * With CardAnimation.setup, a 200 px trip at CARD_SPEED takes 5 ticks; at DEALER_SPEED it
	 * takes 7 (200/30 is 6.67, rounded up).
	 */
	public static final int CARD_SPEED = 40;
	public static final int DEALER_SPEED = 30;
	public static final int FLIP_SPEED = 12;
	/**
	 * A delay in milliseconds, as the class note gives.
	 */
	public static final int SHORT_DELAY = 250;
	public static final int COLLECT_DELAY = 100;
	public static final int HAND1_CARD = 1;
	public static final int HAND2_CARD = 2;
	public static final int DEALER_CARD = 3;
	public static final int HAND1_PENDING = 4;
	public static final int HAND2_PENDING = 5;
	public static final int DEAL_TALLY = 6;
	public static final int HAND1_DEALT = 1;
	public static final int HAND2_DEALT = 2;
	public static final int HAND1_SETTLE = 3;
	public static final int HAND2_SETTLE = 4;
	public static final int DEALER_SETTLE = 5;
}
