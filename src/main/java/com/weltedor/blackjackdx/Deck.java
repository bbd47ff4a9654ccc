/*
 * Draws random cards 0–51 without replacement from a list of 52 entries, refilling all 52 once
 * fewer than 20 remain.
 */
package com.weltedor.blackjackdx;

import java.util.ArrayList;
import java.util.Random;

public final class Deck {
    public ArrayList cards = new ArrayList();
    public Random random = new Random();
    public BlackjackGame table;

    public Deck(BlackjackGame game) {
        table = game;
        reset();
    }

    private void reset() {
        cards.clear();
        for (int i = 0; i < 52; i++) {
            cards.add(i + "");
        }
    }

    /**
     * Synchronized, so concurrent callers never remove the same entry; the list holds at least 20
     * entries here, so nextInt gets a positive bound.
     */
    public final synchronized int draw() {
        int pos = random.nextInt(cards.size());
        int card = Integer.parseInt((String) cards.get(pos));
        cards.remove(pos);
        // The card returned comes from the old list; e.g. the 33rd draw leaves 19 entries, which
        // triggers the refill.
        if (cards.size() < 20) {
            if (table.game.layout.soundEnabled) {
                com.weltedor.blackjackdx.TableLayout.soundPlayer.play(SoundPlayer.SOUND_SHUFFLE);
            }
            reset();
            try {
                wait(100);
            } catch (Exception e) {
            }
        }
        return card;
    }
}
