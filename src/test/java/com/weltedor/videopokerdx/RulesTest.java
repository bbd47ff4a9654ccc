/*
 * Checks CardTableView's scoring and money rules directly. Each hand case forces five held cards
 * into the drawn-hand phase, then deal scores them and sets handRank, pendingCredit and the wager.
 * A second test clicks the bet and deal buttons and traces the credits.
 */
package com.weltedor.videopokerdx;

import static com.weltedor.videopokerdx.Poker.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules the jobs rest on: hand ranks with CardTableView's pay table, bets and credits. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class RulesTest {

	/** "Ts Js ..." to card indexes (suit * 13 + rank, the ace first). */
	static int card(String s) {
		// Example: "Ts" gives 9 + 13 * 0 = 9, and "Kc" gives 12 + 13 * 3 = 51. An unknown letter
		// makes indexOf return -1 and yields a wrong index without an error.
		return "A23456789TJQK".indexOf(s.charAt(0)) + 13 * "shdc".indexOf(s.charAt(1));
	}

	@Test
	public void handsAreRankedAndPaidByThePayTable() throws Exception {
		CardTableView t = open().table;
		// Each row holds a hand, its rank and the credit for a wager of 2. Ace-low and ace-high
		// straights both rank 4, a low straight flush ranks 8 rather than 9, and jacks pay while
		// tens do not.
		Object[][] cases = { { "Ts Js Qs Ks As", 9, 2000 }, { "5h 6h 7h 8h 9h", 8, 100 },
				{ "9s 9h 9d 9c 2s", 7, 40 }, { "5s 5h 5d 9c 9s", 6, 14 }, { "2d 5d 9d Jd Kd", 5, 10 },
				{ "9s Th Jd Qc Ks", 4, 8 }, { "Ts Jh Qd Kc As", 4, 8 }, { "As 2h 3d 4c 5s", 4, 8 },
				{ "Ah 2h 3h 4h 5h", 8, 100 }, { "7s 7h 7d 2c Ks", 3, 6 },
				{ "4s 4h Jd Jc 2s", 2, 4 }, { "Js Jh 3d 5c 8s", 1, 2 }, { "Ts Th 3d 5c 8s", 0, 0 },
				{ "2s 5h 8d Jc Ks", 0, 0 } };
		for (Object[] c : cases) {
			// A drawn hand with all five cards held is scored at once when dealt.
			t.phase = 1;
			// The wager the payout is reckoned from; pendingCredit is zeroed so each case starts
			// empty.
			t.wagerAmount = 2;
			t.pendingCredit = 0;
			String[] cards = ((String) c[0]).split(" ");
			for (int i = 0; i < 5; i++) {
				t.cards[i].middleCard = card(cards[i]);
				t.cards[i].isHeld = true;
			}
			t.deal();
			assertEquals((String) c[0], c[1], t.handRank);
			assertEquals((String) c[0], c[2], t.pendingCredit);
			// Scoring the draw uses up the wager.
			assertEquals(0, t.wagerAmount);
		}
	}

	@Test
	public void aDealCollectsTheWinTakesTheBetAndRefillsAnEmptyBank() throws Exception {
		ZVideoPoker a = open();
		CardTableView t = a.table;
		a.view.bet5Button.performClick();
		t.pendingCredit = 40;
		deal(a);
		assertEquals(10035, t.credits);
		assertEquals(0, t.pendingCredit);
		assertEquals(5, t.wagerAmount);
		// Draws the hand, so the next click deals afresh; that draw may win, so pendingCredit is
		// zeroed for exact sums.
		deal(a);
		a.view.bet25Button.performClick();
		t.pendingCredit = 0;
		t.credits = 3;
		// No finishDeal, since only the money moved at click time is checked.
		a.view.dealButton.performClick();
		assertEquals(100, t.credits);
		assertEquals(25, t.wagerAmount);
	}
}
