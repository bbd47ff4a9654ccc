package com.weltedor.videopokerdx;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.weltedor.widget.BitmapLoader;

import java.util.ArrayList;
import java.util.Random;

// animation play field
public final class CardTableView extends SurfaceView implements
		SurfaceHolder.Callback {
	static int STATE_INACTIVE = 0; // surface not available
	static int STATE_ACTIVE = 1; // surface ready for drawing
	public boolean interactive = true;
	public int surfaceState = STATE_INACTIVE;
	/**
	 * Seeded from the clock, so each run gives a different sequence.
	 */
	public Random random = new Random(System.currentTimeMillis());
	public boolean dealing = false;
	public boolean drawPending = false;
	public boolean touchEnabled = false;
	public int phase = 0; // current step, toggles from 0 to 1 and back
	public int handRank = 0; // values: 0-9, index into the paytable

	public int counter = 0;

	// bet amounts
	public int bet = 1;
	/**
	 * The bet taken at the first deal. It is paid out by evaluateHand when the hand completes and
	 * then zeroed.
	 */
	public int wagerAmount = 0;
	/**
	 * Winnings not yet added to credits; collectWinnings moves them in.
	 */
	public int pendingCredit = 0;
	public int credits = 10000; // current amount of credits

    public int bankroll = 10000;

// payout multipliers indexed by hand rank:
	// no win, pair of Jacks or better, two pairs, three of a kind, straight,
	// flush, full house, four of a kind, straight flush, royal flush
	int[] payTable = { 0, 1, 2, 3, 4, 5, 7, 20, 50, 1000 };

// card face bitmaps, indexed by suit * 13 + rank (rank 0 is the ace)
	public Bitmap[] cardFaces = new Bitmap[52];


// the five card slots
  	public ReelView[]             cards = new ReelView[5];
// deck the cards are dealt from
  public Deck deck;
	public Bitmap frameBitmap;
	ArrayList animatingCards = new ArrayList(); // cards still animating after deal
// suit and rank of each card; the ranks get sorted
  	int[]                  suits = new int[5];
	/**
	 * After evaluateHand these hold 1 to 13, with the ace stored as 13 so it ranks above the king
	 * (12).
	 */
	int[]                  ranks = new int[5];
// some of the loop index values used when evaluating the hand
	int scanIndex, innerIndex, swapTemp, tripRank;
// various boolean flags
	boolean isFlush, hasPair, hasTrips, isStraight;

	boolean hasHighPair, isHighStraight, isFourKind, hasExtra, hasTwoPair;

	public Resources resources;
	// below are the sub-rectangles which we will use to determine where a 
	// touch event occurred
	Rect slot0Bounds = new Rect(2, 3, 88, 179);
	/**
	 * Each touch slot is 86 px wide on a 90 px stride, starting at y 3.
	 */
	Rect slot1Bounds = new Rect(92, 3, 178, 179);
	Rect slot2Bounds = new Rect(182, 3, 268, 179);
	Rect slot3Bounds = new Rect(272, 3, 358, 179);
	Rect slot4Bounds = new Rect(362, 3, 448, 179);

	public View.OnTouchListener touchListener = new HoldTouchListener(this);
	public VideoPokerView activity;
	/**
	 * These handlers are created during construction with no Looper argument, so they bind to the
	 * constructing thread's Looper; construct this view on the UI thread.
	 */
	public ChipsUpdateHandler chipsHandler = new ChipsUpdateHandler(this);
	public CreditsUpdateHandler holdButtonsHandler = new CreditsUpdateHandler(this);
	public ScrollHandler scrollHandler = new ScrollHandler(this);
// overlay drawn over each card
	public Drawable cardFrame;

	/**
	 * DealHandler passes this card to onCardFinished.
	 */
	public ReelView pendingCard = null;
	public DealHandler dealHandler = new DealHandler(this);
	public Bitmap backgroundBitmap;
	public SurfaceHolder surfaceHolder;

// -----------------------------------------------------------------------------
	// constructor
	public CardTableView(Context context) {
		super(context);
		surfaceHolder = getHolder();
		// Registering the callback is what moves surfaceState to active; until then drawTable
		// draws nothing.
		surfaceHolder.addCallback(this);
		resources = context.getResources();
		setOnTouchListener(touchListener);
		cardFrame = resources.getDrawable(DrawableIds.cardOverlay);
	}

	/**
	 * Starts the deal animation of the card in the given slot, unless it is
	 * already spinning or held.
	 * 
	 * @param index
	 */
	private void queueCard(int index, int initialOffset) {

		ReelView reel = cards[index];
		// A reel that is already spinning or held is not restarted.
		if (!reel.spinning) {
			if (!reel.isHeld) {
				reel.spinning = true;
				// deal() gives each slot a different start value.
				reel.frameCount = initialOffset + 1;
				reel.offsetY = 86;
			}
		}
		// The card is added even when it was not restarted; onCardFinished waits for this list to
		// empty.
		animatingCards.add(cards[index]);
	}

	/**
	 * Does nothing.
	 */
	public static void emptyHook() {
	}

	private void loadBitmaps() {
// load master list of bitmaps
		cardFaces[0] = BitmapLoader.load(resources, DrawableIds.suit0Ace);
		cardFaces[1] = BitmapLoader.load(resources, DrawableIds.suit0Two);
		cardFaces[2] = BitmapLoader.load(resources, DrawableIds.suit0Three);
		cardFaces[3] = BitmapLoader.load(resources, DrawableIds.suit0Four);
		cardFaces[4] = BitmapLoader.load(resources, DrawableIds.suit0Five);
		cardFaces[5] = BitmapLoader.load(resources, DrawableIds.suit0Six);
		cardFaces[6] = BitmapLoader.load(resources, DrawableIds.suit0Seven);
		cardFaces[7] = BitmapLoader.load(resources, DrawableIds.suit0Eight);
		cardFaces[8] = BitmapLoader.load(resources, DrawableIds.suit0Nine);
		cardFaces[9] = BitmapLoader.load(resources, DrawableIds.suit0Ten);
		cardFaces[10] = BitmapLoader.load(resources, DrawableIds.suit0Jack);
		cardFaces[11] = BitmapLoader.load(resources, DrawableIds.suit0Queen);
		cardFaces[12] = BitmapLoader.load(resources, DrawableIds.suit0King);
		cardFaces[13] = BitmapLoader.load(resources, DrawableIds.suit1Ace);
		cardFaces[14] = BitmapLoader.load(resources, DrawableIds.suit1Two);
		cardFaces[15] = BitmapLoader.load(resources, DrawableIds.suit1Three);
		cardFaces[16] = BitmapLoader.load(resources, DrawableIds.suit1Four);
		cardFaces[17] = BitmapLoader.load(resources, DrawableIds.suit1Five);
		cardFaces[18] = BitmapLoader.load(resources, DrawableIds.suit1Six);
		cardFaces[19] = BitmapLoader.load(resources, DrawableIds.suit1Seven);
		cardFaces[20] = BitmapLoader.load(resources, DrawableIds.suit1Eight);
		cardFaces[21] = BitmapLoader.load(resources, DrawableIds.suit1Nine);
		cardFaces[22] = BitmapLoader.load(resources, DrawableIds.suit1Ten);
		cardFaces[23] = BitmapLoader.load(resources, DrawableIds.suit1Jack);
		cardFaces[24] = BitmapLoader.load(resources, DrawableIds.suit1Queen);
		cardFaces[25] = BitmapLoader.load(resources, DrawableIds.suit1King);
		cardFaces[26] = BitmapLoader.load(resources, DrawableIds.suit2Ace);
		cardFaces[27] = BitmapLoader.load(resources, DrawableIds.suit2Two);
		cardFaces[28] = BitmapLoader.load(resources, DrawableIds.suit2Three);
		cardFaces[29] = BitmapLoader.load(resources, DrawableIds.suit2Four);
		cardFaces[30] = BitmapLoader.load(resources, DrawableIds.suit2Five);
		cardFaces[31] = BitmapLoader.load(resources, DrawableIds.suit2Six);
		cardFaces[32] = BitmapLoader.load(resources, DrawableIds.suit2Seven);
		cardFaces[33] = BitmapLoader.load(resources, DrawableIds.suit2Eight);
		cardFaces[34] = BitmapLoader.load(resources, DrawableIds.suit2Nine);
		cardFaces[35] = BitmapLoader.load(resources, DrawableIds.suit2Ten);
		cardFaces[36] = BitmapLoader.load(resources, DrawableIds.suit2Jack);
		cardFaces[37] = BitmapLoader.load(resources, DrawableIds.suit2Queen);
		cardFaces[38] = BitmapLoader.load(resources, DrawableIds.suit2King);
		cardFaces[39] = BitmapLoader.load(resources, DrawableIds.suit3Ace);
		cardFaces[40] = BitmapLoader.load(resources, DrawableIds.suit3Two);
		cardFaces[41] = BitmapLoader.load(resources, DrawableIds.suit3Three);
		cardFaces[42] = BitmapLoader.load(resources, DrawableIds.suit3Four);
		cardFaces[43] = BitmapLoader.load(resources, DrawableIds.suit3Five);
		cardFaces[44] = BitmapLoader.load(resources, DrawableIds.suit3Six);
		cardFaces[45] = BitmapLoader.load(resources, DrawableIds.suit3Seven);
		cardFaces[46] = BitmapLoader.load(resources, DrawableIds.suit3Eight);
		cardFaces[47] = BitmapLoader.load(resources, DrawableIds.suit3Nine);
		cardFaces[48] = BitmapLoader.load(resources, DrawableIds.suit3Ten);
		cardFaces[49] = BitmapLoader.load(resources, DrawableIds.suit3Jack);
		cardFaces[50] = BitmapLoader.load(resources, DrawableIds.suit3Queen);
		cardFaces[51] = BitmapLoader.load(resources, DrawableIds.suit3King);
		backgroundBitmap = BitmapLoader.load(resources, DrawableIds.backgroundImage);
		// The deck is created here, so deal() must not run before attach().
		deck = new Deck();
		frameBitmap = BitmapLoader.load(resources, DrawableIds.frameImage);
		// All five reels get their table and slot index before any of them loads its reels.
		for (int i = 0; i < 5; i++) {
			cards[i] = new ReelView(getContext());
			cards[i].game = this;
			cards[i].stopIndex = i;
		}
		for (int y = 0; y < 5; y++) {
			cards[y].loadReels();
		}
		chipsHandler.requestUpdate();
	}

	/**
	 * Toggle between dealing a new hand set and compiling and scoring winnings.
	 */

	private void togglePhase() {
		// phase alternates 0, 1, 0; 1 means the first deal is done, 0 means the draw is done.
		++phase;
		phase %= 2;
		if (phase == 0) {
			// the hand is complete: release the holds and score it
			for (int i = 0; i < 5; i++) {
				// Holds are cleared before the final hand is scored.
				cards[i].isHeld = false;
			}
			evaluateHand();
		} else {
			// The first deal is evaluated too, but evaluateHand pays out only when phase is 0.
			evaluateHand();
			// first deal done: the player may now pick cards to hold
			touchEnabled = true;
			holdButtonsHandler.requestUpdate();

		}
		interactive = true;
		if (phase == 0) {
			// adRetries cycles 0, 1, 2, so the ad handler fires on one of every three completed
			// hands.
			activity.adRetries++;
			activity.adRetries = activity.adRetries % 3;
			if (activity.adRetries == 1) {
				activity.adHandler.sendEmptyMessageDelayed(0, 10);
			}
		}

	}

	private void evaluateHand() {

		for (int i = 0; i < 5; i++) {
			ReelView reel = cards[i];
			reel.isHeld = false;
			reel.drawFrame();
		}
		// Used to map the ace to 13, above the king.
		int highest = 13;
		isHighStraight = false;
		isFourKind = false;
		isFlush = false;
		isStraight = false;
		hasExtra = false;
		hasTwoPair = false;
		hasTrips = false;
		hasPair = false;
		hasHighPair = false;
		// No card has rank 255, so until trips are found every pair is counted.
		tripRank = 255;
		scanIndex = 0;
		while (scanIndex < 5) {
			// Card index 0 to 51 splits into suit = index / 13 and rank = index % 13.
			suits[scanIndex] = cards[scanIndex].middleCard / 13;
			ranks[scanIndex] = cards[scanIndex].middleCard
					% 13;
			if (ranks[scanIndex] == 0) {
				ranks[scanIndex] = highest;
			}
			scanIndex++;
		}
		scanIndex = 0;
		// Bubble sort puts the ranks in ascending order; the checks below rely on that order.
		while (scanIndex < 4) {
			innerIndex = 1;
			while (innerIndex < 5 - scanIndex) {
				if (ranks[innerIndex - 1] > ranks[innerIndex]) {
					swapTemp = ranks[innerIndex - 1];
					ranks[innerIndex - 1] = ranks[innerIndex];
					ranks[innerIndex] = swapTemp;
				}
				innerIndex++;
			}
			scanIndex++;
		}
		if (((suits[0] == suits[1]) && (suits[0] == suits[2])
				&& (suits[0] == suits[3]) && (suits[0] == suits[4]))) {
			isFlush = true;
		}
		isStraight = true;
		scanIndex = 1;
		while (scanIndex < 5) {
			// A straight needs five strictly consecutive sorted ranks, so any pair rules it out.
			if (!(ranks[scanIndex] == (ranks[scanIndex - 1] + 1))) {
				isStraight = false;
				break;
			}
			scanIndex++;
		}
		// The ace also plays low: two to five and an ace sort as 1, 2, 3, 4, 13.
		if (ranks[0] == 1 && ranks[1] == 2 && ranks[2] == 3 && ranks[3] == 4 && ranks[4] == highest) {
			isStraight = true;
		}
		// A lowest rank of 9 (ten) in a straight means ten to ace, which scores as a royal flush
		// when suited.
		if ((isStraight == true) && (ranks[0] > 8)) {
			isHighStraight = true;
		}
		// Once sorted, four equal ranks sit at positions 0 to 3 or 1 to 4.
		if (((ranks[0] == ranks[1]) && (ranks[0] == ranks[2]) && (ranks[0] == ranks[3]))
				|| ((ranks[1] == ranks[2]) && (ranks[1] == ranks[3]) && (ranks[1] == ranks[4]))) {
			isFourKind = true;
		}
		// Skipped for four of a kind, whose four cards would otherwise also count as trips and
		// pairs.
		if (!isFourKind) {
			scanIndex = 2;
			while (scanIndex < 5) {
				if ((ranks[scanIndex - 2] == ranks[scanIndex - 1])
						&& (ranks[scanIndex - 1] == ranks[scanIndex])) {
					hasTrips = true;
					tripRank = ranks[scanIndex];
				}
				scanIndex++;
			}
			scanIndex = 1;
			while (scanIndex < 5) {
				// The pair matching tripRank is left out, so in 5,5,5,9,9 only the nines count as
				// the pair, which makes a full house.
				if ((ranks[scanIndex - 1] == ranks[scanIndex])
						&& (ranks[scanIndex] != tripRank)) {
					// Ranks above 9 are jack (10), queen, king and ace (13).
					if (ranks[scanIndex] > 9) {
						hasHighPair = true;
					}
					// A second distinct pair sets two pair.
					if (hasPair) {
						hasTwoPair = true;
					} else {
						hasPair = true;
					}
				}
				scanIndex++;
			}
		}
		// find the pay value and check for a win
		if (isStraight && isFlush && isHighStraight) {
			handRank = 9;
		} else if (isStraight && isFlush) {
			handRank = 8;
		} else if (isFourKind) {
			handRank = 7;
		} else if (hasPair && hasTrips) { // full house
			handRank = 6;
		} else if (isFlush) {
			handRank = 5;
		} else if (isStraight) {
			handRank = 4;
		} else if (hasTrips) {
			handRank = 3;
		} else if (hasTwoPair) {
			handRank = 2;
		} else if (hasPair && hasHighPair) {
			handRank = 1;
		} else {
			handRank = 0;
		}

		// Pays only when the draw completes. For example, wager 5 with a flush pays 5 × 5 = 25.
		// Zeroing wagerAmount means a second evaluation pays nothing.
		if (phase == 0) {
			int win = wagerAmount * payTable[handRank];
			pendingCredit += win;
			wagerAmount = 0;
			if (win > 0 ) {
				if (activity.soundOn) {
					VideoPokerView.gameSounds.play(VideoPokerView.gameSounds.winSound);
				}
			} else {
				if (activity.soundOn) {
					VideoPokerView.gameSounds.play(VideoPokerView.gameSounds.noWinSound);
				}
				
			}
		}
		chipsHandler.requestUpdate();
		activity.refreshCredit();
		// Clearing this lets the next deal() through.
		drawPending = false;
		scrollHandler.requestUpdate();
		drawTable();
		interactive = true;
		activity.countdownHandler.startCountdown();
	}


	/**
	 * Adds this view to the activity's table layout and loads its bitmaps.
	 */
	public final void attach() {
		// The 440 × 176 size fits five 86 px cards on an 88 px stride (last card ends at 438).
		activity.tableLayout.addView(this, new AbsoluteLayout.LayoutParams(440, 176, 22, 220));
		loadBitmaps();
	}

	public final void setBet(final int amount) {
		// Bet changes are ignored while a draw is in progress; zero or negative amounts become 1.
		if (!drawPending) {
			bet = amount;
			if (bet <= 0) {
				bet = 1;
			}
		}
	}

	public final void onCardFinished(ReelView pendingCard) {
		try {
			animatingCards.remove(pendingCard);
		} catch (Exception e) {
			// do nothing
		}
		// Only the last card to finish ends dealing and advances the phase.
		if (animatingCards.size() == 0) {
			dealing = false;
			togglePhase();
			activity.countdownHandler.startCountdown();
		}

	}
	public final void setActivity(VideoPokerView activity)  {
	      this.activity = activity;
	      // Takes the starting bet and credits from the activity.
	      bet = this.activity.betAmount;
	      credits = this.activity.bankAmount;

	   }
	public final void collectWinnings() {
		if (pendingCredit > 0) {
			credits += pendingCredit;
			pendingCredit = 0;
			if (activity.soundOn) {
				VideoPokerView.gameSounds.play(VideoPokerView.gameSounds.creditSound);
			}
			chipsHandler.requestUpdate();
		}
	}
	/**
	 * Toggle the hold state of the card in the given slot.
	 */
	public final void toggleHold(int slot) {
		cards[slot].isHeld = !cards[slot].isHeld;
		cards[slot].drawFrame();
		drawTable();
		if (activity.soundOn) {
			VideoPokerView.gameSounds.play(VideoPokerView.gameSounds.holdSound);
		}
		activity.countdownHandler.startCountdown();
	}

	/**
	 * Process input for the "Deal" or "Drop Cards" keypress event.
	 */

	public final void deal() {
		// Pending winnings move into credits first, even when drawPending then blocks the deal.
		collectWinnings();
		if (!drawPending) {

			// Stops the auto-deal countdown so it cannot trigger a second deal.
			activity.countdownHandler.removeMessages(0);
			activity.countdownImage.setVisibility(View.INVISIBLE);
			interactive = false;
			handRank = 0;
			scrollHandler.requestUpdate();

			drawPending = true;
			touchEnabled = false;
			holdButtonsHandler.requestUpdate();
			int heldCount = 0;
			// Draw stage: each held slot gives its bottom, middle and top card to
			// deck.discard and is counted.
			if (phase == 1) {
				// second deal of the hand
				for (int i = 0; i < 5; i++) {
					if (cards[i].isHeld) {
						deck.discard(cards[i].bottomCard);
						deck.discard(cards[i].middleCard);
						deck.discard(cards[i].topCard);
						heldCount++;
					}
				}
				// all five cards held: nothing to draw
				if (heldCount == 5) {
					dealing = false;
					togglePhase();
					return;
				}
			} else {
				// New hand: refill the deck and clear every reel flag.
				deck.refill();
				for (int i = 0; i < 5; i++) {
					ReelView reel = cards[i];
					reel.held = false;
					reel.spinning = false;
					reel.isHeld = false;
					reel.selected = false;
					cards[i].loadReels();
				}

				// The bet comes from pendingCredit first, then from credits. For example, bet 5
				// with pendingCredit 3 leaves pendingCredit 0 and credits 2 lower.
				if (pendingCredit >= bet) {
					pendingCredit -= bet;
				} else {
					if (pendingCredit > 0) {
						credits -= (bet - pendingCredit);
						pendingCredit = 0;
					} else {
						credits -= bet;
					}
				}
				wagerAmount = bet;
				// A negative balance is reset to 100 credits.
				if (credits < 0) {
					credits = 100;
				}
				chipsHandler.requestUpdate();
			}
			// Cleared so that only this deal's cards are awaited.
			animatingCards.clear();
			// Slot 0 always gets 35; each later dealt slot gets 5 × (offset + 2). With all five
			// dealt that is 35, 45, 55, 65, 75.
			int offset = 5;
			if (!cards[0].isHeld) {
				offset += 2;
				queueCard(0, (35));
			}
			if (!cards[1].isHeld) {

				offset += 2;
				queueCard(1, offset*5);
			}
			if (!cards[2].isHeld) {
				offset += 2;
				queueCard(2, offset*5);
			}
			if (!cards[3].isHeld) {
				offset += 2;
				queueCard(3, offset*5);
			}
			if (!cards[4].isHeld) {
				offset += 2;
				queueCard(4,offset*5);
			}
			dealing = true;
			if (activity.soundOn) {
				VideoPokerView.gameSounds.play(VideoPokerView.gameSounds.dealSound);
			}
		}
	}

	public final void drawTable() {

		// Nothing is drawn until surfaceCreated has run or after surfaceDestroyed.
		if (surfaceState == STATE_ACTIVE) {

			Canvas surfaceCanvas = null;
			try {
				surfaceCanvas = surfaceHolder.lockCanvas();
				// synchronize so that we don't write to the surface while it
				// is being resized

				synchronized (surfaceHolder) {
					// A recycled bitmap is skipped, because drawing it would throw.
					if (!(cards[0].frameBitmap).isRecycled()) {
						surfaceCanvas.drawBitmap(cards[0].frameBitmap, 0, 0,
								null);
						// Cards are drawn 86 px wide on an 88 px stride, each with the overlay on
						// top.
						cardFrame.setBounds(0, 0, 86, 176);
						cardFrame.draw(surfaceCanvas);
					}
					if (!(cards[1].frameBitmap).isRecycled()) {
						surfaceCanvas.drawBitmap(cards[1].frameBitmap, 88, 0,
								null);
						cardFrame.setBounds(88, 0, 174, 176);
						cardFrame.draw(surfaceCanvas);
					}
					if (!(cards[2].frameBitmap).isRecycled()) {
						surfaceCanvas.drawBitmap(cards[2].frameBitmap, 176, 0,
								null);
						cardFrame.setBounds(176, 0, 262, 176);
						cardFrame.draw(surfaceCanvas);
					}
					if (!(cards[3].frameBitmap).isRecycled()) {
						surfaceCanvas.drawBitmap(cards[3].frameBitmap, 264, 0,
								null);
						cardFrame.setBounds(264, 0, 350, 176);
						cardFrame.draw(surfaceCanvas);
					}
					if (!(cards[4].frameBitmap).isRecycled()) {
						surfaceCanvas.drawBitmap(cards[4].frameBitmap, 352, 0,
								null);
						cardFrame.setBounds(352, 0, 438, 176);
						cardFrame.draw(surfaceCanvas);
					}
				}
			} catch (Exception e) {
				// drawing failed; the canvas is still released below
			} finally {
				// do this in a finally so that if an exception is thrown
				// during the above, we don't leave the Surface in an
				// inconsistent state; a canvas that was never locked is not posted
				if (surfaceCanvas != null) {
					surfaceHolder.unlockCanvasAndPost(surfaceCanvas);
				}

			}
		}
	}

	/** Callback invoked when the Surface has been created and is ready to be used. */
	@Override
    public final void surfaceCreated(final SurfaceHolder holder) {
		surfaceState = STATE_ACTIVE;
	}

	/** Callback invoked when the Surface has been destroyed and must no longer be touched. */
	@Override
    public final void surfaceDestroyed(final SurfaceHolder holder) {
		surfaceState = STATE_INACTIVE;
	}

	 @Override
	public final void surfaceChanged(final SurfaceHolder holder, final int format,
			final int width, final int height) {
	}
}
