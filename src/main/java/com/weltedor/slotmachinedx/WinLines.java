/*
 * Holds eight payline win flags, indexed in SlotView's line order; spin clears them, scoring sets
 * them and drawFrame reads them.
 */
package com.weltedor.slotmachinedx;

public final class WinLines
{
  public boolean[] lineWins = new boolean[8];
  SlotView view;
}
