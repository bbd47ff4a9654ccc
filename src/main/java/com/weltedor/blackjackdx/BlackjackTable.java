/*
 * Draws the blackjack table onto a SurfaceView from the state held by its BlackjackGame
 * controller. setLayout must run before initialize, because initialize adds the total and bet
 * counters to the layout's root and only then creates the event handler and the controller. Frames
 * are drawn only between surfaceCreated and surfaceDestroyed, which flip state. redraw locks the
 * canvas and holds the controller's monitor while drawTable reads the deck, hands, pending cards
 * and animations. The action listeners lock the same object, so a frame never sees a move half
 * done.
 */
package com.weltedor.blackjackdx;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.weltedor.common.GameConstants;
import com.weltedor.videopokerdx.DrawableIds;

/**
 * The 800x480 card table: a surface that draws the background, the shoe, each hand's cards (the
 * dealer's hole card face down in play until revealed), the pending cards, the moving cards and each
 * hand's message. It holds the round engine (controller) and its single-slot event queue.
 */
public final class BlackjackTable extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * These are plain ints, not constants; redraw and ZBlackjack.refreshView compare state against
	 * them.
	 */
	public static int STATE_STOPPED = 0;
	public static int STATE_RUNNING = 1;
	/**
	 * Size in pixels of every card image. drawCard gives each face and the back these bounds, so
	 * all card images scale to it.
	 */
	static final int CARD_WIDTH = 71, CARD_HEIGHT = 96;

	public TableLayout layout;
	public BlackjackGame controller;
	public DelayedActionHandler eventHandler;
	/**
	 * Written by the surface callbacks and read by redraw, which may be called from other threads,
	 * so it is volatile.
	 */
	public volatile int state = STATE_STOPPED;
	public volatile boolean paused = false;
	public volatile boolean inputEnabled = true;
	public Drawable background;
	/**
	 * Indexed by card number 0 to 51 and filled by initialize, so faces[card] is that card's
	 * image.
	 */
	Drawable[] faces = new Drawable[52];
	Drawable back;
	final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public BlackjackTable(Context context) {
		super(context);
		getHolder().addCallback(this);
		textPaint.setColor(Color.YELLOW);
		textPaint.setTextSize(22);
		textPaint.setFakeBoldText(true);
		textPaint.setShadowLayer(2, 1, 1, Color.BLACK);
	}

	public final void setLayout(TableLayout layout_) {
		layout = layout_;
		// Index 0 puts the surface beneath every other child of the root, so the buttons and
		// counters draw over it.
		layout.root.addView(this, 0, new AbsoluteLayout.LayoutParams(GameConstants.SCREEN_WIDTH, GameConstants.SCREEN_HEIGHT, 0, 0));
	}

	/** Rank is card % 13 + 1 (1 is the ace) and suit card / 13, as video poker's faces are ordered. */
	public final void initialize() {
		int[] ids = { DrawableIds.suit0Ace, DrawableIds.suit0Two, DrawableIds.suit0Three, DrawableIds.suit0Four, DrawableIds.suit0Five, DrawableIds.suit0Six, DrawableIds.suit0Seven, DrawableIds.suit0Eight, DrawableIds.suit0Nine, DrawableIds.suit0Ten, DrawableIds.suit0Jack, DrawableIds.suit0Queen, DrawableIds.suit0King,
			DrawableIds.suit1Ace, DrawableIds.suit1Two, DrawableIds.suit1Three, DrawableIds.suit1Four, DrawableIds.suit1Five, DrawableIds.suit1Six, DrawableIds.suit1Seven, DrawableIds.suit1Eight, DrawableIds.suit1Nine, DrawableIds.suit1Ten, DrawableIds.suit1Jack, DrawableIds.suit1Queen, DrawableIds.suit1King,
			DrawableIds.suit2Ace, DrawableIds.suit2Two, DrawableIds.suit2Three, DrawableIds.suit2Four, DrawableIds.suit2Five, DrawableIds.suit2Six, DrawableIds.suit2Seven, DrawableIds.suit2Eight, DrawableIds.suit2Nine, DrawableIds.suit2Ten, DrawableIds.suit2Jack, DrawableIds.suit2Queen, DrawableIds.suit2King,
			DrawableIds.suit3Ace, DrawableIds.suit3Two, DrawableIds.suit3Three, DrawableIds.suit3Four, DrawableIds.suit3Five, DrawableIds.suit3Six, DrawableIds.suit3Seven, DrawableIds.suit3Eight, DrawableIds.suit3Nine, DrawableIds.suit3Ten, DrawableIds.suit3Jack, DrawableIds.suit3Queen, DrawableIds.suit3King };
		// ids holds 52 entries in suit-then-rank order. That matches the rank and suit rule in the
		// note above.
		for (int i = 0; i < 52; i++)
			faces[i] = getResources().getDrawable(ids[i]);
		back = getResources().getDrawable(R.drawable.bj_card_back);
		// Totals beside their hands; bet 1, bet 2 and the bank between the action buttons.
		addCounter(layout.dealerTotalView, 354, 134);
		addCounter(layout.hand1TotalView, 354, 223);
		addCounter(layout.hand2TotalView, 184, 178);
		addCounter(layout.bet1View, 320, 390);
		addCounter(layout.bet2View, 410, 390);
		addCounter(layout.bankView, 340, 440);
		// redraw returns early while controller is null, so frames can start only after this
		// point.
		eventHandler = new DelayedActionHandler(this);
		controller = new BlackjackGame(this);
		inputEnabled = true;
	}

	private void addCounter(View counter, int x, int y) {
		layout.root.addView(counter, new AbsoluteLayout.LayoutParams(120, 30, x, y));
	}

	/** Asks the activity for a redraw; safe from any thread. */
	public final void refresh() {
		layout.game.refreshHandler.scheduleUpdate();
	}

	/** Draws one frame while the surface exists; safe from any thread. */
	public final void redraw() {
		// The frame is skipped until the surface exists and initialize has built the controller.
		if (state != STATE_RUNNING || controller == null)
			return;
		SurfaceHolder holder = getHolder();
		Canvas canvas = holder.lockCanvas();
		// lockCanvas can return null, for example while the surface is going away, and then no
		// frame is drawn.
		if (canvas == null)
			return;
		try {
			synchronized (controller) {
				drawTable(canvas);
			}
		} finally {
			// This sits in finally so the holder always gets the canvas back, even if drawing
			// throws.
			holder.unlockCanvasAndPost(canvas);
		}
	}

	/** Draws one frame of the table on the canvas. */
	public final void drawTable(Canvas canvas) {
		BlackjackGame g = controller;
		if (background != null)
			background.draw(canvas);
		// Each card left in the deck draws one back, 4 px lower than the one before it. With 10
		// cards the last back sits 36 px below deckArea.top.
		for (int i = 0; i < g.deck.cards.size(); i++)
			drawCard(canvas, back, g.deckArea.left, g.deckArea.top + i * 4);
		Hand[] hands = { g.playerHand, g.splitHand, g.dealerHand };
		for (Hand hand : hands) {
			for (int i = 0; i < hand.cardSlots.length; i++) {
				int card = hand.cardSlots[i];
				// Empty slots (-1) are skipped. The dealer's slot 1 shows its back only while it
				// is unrevealed and betting is closed; once betting opens, every dealer card shows
				// its face. Slot i sits i*20 px right of the area's left.
				if (card >= 0)
					drawCard(canvas, hand == g.dealerHand && i == 1 && !g.dealerRevealed && !g.bettingOpen ? back : faces[card], hand.area.left + i * GameConstants.CARD_SPACING, hand.area.top);
			}
		}
		// A pending card always draws as a back, LIFT px below its hand slot's top, whatever its
		// value.
		if (g.pendingCard1 >= 0)
			drawCard(canvas, back, g.hand1Slot.left, g.hand1Slot.top + GameConstants.LIFT);
		if (g.pendingCard2 >= 0)
			drawCard(canvas, back, g.hand2Slot.left, g.hand2Slot.top + GameConstants.LIFT);
		// The elements are cast, so animations must hold only CardAnimation objects; faceUp picks
		// face or back.
		for (Object o : g.animations) {
			CardAnimation a = (CardAnimation) o;
			drawCard(canvas, a.faceUp ? faces[a.card] : back, (int) a.x, (int) a.y);
		}
		// Messages are drawn after every card so they sit on top; an empty message draws nothing.
		canvas.drawText(g.playerHand.message, 400, 246, textPaint);
		canvas.drawText(g.splitHand.message, 230, 201, textPaint);
		canvas.drawText(g.dealerHand.message, 400, 157, textPaint);
	}

	private void drawCard(Canvas canvas, Drawable image, int x, int y) {
		image.setBounds(x, y, x + CARD_WIDTH, y + CARD_HEIGHT);
		image.draw(canvas);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// state is set before redraw, which would otherwise return at once.
		state = STATE_RUNNING;
		redraw();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		redraw();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		state = STATE_STOPPED;
	}
}
