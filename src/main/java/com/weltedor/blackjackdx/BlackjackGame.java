/*
 * Runs a blackjack round for one player hand, an optional split hand and the dealer, on top of an
 * animated table. Player actions and numbered events posted through the table's event handler end
 * up in dispatchAction, which mostly queues CardAnimation objects. tick moves those cards each
 * frame and, when one lands, files its card into a hand and starts the follow-up step named by its
 * kind and trigger. Player hands are scored in tick and the dealer's in dealerTurn, each posting
 * the next step, until settleRound pays out and endRound reopens betting. Bankroll and bets live
 * here and are copied into the table's layout counters after each change.
 */
package com.weltedor.blackjackdx;

import android.graphics.Rect;

import com.weltedor.common.GameConstants;

import java.util.ArrayList;

/**
 * Holds all round state; tick, dispatchAction and the button actions all read and write the same
 * hands, animation list and bet fields.
 */
public final class BlackjackGame
{
	/**
	 * Last value given to setActionState: 0 while a step runs, 1 when betting reopens, 2 while a
	 * player hand is being scored, -1 after tick has set button flags directly.
	 */
	int actionState;

	public BlackjackTable game;
	public boolean busy;
	public Deck deck;
	public Hand playerHand;
	public Hand splitHand;
	public Hand dealerHand;
	public CardAnimation currentAnimation;
	/**
	 * Cards in flight; tick advances every active entry and removes those that have arrived.
	 */
	public ArrayList animations;
	public Rect deckArea, discardArea, hand1Area, hand2Area, dealerArea;
	public Rect hand1Slot, hand2Slot;
	/**
	 * pendingCard1 and pendingCard2 hold a card waiting in hand1Slot or hand2Slot, -1 when none;
	 * activeHand is 0 for the first hand and 1 for the split hand; dealtCount counts cards that
	 * reached the discard pile.
	 */
	public int pendingCard1, pendingCard2, gameState, dealtCount, activeHand;
	public boolean hand1Dealt, hand2Dealt, hand1Pending, hand2Pending, hasSplit, clearingTable, dealerRevealed;
	public boolean dealEnabled, hitEnabled, doubleEnabled, standEnabled, splitEnabled, bettingOpen, doubled;
	public DelayedRedrawHandler stateListener;
	/**
	 * bankroll is money not on the table: a stake leaves it when the bet is placed, and
	 * settleRound adds back the stake plus any winnings.
	 */
	public int chipValue, bankroll, betAmount, bet1, bet2, lastPayout;

	/**
	 * Builds a game with no table, so game stays null; only initLayout guards against that, while
	 * postEvent and the round methods use game directly.
	 */
	public BlackjackGame()
	{
		busy = false;
		deck = null;
		playerHand = null;
		splitHand = null;
		dealerHand = null;
		game = null;
		animations = new ArrayList();
		gameState = STATE_BETTING;
		bettingOpen = true;
		// Outer frames of the three hands; each left and top sits 4 pixels outside the card area
		// set in initLayout, for example 350 against 354.
		hand1Area = new Rect(350, 255, 500, 379);
		hand2Area = new Rect(180, 210, 330, 334);
		dealerArea = new Rect(350, 26, 500, 149);
		chipValue = 5;
		bankroll = 10000;
		lastPayout = 0;
		betAmount = 100;
		bet1 = 0;
		bet2 = 0;
		stateListener = new DelayedRedrawHandler(this);
		initLayout();
	}

	/**
	 * Takes the starting bankroll and bet size from the table's layout, replacing the 10000 and
	 * 100 defaults set just above.
	 */
	public BlackjackGame(BlackjackTable blackjackTable)
	{
		busy = false;
		deck = null;
		playerHand = null;
		splitHand = null;
		dealerHand = null;
		game = null;
		animations = new ArrayList();
		gameState = STATE_BETTING;
		bettingOpen = true;
		hand1Area = new Rect(350, 255, 500, 379);
		hand2Area = new Rect(180, 210, 330, 334);
		dealerArea = new Rect(350, 26, 500, 149);
		chipValue = 5;
		bankroll = 10000;
		lastPayout = 0;
		betAmount = 100;
		bet1 = 0;
		bet2 = 0;
		stateListener = new DelayedRedrawHandler(this);
		this.game = blackjackTable;
		bankroll = this.game.layout.bankAmount;
		betAmount = this.game.layout.betAmount;
		initLayout();
	}

	/**
	 * The ids posted here match the cases of dispatchAction; delay is passed on to the table's
	 * event handler.
	 */
	private void postEvent(int id, int delay)
	{
		game.eventHandler.postValue(id, delay);
	}

	/**
	 * Stores the new state and asks the redraw handler to schedule a repaint.
	 */
	private void setActionState(int actionState)
	{
		this.actionState = actionState;
		stateListener.scheduleRedraw();
	}

	/**
	 * Creates a fresh deck and hands and fixes their screen rectangles. hand1Slot and hand2Slot
	 * start at the right edge of each hand's frame, 500 and 330, where a card waits before it
	 * moves into the hand.
	 */
	private void initLayout()
	{
		deck = new Deck(this);
		playerHand = new Hand(this);
		splitHand = new Hand(this);
		dealerHand = new Hand(this);
		// Only the left and top of these rectangles are read in this class: where dealt cards
		// start and where collected cards fly.
		deckArea = new Rect(786, 10, GameConstants.SCREEN_WIDTH, GameConstants.SCREEN_HEIGHT);
		discardArea = new Rect(280, -100, GameConstants.SCREEN_WIDTH, GameConstants.SCREEN_HEIGHT);
		playerHand.area = new Rect(354, 259, 450, 355);
		splitHand.area = new Rect(184, 214, 280, 310);
		dealerHand.area = new Rect(354, 30, 450, 450);
		hand1Slot = new Rect(500, playerHand.area.top, GameConstants.SCREEN_WIDTH, GameConstants.SCREEN_HEIGHT);
		hand2Slot = new Rect(330, splitHand.area.top, GameConstants.SCREEN_WIDTH, GameConstants.SCREEN_HEIGHT);
		dealtCount = 0;
		// The no-argument game has no table, so no counters to show.
		if (game != null)
		{
			game.layout.bet1View.setValue(bet1);
			game.layout.bet2View.setValue(bet2);
			game.layout.bankView.setValue(bankroll);
		}
		// Leaves the table open for a bet with no round in progress.
		clearingTable = false;
		bettingOpen = true;
		dealerRevealed = false;
		resetRound();
	}

	/**
	 * Clears per-round flags and waiting cards and drops any queued animations, without touching
	 * bets, bankroll or the cards held in the hands.
	 */
	private void resetRound()
	{
		dealerRevealed = false;
		activeHand = 0;
		pendingCard1 = -1;
		pendingCard2 = -1;
		hand1Dealt = false;
		hand2Dealt = false;
		hand1Pending = false;
		hand2Pending = false;
		hasSplit = false;
		doubled = false;
		animations.clear();
	}

	/**
	 * Returns to betting and turns input back on; called both after settlement and when every
	 * player hand busted.
	 */
	private void endRound()
	{
		gameState = STATE_BETTING;
		clearingTable = false;
		bettingOpen = true;
		dealerRevealed = false;
		setActionState(1);
		game.refresh();
		game.inputEnabled = true;
		// roundCounter cycles 0, 1, 2, so the update handler gets a message once every three
		// rounds.
		game.layout.roundCounter++;
		game.layout.roundCounter %= 3;
		// sendEmptyMessageAtTime takes an absolute uptime, so 10 ms is already past and the
		// message is queued at once.
		if (game.layout.roundCounter == 1)
			game.layout.updateHandler.sendEmptyMessageAtTime(0, 10L);
	}

	/**
	 * Scores the dealer's cards and picks the next step: end the round, settle through event 50,
	 * or draw through event 42, whose card comes back here when it lands. A player total of 0
	 * means that hand busted or was never dealt.
	 */
	private void dealerTurn()
	{
		int wins = 0;
		dealerHand.compact();
		gameState = STATE_DEALER_TURN;
		// With both player hands at 0 there is nothing to settle, so the round just ends.
		if (playerHand.total == 0 && splitHand.total == 0)
		{
			endRound();
		} else
		{
			int[] cards = new int[GameConstants.MAX_HAND_SIZE];
			int count = 0;
			// Stops at the first negative slot, so a card after a gap would not be counted.
			for (int slot = 0; slot < GameConstants.MAX_HAND_SIZE && dealerHand.cardSlots[slot] >= 0; slot++)
			{
				cards[count] = dealerHand.cardSlots[slot];
				count++;
			}

			// Face cards count 10, aces 11 until the hand would go over 21.
			int total = 0;
			int aces = 0;
			for (int n = 0; n < count; n++)
			{
				// For example, index 25 gives 25 % 13 + 1 = 13, which counts as 10.
				int value = cards[n] % 13 + 1;
				if (value > 10)
					value = 10;
				else
				if (value == 1)
				{
					value = 11;
					aces++;
				}
				total += value;
			}

			// Each ace still at 11 drops to 1 while the total exceeds 21: A, A, 9 starts at 31,
			// becomes 21 after one reduction, and the second ace stays soft.
			int reduced = 0;
			for (int n = 0; n < aces; n++)
				if (total > 21)
				{
					total -= 10;
					reduced++;
				}

			// Aces still counted as 11; above zero means a soft total.
			int softAces = aces - reduced;
			dealerHand.total = total;
			// A total of 100 marks a natural blackjack.
			if (total == 21 && count == 2)
			{
				dealerHand.total = 100;
				dealerHand.message = "Blackjack !";
				// A player natural then pushes, and any other hand loses in settleRound, since no
				// sum reaches 100.
				if (playerHand.total == 0 && splitHand.total == 0)
					endRound();
				else
					postEvent(50, 100);
				return;
			}
			if (playerHand.total == 0 && splitHand.total == 0)
			{
				endRound();
				return;
			}
			// Only when every hand still in play is a natural does the dealer stop drawing.
			if ((playerHand.total == 100 || playerHand.total == 0) && (splitHand.total == 100 || splitHand.total == 0))
			{
				postEvent(50, 100);
				return;
			}
			// A bust zeroes the dealer total, which settleRound reads as a win for every hand
			// still standing.
			if (total != 100 && total > 21)
			{
				dealerHand.active = false;
				dealerHand.total = 0;
				dealerHand.message = "Burst !";
				postEvent(50, 100);
				return;
			}
			if (total != 100 && total >= 17)
			{
				// On a soft total the dealer draws again unless it already ties or beats a player hand.
				if (softAces > 0)
				{
					// Example: a dealer soft 18 against a player 19 leaves wins at 0, so the
					// dealer draws; against 18 it ties, wins is 1 and the round settles.
					if (playerHand.total > 0 && dealerHand.total >= playerHand.total)
						wins = 1;
					if (splitHand.total > 0 && dealerHand.total >= splitHand.total)
						wins++;
					if (wins == 0)
						postEvent(42, 300);
					else
						postEvent(50, 100);
				} else
				{
					postEvent(50, 100);
				}
				return;
			}
			// The new card's DEALER_SETTLE trigger calls this method again once it lands.
			if (total < 17)
				postEvent(42, 300);
		}
	}

	/**
	 * Pays each live hand against the dealer's total. Stakes were taken from bankroll when bet, so
	 * a push returns the stake, a win returns it doubled, a natural pays 3 to 2 and a loss keeps
	 * it. bet1 and bet2 end as the amounts returned, so the counters show the payout.
	 */
	private void settleRound()
	{
		int push;
		int win;
		playerHand.message = "";
		splitHand.message = "";
		if (playerHand.total > 0)
		{
			playerHand.message = "Lose !";
			// Totals here are 100 for a natural or a sum of 21 or less, since busted hands were
			// zeroed.
			if (playerHand.total == 100)
				if (dealerHand.total == 100)
				{
					playerHand.message = "Push !";
					bankroll += bet1;
					push = 1;
					win = 0;
				} else
				{
					playerHand.message = "Blackjack !";
					// Example: a 100 bet gives lastPayout 150, bet1 becomes 250 and all 250 goes
					// back to the bankroll; the cast drops halves, so a 5 bet pays 7.
					lastPayout = (int)(bet1 * 1.5D);
					bet1 += lastPayout;
					bankroll += bet1;
					push = 0;
					win = 1;
				}
			else
			if (dealerHand.total == 0)
			{
				// Reached when the dealer busted with total 0; any hand still standing wins even
				// money.
				playerHand.message = "Win !";
				lastPayout = bet1;
				bet1 += lastPayout;
				bankroll += bet1;
				push = 0;
				win = 1;
			} else
			if (playerHand.total > dealerHand.total)
			{
				playerHand.message = "Win !";
				lastPayout = bet1;
				bet1 += lastPayout;
				bankroll += bet1;
				push = 0;
				win = 1;
			} else
			if (playerHand.total == dealerHand.total)
			{
				playerHand.message = "Push !";
				bankroll += bet1;
				push = 1;
				win = 0;
			} else
			{
				playerHand.message = "Lose !";
				bet1 = 0;
				push = 0;
				win = 0;
			}
		} else
		{
			// A hand at 0 busted earlier and already lost its stake, or was never dealt.
			bet1 = 0;
			push = 0;
			win = 0;
		}
		playerHand.note = "";
		// The split hand follows the same rules with bet2; push and win are only raised here,
		// never cleared, so either hand's result counts toward the sound.
		if (splitHand.total > 0)
		{
			splitHand.message = "Lose !";
			if (splitHand.total == 100)
				if (dealerHand.total == 100)
				{
					splitHand.message = "Push !";
					bankroll += bet2;
					push = 1;
				} else
				{
					splitHand.message = "Win !";
					lastPayout = (int)(bet2 * 1.5D);
					bet2 += lastPayout;
					bankroll += bet2;
					win = 1;
				}
			else
			if (dealerHand.total == 0)
			{
				splitHand.message = "Win !";
				lastPayout = bet2;
				bet2 += lastPayout;
				bankroll += bet2;
				win = 1;
			} else
			if (splitHand.total > dealerHand.total)
			{
				splitHand.message = "Win !";
				lastPayout = bet2;
				bet2 += lastPayout;
				bankroll += bet2;
				win = 1;
			} else
			if (splitHand.total == dealerHand.total)
			{
				splitHand.message = "Push !";
				bankroll += bet2;
				push = 1;
			} else
			{
				splitHand.message = "Lose !";
				bet2 = 0;
			}
		} else
		{
			bet2 = 0;
		}
		splitHand.note = "";
		// Keeps the layout's bankAmount equal to the settled bankroll.
		game.layout.bankAmount = bankroll;
		game.layout.bet1View.setValue(bet1);
		game.layout.bet2View.setValue(bet2);
		game.layout.bankView.setValue(bankroll);
		// One sound per round: any win comes before a push, and a push before a loss.
		if (win != 0)
		{
			if (game.layout.soundEnabled)
				SoundPlayer.play(SoundPlayer.WIN);
		} else
		if (push != 0)
		{
			if (game.layout.soundEnabled)
				SoundPlayer.play(SoundPlayer.PUSH);
		} else
		if (game.layout.soundEnabled)
			SoundPlayer.play(SoundPlayer.LOSE);
		endRound();
	}

	/**
	 * Advances every queued card one step per call and, for each arrived card, files it and runs
	 * the step its kind and trigger name; arrived cards are removed only after the whole pass.
	 */
	public final void tick()
	{
		// The size is read once, so the pass covers only cards queued before it began.
		int size = animations.size();
		if (size == 0)
			return;
		for (int index = 0; index < size; index++)
		{
			currentAnimation = (CardAnimation)animations.get(index);
			if (currentAnimation.active)
			{
				// Arrival is judged by the step's sign and needs both axes: with dx -4, x goes
				// from 102 to 98 and counts as past target 100. An axis that gets there first
				// keeps moving until the other arrives, then both snap to the target.
				currentAnimation.x += currentAnimation.dx;
				currentAnimation.y += currentAnimation.dy;
				boolean arrivedX;
				boolean arrivedY;
				if (currentAnimation.dx >= 0.0D)
					arrivedX = currentAnimation.x >= currentAnimation.targetX;
				else
					arrivedX = currentAnimation.x <= currentAnimation.targetX;
				if (currentAnimation.dy >= 0.0D)
					arrivedY = currentAnimation.y >= currentAnimation.targetY;
				else
					arrivedY = currentAnimation.y <= currentAnimation.targetY;
				if (arrivedX && arrivedY)
				{
					currentAnimation.active = false;
					currentAnimation.x = currentAnimation.targetX;
					currentAnimation.y = currentAnimation.targetY;
				}
			}
			if (currentAnimation.arrived())
			{
				// The card is appended at the hand's current size; the kinds exclude each other,
				// but the trigger checks below run on their own.
				if (currentAnimation.kind == GameConstants.HAND1_CARD)
					playerHand.cardSlots[playerHand.size()] = currentAnimation.card;
				else
				if (currentAnimation.kind == GameConstants.HAND2_CARD)
					splitHand.cardSlots[splitHand.size()] = currentAnimation.card;
				else
				if (currentAnimation.kind == GameConstants.DEALER_CARD)
				{
					dealerHand.cardSlots[dealerHand.size()] = currentAnimation.card;
					// The dealer's second card is the last one posted in the opening deal, and it
					// moves the player's waiting card into the hand.
					if (dealerHand.size() == 2)
						postEvent(21, 100);
				} else
				if (currentAnimation.kind == GameConstants.HAND1_PENDING)
				{
					pendingCard1 = currentAnimation.card;
					// During the opening deal the player hand holds fewer than two cards here, so
					// the move waits for the dealer's second card; later hits, and every hit after
					// a split, move at once.
					if (hasSplit || playerHand.size() > 1)
						postEvent(21, 100);
				} else
				if (currentAnimation.kind == GameConstants.HAND2_PENDING)
				{
					pendingCard2 = currentAnimation.card;
					// The split hand's waiting card always moves straight away.
					postEvent(22, 100);
				} else
				if (currentAnimation.kind == GameConstants.DEAL_TALLY)
					dealtCount++;
				if (currentAnimation.trigger == GameConstants.HAND1_DEALT)
					hand1Dealt = true;
				if (currentAnimation.trigger == GameConstants.HAND2_DEALT)
					hand2Dealt = true;
				// Scores the first hand once its newest card has landed, then stands it, busts it,
				// or hands the decision back to the player.
				if (currentAnimation.trigger == GameConstants.HAND1_SETTLE)
				{
					setActionState(2);
					playerHand.compact();
					gameState = STATE_PLAYER_TURN;
					// A split is offered only on the first two cards of equal rank, before any
					// split or double; two kings qualify, a king and a queen do not.
					if (!hasSplit && !doubled && playerHand.size() == 2 && playerHand.cardSlots[0] % 13 == playerHand.cardSlots[1] % 13)
					{
						splitEnabled = true;
						hitEnabled = true;
						standEnabled = true;
						setActionState(-1);
					}
					int[] cards = new int[GameConstants.MAX_HAND_SIZE];
					int count = 0;
					// Unlike dealerTurn, this loop skips gaps and scans every slot.
					for (int slot = 0; slot < GameConstants.MAX_HAND_SIZE; slot++)
					{
						if (playerHand.cardSlots[slot] >= 0)
						{
							cards[count] = playerHand.cardSlots[slot];
							count++;
						}
					}

					int total = 0;
					int aces = 0;
					for (int n = 0; n < count; n++)
					{
						int value = cards[n] % 13 + 1;
						if (value > 10)
							value = 10;
						else
						if (value == 1)
						{
							value = 11;
							aces++;
						}
						total += value;
					}

					// Same ace reduction as in dealerTurn, without counting soft aces.
					for (int n = 0; n < aces; n++)
						if (total > 21)
							total -= 10;

					playerHand.total = total;
					// A two-card 21 stands. The dealer's turn shows the hole card, and a dealer natural
					// pushes.
					if (total == 21 && count == 2)
					{
						playerHand.total = 100;
						playerHand.message = "Blackjack!";
						stand();
					} else
					{
						// Any other 21 stands automatically, so the player cannot hit on it.
						if (total == 21)
						{
							stand();
						} else
						if (total > 21)
						{
							// A bust loses at once: the stake is gone and total 0 keeps the hand
							// out of settlement.
							if (game.layout.soundEnabled)
								SoundPlayer.play(SoundPlayer.LOSE);
							bet1 = 0;
							game.layout.bet1View.setValue(bet1);
							playerHand.active = false;
							playerHand.total = 0;
							playerHand.message = "Burst !";
							// With a split, stand() passes play to the split hand; without one,
							// the dealer never plays.
							if (hasSplit)
							{
								stand();
							} else
							{
								gameState = STATE_DEALER_TURN;
								endRound();
							}
						} else
						if (doubled)
						{
							// A double gets exactly one card, so the hand stands as soon as it is
							// scored.
							stand();
							setActionState(0);
						} else
						{
							// Doubling is offered only on 9, 10 or 11, for example 5 and 6.
							if (total == 9 || total == 10 || total == 11)
							{
								doubleEnabled = true;
								hitEnabled = true;
								standEnabled = true;
								setActionState(-1);
							}
							// Input is turned back on here because the player now has a decision
							// to make.
							game.refresh();
							game.inputEnabled = true;
						}
					}
					// Shows 100 for a natural and 0 after a bust, since those are the stored
					// totals.
					game.layout.hand1TotalView.setValue(playerHand.total);
				}
				// Scores the split hand with the same rules as the first hand.
				if (currentAnimation.trigger == GameConstants.HAND2_SETTLE)
				{
					setActionState(2);
					splitHand.compact();
					gameState = STATE_SPLIT_TURN;
					int[] cards = new int[GameConstants.MAX_HAND_SIZE];
					int count = 0;
					for (int slot = 0; slot < GameConstants.MAX_HAND_SIZE; slot++)
					{
						if (splitHand.cardSlots[slot] >= 0)
						{
							cards[count] = splitHand.cardSlots[slot];
							count++;
						}
					}

					int total = 0;
					int aces = 0;
					for (int n = 0; n < count; n++)
					{
						int value = cards[n] % 13 + 1;
						if (value > 10)
							value = 10;
						else
						if (value == 1)
						{
							value = 11;
							aces++;
						}
						total += value;
					}

					for (int n = 0; n < aces; n++)
						if (total > 21)
							total -= 10;

					splitHand.total = total;
					// A two-card 21 on the split hand stands too, so that a dealer natural pushes it.
					if (total == 21 && count == 2)
					{
						splitHand.total = 100;
						splitHand.message = "Blackjack!";
						stand();
					} else
					{
						if (total == 21)
						{
							stand();
						} else
						if (total > 21)
						{
							if (game.layout.soundEnabled)
								SoundPlayer.play(SoundPlayer.LOSE);
							bet2 = 0;
							game.layout.bet2View.setValue(bet2);
							splitHand.active = false;
							splitHand.total = 0;
							splitHand.message = "Burst !";
							// If the first hand still stands, stand() starts the dealer's turn for
							// it; if both busted, the round ends with no dealer play.
							if (playerHand.total > 0)
								stand();
							else
								endRound();
						} else
						if (doubled)
						{
							stand();
							setActionState(0);
						} else
						{
							if (total == 9 || total == 10 || total == 11)
							{
								doubleEnabled = true;
								hitEnabled = true;
								standEnabled = true;
								setActionState(-1);
							}
							game.refresh();
							game.inputEnabled = true;
						}
					}
					game.layout.hand2TotalView.setValue(splitHand.total);
				}
				// Each dealer card that lands reruns dealerTurn, which draws again or settles.
				if (currentAnimation.trigger == GameConstants.DEALER_SETTLE)
				{
					dealerTurn();
					game.layout.dealerTotalView.setValue(dealerHand.total);
				}
			}
		}

		// Removes arrived cards from the end backwards, so a removal never shifts an index not yet
		// visited.
		for (int index = size - 1; index >= 0; index--)
		{
			currentAnimation = (CardAnimation)animations.get(index);
			if (currentAnimation.arrived())
			{
				animations.remove(index);
				currentAnimation = null;
			}
		}

	}

	/**
	 * Runs one numbered step: 10 to 13 deal the opening cards, each posting the next; 20 and 25
	 * send a card to the active hand's slot; 21 and 22 move a waiting card into its hand; 30 moves
	 * a split card; 40 to 42 run the dealer; 50 settles; 91 to 93 collect cards; 90 and 99 call
	 * deal(). Other ids do nothing.
	 */
	public final void dispatchAction(int action)
	{
		CardAnimation cardanimation;
		int startY;
		int count;
		int last;
		switch (action)
		{
		case 10:
			if (game.layout.soundEnabled)
				SoundPlayer.play(SoundPlayer.DEAL);
			cardanimation = new CardAnimation(deck.draw());
			// The card starts 4 pixels lower for each card still in the deck after this draw: with
			// 40 left and top 10, it starts at 170.
			startY = deckArea.top + deck.cards.size() * 4;
			cardanimation.setup(GameConstants.CARD_SPEED, deckArea.left, startY, playerHand.area.left, playerHand.area.top + GameConstants.LIFT, GameConstants.HAND1_CARD, 0, false, 0);
			animations.add(cardanimation);
			postEvent(11, GameConstants.SHORT_DELAY);
			break;

		case 11:
			if (game.layout.soundEnabled)
				SoundPlayer.play(SoundPlayer.DEAL);
			cardanimation = new CardAnimation(deck.draw());
			startY = deckArea.top + deck.cards.size() * 4;
			cardanimation.setup(GameConstants.CARD_SPEED, deckArea.left, startY, dealerHand.area.left, dealerHand.area.top - GameConstants.LIFT, GameConstants.DEALER_CARD, 0, false, 0);
			animations.add(cardanimation);
			postEvent(12, GameConstants.SHORT_DELAY);
			break;

		case 12:
			if (game.layout.soundEnabled)
				SoundPlayer.play(SoundPlayer.DEAL);
			cardanimation = new CardAnimation(deck.draw());
			startY = deckArea.top + deck.cards.size() * 4;
			// The player's second card waits in hand1Slot until the dealer's second card lands.
			cardanimation.setup(GameConstants.CARD_SPEED, deckArea.left, startY, hand1Slot.left, hand1Slot.top + GameConstants.LIFT, GameConstants.HAND1_PENDING, 0, false, 0);
			animations.add(cardanimation);
			postEvent(13, GameConstants.SHORT_DELAY);
			break;

		case 13:
			if (game.layout.soundEnabled)
				SoundPlayer.play(SoundPlayer.DEAL);
			cardanimation = new CardAnimation(deck.draw());
			startY = deckArea.top + deck.cards.size() * 4;
			// When it lands as the dealer's second card, tick posts event 21.
			cardanimation.setup(GameConstants.CARD_SPEED, deckArea.left, startY, dealerHand.area.left + GameConstants.CARD_SPACING * 1, dealerHand.area.top - GameConstants.LIFT, GameConstants.DEALER_CARD, dealerHand.size(), false, GameConstants.HAND1_DEALT);
			animations.add(cardanimation);
			break;

		case 20:
			if (game.layout.soundEnabled)
				SoundPlayer.play(SoundPlayer.DEAL);
			cardanimation = new CardAnimation(deck.draw());
			startY = deckArea.top + deck.cards.size() * 4;
			// Hits, doubles and the split follow-up all arrive here for the hand now in play.
			if (activeHand == 0)
				cardanimation.setup(GameConstants.CARD_SPEED, deckArea.left, startY, hand1Slot.left, hand1Slot.top + GameConstants.LIFT, GameConstants.HAND1_PENDING, 0, false, GameConstants.HAND1_DEALT);
			if (activeHand == 1)
				cardanimation.setup(GameConstants.CARD_SPEED, deckArea.left, startY, hand2Slot.left, hand2Slot.top + GameConstants.LIFT, GameConstants.HAND2_PENDING, 0, false, GameConstants.HAND2_DEALT);
			animations.add(cardanimation);
			break;

		case 21:
			// Does nothing if no card is waiting, so a repeated event 21 for the same card has no
			// effect.
			if (pendingCard1 < 0)
				break;
			if (game.layout.soundEnabled)
				SoundPlayer.play(SoundPlayer.DEAL);
			cardanimation = new CardAnimation(pendingCard1);
			// The card moves from the slot to the next free position, CARD_SPACING further right
			// per card already held, and its HAND1_SETTLE trigger gets the hand scored on arrival.
			cardanimation.setup(GameConstants.FLIP_SPEED, hand1Slot.left, hand1Slot.top, playerHand.area.left + GameConstants.CARD_SPACING * playerHand.size(), playerHand.area.top, GameConstants.HAND1_CARD, playerHand.size(), true, GameConstants.HAND1_SETTLE);
			animations.add(cardanimation);
			// Cleared now rather than on arrival, so the slot counts as empty while the card is
			// still moving.
			pendingCard1 = -1;
			hand1Pending = false;
			hand1Dealt = false;
			break;

		case 22:
			if (pendingCard2 >= 0)
			{
				if (game.layout.soundEnabled)
					SoundPlayer.play(SoundPlayer.DEAL);
				cardanimation = new CardAnimation(pendingCard2);
				cardanimation.setup(GameConstants.FLIP_SPEED, hand2Slot.left, hand2Slot.top, splitHand.area.left + GameConstants.CARD_SPACING * splitHand.size(), splitHand.area.top, GameConstants.HAND2_CARD, splitHand.size(), true, GameConstants.HAND2_SETTLE);
				animations.add(cardanimation);
				pendingCard2 = -1;
				hand2Pending = false;
				hand2Dealt = false;
			}
			break;

		case 25:
			if (game.layout.soundEnabled)
				SoundPlayer.play(SoundPlayer.DEAL);
			cardanimation = new CardAnimation(deck.draw());
			startY = deckArea.top + deck.cards.size() * 4;
			if (activeHand == 0)
				cardanimation.setup(GameConstants.CARD_SPEED, deckArea.left, startY, hand1Slot.left, hand1Slot.top + GameConstants.LIFT, GameConstants.HAND1_PENDING, 0, false, GameConstants.HAND1_SETTLE);
			if (activeHand == 1)
				cardanimation.setup(GameConstants.CARD_SPEED, deckArea.left, startY, hand2Slot.left, hand2Slot.top + GameConstants.LIFT, GameConstants.HAND2_PENDING, 0, false, GameConstants.HAND1_SETTLE);
			animations.add(cardanimation);
			break;

		case 30:
			if (game.layout.soundEnabled)
				SoundPlayer.play(SoundPlayer.DEAL);
			// The second card of the pair leaves slot 1 of the first hand and becomes the split
			// hand's first card; event 20 then gives the first hand its replacement card.
			cardanimation = new CardAnimation(playerHand.cardSlots[1]);
			playerHand.cardSlots[1] = -1;
			cardanimation.setup(GameConstants.CARD_SPEED, playerHand.area.left + GameConstants.CARD_SPACING, playerHand.area.top, splitHand.area.left, splitHand.area.top, GameConstants.HAND2_CARD, 0, true, 0);
			animations.add(cardanimation);
			postEvent(20, GameConstants.SHORT_DELAY);
			break;

		case 40:
			if (game.layout.soundEnabled)
				SoundPlayer.play(SoundPlayer.DEAL);
			// Marks the hole card as shown and scores the dealer, then posts 41 to score again.
			dealerRevealed = true;
			dealerTurn();
			postEvent(41, 100);
			break;

		case 41:
			dealerTurn();
			break;

		case 42:
			if (game.layout.soundEnabled)
				SoundPlayer.play(SoundPlayer.DEAL);
			cardanimation = new CardAnimation(deck.draw());
			startY = deckArea.top + deck.cards.size() * 4;
			cardanimation.setup(GameConstants.DEALER_SPEED, deckArea.left, startY, dealerHand.area.left + GameConstants.CARD_SPACING * dealerHand.size(), dealerHand.area.top - GameConstants.LIFT, GameConstants.DEALER_CARD, dealerHand.size(), false, GameConstants.DEALER_SETTLE);
			animations.add(cardanimation);
			break;

		case 50:
			settleRound();
			break;

		case 90:
			deal();
			break;

		case 91:
			count = playerHand.size();
			if (count > 0)
			{
				if (game.layout.soundEnabled)
					SoundPlayer.play(SoundPlayer.DEAL);
				last = count - 1;
				cardanimation = new CardAnimation(playerHand.cardSlots[last]);
				playerHand.cardSlots[last] = -1;
				// The last card goes first; each step posts itself again until the hand is empty,
				// then event 90 reenters deal(), which moves on to the next hand with cards or
				// starts the round.
				cardanimation.setup(GameConstants.DEALER_SPEED, playerHand.area.left + last * GameConstants.CARD_SPACING, playerHand.area.top, discardArea.left, discardArea.top, GameConstants.DEAL_TALLY, 0, false, 0);
				animations.add(cardanimation);
				postEvent(91, GameConstants.COLLECT_DELAY);
			} else
			{
				postEvent(90, GameConstants.COLLECT_DELAY);
			}
			break;

		case 92:
			count = splitHand.size();
			if (count > 0)
			{
				if (game.layout.soundEnabled)
					SoundPlayer.play(SoundPlayer.DEAL);
				last = count - 1;
				cardanimation = new CardAnimation(splitHand.cardSlots[last]);
				splitHand.cardSlots[last] = -1;
				cardanimation.setup(GameConstants.CARD_SPEED, splitHand.area.left + last * GameConstants.CARD_SPACING, splitHand.area.top, discardArea.left, discardArea.top, GameConstants.DEAL_TALLY, 0, false, 0);
				animations.add(cardanimation);
				postEvent(92, GameConstants.COLLECT_DELAY);
			} else
			{
				postEvent(90, GameConstants.COLLECT_DELAY);
			}
			break;

		case 93:
			count = dealerHand.size();
			if (count > 0)
			{
				if (game.layout.soundEnabled)
					SoundPlayer.play(SoundPlayer.DEAL);
				last = count - 1;
				cardanimation = new CardAnimation(dealerHand.cardSlots[last]);
				dealerHand.cardSlots[last] = -1;
				cardanimation.setup(GameConstants.CARD_SPEED, dealerHand.area.left + last * GameConstants.CARD_SPACING, dealerHand.area.top, discardArea.left, discardArea.top, GameConstants.DEAL_TALLY, 0, false, 0);
				animations.add(cardanimation);
				postEvent(93, GameConstants.COLLECT_DELAY);
			} else
			{
				postEvent(90, GameConstants.COLLECT_DELAY);
			}
			break;

		case 99:
			deal();
			break;

		default:
			break;
		}

	}

	/**
	 * Starts a new round. It is reentered through event 90 after each hand is collected, so the
	 * reset of totals and bets at the top runs on every pass, and only the pass that finds all
	 * three hands empty places the bet and deals.
	 */
	public final void deal()
	{
		game.inputEnabled = false;
		gameState = STATE_BETTING;
		playerHand.total = 0;
		splitHand.total = 0;
		dealerHand.total = 0;
		bet1 = 0;
		bet2 = 0;
		game.layout.hand1TotalView.setValue(0);
		game.layout.hand2TotalView.setValue(0);
		game.layout.dealerTotalView.setValue(0);
		game.layout.bet1View.setValue(0);
		game.layout.bet2View.setValue(0);
		playerHand.message = "";
		splitHand.message = "";
		dealerHand.message = "";
		playerHand.note = "";
		splitHand.note = "";
		dealerHand.note = "";
		lastPayout = 0;
		pendingCard1 = -1;
		pendingCard2 = -1;
		clearingTable = true;
		setActionState(0);
		// Cards still on the table are collected first, one hand after another.
		if (playerHand.size() > 0)
			postEvent(91, 10);
		else
			if (splitHand.size() > 0)
				postEvent(92, 10);
			else
				if (dealerHand.size() > 0)
					postEvent(93, 10);
				else
				{
					bettingOpen = false;
					clearingTable = false;
					playerHand.clear();
					splitHand.clear();
					dealerHand.clear();
					bet1 = betAmount;
					// If the bankroll cannot cover the bet, it is set to 100 first: with 50 left
					// and a 100 bet, the bankroll becomes 100 and then 0.
					if (bankroll < betAmount)
					{
						bankroll = 100;
						game.layout.bet1View.setValue(bet1);
						game.layout.bet2View.setValue(bet2);
						game.layout.bankView.setValue(bankroll);
					}
					bankroll -= betAmount;
					game.layout.bankAmount = bankroll;
					bet2 = 0;
					game.layout.bet1View.setValue(bet1);
					game.layout.bet2View.setValue(bet2);
					game.layout.bankView.setValue(bankroll);
					if (game.layout.soundEnabled)
						SoundPlayer.play(SoundPlayer.CHIP);
					resetRound();
					gameState = STATE_PLAYER_TURN;
					// Event 10 opens the four-card dealing chain in dispatchAction.
					postEvent(10, 50);
				}
	}

	/**
	 * Mode 0 disables everything, 1 allows only deal, 2 and 4 allow hit and stand, and 3 adds
	 * split; any other mode changes no flag and just pushes the current flags to the five buttons.
	 */
	public final void setButtonMode(int mode)
	{
		if (mode == 0)
		{
			dealEnabled = false;
			hitEnabled = false;
			standEnabled = false;
			doubleEnabled = false;
			splitEnabled = false;
		}
		if (mode == 1)
		{
			dealEnabled = true;
			hitEnabled = false;
			standEnabled = false;
			doubleEnabled = false;
			splitEnabled = false;
		}
		if (mode == 2)
		{
			hitEnabled = true;
			standEnabled = true;
			dealEnabled = false;
			doubleEnabled = false;
			splitEnabled = false;
		}
		if (mode == 3)
		{
			hitEnabled = true;
			standEnabled = true;
			splitEnabled = true;
			dealEnabled = false;
			doubleEnabled = false;
		}
		if (mode == 4)
		{
			hitEnabled = true;
			standEnabled = true;
			doubleEnabled = false;
			splitEnabled = false;
			dealEnabled = false;
		}
		game.layout.dealButton.setActive(dealEnabled);
		game.layout.hitButton.setActive(hitEnabled);
		game.layout.standButton.setActive(standEnabled);
		game.layout.doubleButton.setActive(doubleEnabled);
		game.layout.splitButton.setActive(splitEnabled);
	}

	/**
	 * Sends one card to the active hand's slot through event 20; moving it in and scoring follow
	 * in tick.
	 */
	public final void hit()
	{
		game.inputEnabled = false;
		setActionState(0);
		postEvent(20, 10);
	}

	/**
	 * Clears the double flag, then either moves play from the first hand to the split hand by
	 * dealing it a card, or starts the dealer's turn.
	 */
	public final void stand()
	{
		game.inputEnabled = false;
		doubled = false;
		setActionState(0);
		if (hasSplit && activeHand == 0)
		{
			gameState = STATE_SPLIT_TURN;
			activeHand = 1;
			postEvent(20, 10);
		} else
		{
			gameState = STATE_DEALER_TURN;
			postEvent(40, 10);
		}
	}

	/**
	 * Stakes a second bet of betAmount on the split hand and zeroes the first hand's total, which
	 * is scored again once its replacement card lands.
	 */
	public final void split()
	{
		game.inputEnabled = false;
		hasSplit = true;
		setActionState(0);
		bet2 = betAmount;
		bankroll -= betAmount;
		game.layout.bankAmount = bankroll;
		game.layout.bet2View.setValue(bet2);
		game.layout.bankView.setValue(bankroll);
		playerHand.total = 0;
		game.layout.hand1TotalView.setValue(0);
		if (game.layout.soundEnabled)
			SoundPlayer.play(SoundPlayer.CHIP);
		postEvent(30, 100);
	}

	/**
	 * Adds betAmount to the bet of the hand in play, then deals one card; the doubled flag makes
	 * that hand stand as soon as it is scored.
	 */
	public final void doubleDown()
	{
		game.inputEnabled = false;
		doubled = true;
		setActionState(0);
		if (hasSplit && activeHand != 0)
		{
			bet2 += betAmount;
			bankroll -= betAmount;
		} else
		{
			bet1 += betAmount;
			bankroll -= betAmount;
		}
		game.layout.bankAmount = bankroll;
		game.layout.bet1View.setValue(bet1);
		game.layout.bet2View.setValue(bet2);
		game.layout.bankView.setValue(bankroll);
		if (game.layout.soundEnabled)
			SoundPlayer.play(SoundPlayer.CHIP);
		postEvent(20, 100);
	}

	/**
	 * Phase values written to gameState.
	 */
	public static int STATE_BETTING = 0;

	public static int STATE_PLAYER_TURN = 1;

	public static int STATE_SPLIT_TURN = 2;

	public static int STATE_DEALER_TURN = 10;

}
