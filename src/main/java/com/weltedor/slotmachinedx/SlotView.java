/*
 * Runs the 3×3 reel board of the slot game and its money. spin charges a stake of bet × 8, starts
 * nine ReelViews with rising stop delays and tracks them in spinningReels. onReelStopped removes
 * each reel as it reports, and once the list is empty it scores full-board patterns, eight
 * paylines and loose 1 symbols into the uncollected winnings. ScoreHandler mirrors stake, winnings
 * and credits to the counters. drawFrame paints the board while the surface exists. init must run
 * before spin or drawFrame, and attachToGame before any method that uses game.
 */
package com.weltedor.slotmachinedx;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.AbsoluteLayout;

import com.weltedor.widget.BitmapLoader;

import java.util.ArrayList;
import java.util.Random;

public final class SlotView
  extends SurfaceView
  implements SurfaceHolder.Callback
{
  /**
   * stateNone and stateReady are the two values of state; drawFrame paints only in stateReady,
   * which the surface callbacks set and clear.
   */
  static int stateNone = 0;
  static int stateReady = 1;
  public SlotMachineView game;
  public Bitmap overlayBitmap;
  public Bitmap panelBitmap;
  /**
   * Cleared when a spin starts and set again only after scoring; spin itself is gated by spinning,
   * not by this flag.
   */
  public boolean canSpin = true;
  public int state = SlotView.stateNone;
  public Random random = new Random(System.currentTimeMillis());
  public boolean reelsSpinning = false;
  public boolean spinning = false;
  public int creditsViewValue = 0;
  /**
   * setBet and spin keep lineCost at bet × 8, one unit per payline; bet 3 costs 24.
   */
  public int bet = 1;
  public int lineCost = 8;
  /**
   * Amount staked on the spin in progress, set in spin and read by onReelStopped to choose the
   * lines and jackpots that count; it is 0 between spins.
   */
  public int spinStake = 0;
  /**
   * Uncollected payout; collectWinnings, also called at the start of each spin, moves it into
   * credits.
   */
  public int winnings = 0;
  public int credits = 10000;
  public int jackpot = 10000;
  Paint paint = new Paint();
  /**
   * Indexed by symbol number 0–9, filled in init.
   */
  public Bitmap[] symbolBitmaps = new Bitmap[10];
  /**
   * Cells in row order: 0–2 top row, 3–5 middle, 6–8 bottom, matching the index triples passed to
   * scoreLine and the positions in drawFrame.
   */
  public ReelView[] reels = new ReelView[9];
  Rect bounds = new Rect(0, 0, 109, 109);
  /**
   * Reels started by spin that have not yet reached onReelStopped; scoring runs when it becomes
   * empty.
   */
  ArrayList spinningReels = new ArrayList();
  /**
   * Middle symbol of each cell, captured once the last reel stops.
   */
  int[] symbols = new int[9];
  /**
   * Cells already paid as part of a line of 1s; they are left out of the loose-1 bonus.
   */
  boolean[] lineMarked = new boolean[9];
  int offsetX = 72;
  /**
   * Shifts the board, the paylines and every cell in drawFrame down by 72 px.
   */
  int offsetY = 72;
  public ScoreHandler updateHandler = new ScoreHandler(this);
  /**
   * Field initialisers run before the constructor body, so holder is set by the time addCallback
   * is called.
   */
  public SurfaceHolder holder = getHolder();
  public Resources resources;
  public Bitmap background;
  public Drawable payline1;
  public Drawable payline2;
  public Drawable payline3;
  public Drawable payline4;
  public Drawable payline5;
  public Drawable payline6;
  public Drawable payline7;
  public Drawable payline8;
  public Bitmap reelFrameBitmap;
  public Drawable reelOverlay;
  
  public SlotView(Context context)
  {
    super(context);
    this.holder.addCallback(this);
    this.resources = context.getResources();
    this.background = BitmapLoader.load(this.resources, Drawables.background);
    this.payline1 = this.resources.getDrawable(Drawables.payline1);
    // Each payline drawable covers the whole board area, 480 × 450 shifted down by offsetY, so
    // drawFrame only has to call draw().
    this.payline1.setBounds(0, this.offsetY + 0, 480, this.offsetY + 450);
    this.payline2 = this.resources.getDrawable(Drawables.payline2);
    this.payline2.setBounds(0, this.offsetY + 0, 480, this.offsetY + 450);
    this.payline3 = this.resources.getDrawable(Drawables.payline3);
    this.payline3.setBounds(0, this.offsetY + 0, 480, this.offsetY + 450);
    this.payline4 = this.resources.getDrawable(Drawables.payline4);
    this.payline4.setBounds(0, this.offsetY + 0, 480, this.offsetY + 450);
    this.payline5 = this.resources.getDrawable(Drawables.payline5);
    this.payline5.setBounds(0, this.offsetY + 0, 480, this.offsetY + 450);
    this.payline6 = this.resources.getDrawable(Drawables.payline6);
    this.payline6.setBounds(0, this.offsetY + 0, 480, this.offsetY + 450);
    this.payline7 = this.resources.getDrawable(Drawables.payline7);
    this.payline7.setBounds(0, this.offsetY + 0, 480, this.offsetY + 450);
    this.payline8 = this.resources.getDrawable(Drawables.payline8);
    this.payline8.setBounds(0, this.offsetY + 0, 480, this.offsetY + 450);
    this.reelFrameBitmap = BitmapLoader.load(this.resources, Drawables.reelFrame);
    this.reelOverlay = this.resources.getDrawable(Drawables.reelOverlay);
  }
  
  // Payout of the line through the three given reels; 0 when the line does not win
  private int scoreLine(int first, int second, int third)
  {
    // Only the middle symbol of each cell takes part in a line.
    int firstSymbol = this.reels[first].getMiddleSymbol();
    int secondSymbol = this.reels[second].getMiddleSymbol();
    int thirdSymbol = this.reels[third].getMiddleSymbol();
    if ((firstSymbol == secondSymbol) && (firstSymbol == thirdSymbol))
    {
      // Three of a kind pays by symbol: 1 pays 500 × bet, 2 pays 200×, 3 pays 100×, 4 pays 50×,
      // and 5 to 8 pay 20×. Three 0s or three 9s fall through to pay 0.
      switch (firstSymbol)
      {
      case 1:
        // Only a line of 1s marks its cells, which keeps them out of the loose-1 count.
        this.lineMarked[first] = true;
        this.lineMarked[second] = true;
        this.lineMarked[third] = true;
        return this.bet * 500;
      case 2:
        return this.bet * 200;
      case 3:
        return this.bet * 100;
      case 4:
        return this.bet * 50;
      case 5:
        return this.bet * 20;
      case 6:
        return this.bet * 20;
      case 7:
        return this.bet * 20;
      case 8:
        return this.bet * 20;
      default:
        break;
      }
    }
    else if (isHighSymbol(firstSymbol) && isHighSymbol(secondSymbol) && isHighSymbol(thirdSymbol))
    {
      // Reached only when the three symbols differ and all are 2–4; 2, 4, 3 at bet 2 pays 10.
      return this.bet * 5;
    }
    return 0;
  }
  
  private void startReel(int reelIndex, int stopDelay)
  {
    // Each reel gets its own stop delay and stays in spinningReels until onReelStopped removes it.
    this.reels[reelIndex].spin(stopDelay);
    this.spinningReels.add(this.reels[reelIndex]);
  }
  
  private static boolean isHighSymbol(int symbol)
  {
    // Symbols 2, 3 and 4 form the high group, used for mixed lines and the all-high board.
    return (symbol == 2) || (symbol == 3) || (symbol == 4);
  }
  
  private static boolean isLowSymbol(int symbol)
  {
    // Symbols 5 to 8 form the low group, checked only for the all-low board.
    return (symbol == 5) || (symbol == 6) || (symbol == 7) || (symbol == 8);
  }
  
  public final void init()
  {
    this.symbolBitmaps[0] = BitmapLoader.load(this.resources, Drawables.symbol0);
    this.symbolBitmaps[1] = BitmapLoader.load(this.resources, Drawables.symbol1);
    this.symbolBitmaps[2] = BitmapLoader.load(this.resources, Drawables.symbol2);
    this.symbolBitmaps[3] = BitmapLoader.load(this.resources, Drawables.symbol3);
    this.symbolBitmaps[4] = BitmapLoader.load(this.resources, Drawables.symbol4);
    this.symbolBitmaps[5] = BitmapLoader.load(this.resources, Drawables.symbol5);
    this.symbolBitmaps[6] = BitmapLoader.load(this.resources, Drawables.symbol6);
    this.symbolBitmaps[7] = BitmapLoader.load(this.resources, Drawables.symbol7);
    this.symbolBitmaps[8] = BitmapLoader.load(this.resources, Drawables.symbol8);
    this.symbolBitmaps[9] = BitmapLoader.load(this.resources, Drawables.symbol9);
    this.paint.setAntiAlias(true);
    this.paint.setStyle(Paint.Style.STROKE);
    this.paint.setStrokeWidth(6.0F);
    this.paint.setColor(Color.GREEN);
    this.overlayBitmap = BitmapLoader.load(this.resources, Drawables.overlay);
    this.panelBitmap = BitmapLoader.load(this.resources, Drawables.panel);
    int i = 0;
    while (i < 9)
    {
      // Each reel gets this board and its cell index 0–8; loadSymbols is called only after all
      // nine exist.
      this.reels[i] = new ReelView(getContext());
      this.reels[i].setBoard(this);
      this.reels[i].setIndex(i);
      i += 1;
    }
    i = 0;
    while (i < 9)
    {
      this.reels[i].loadSymbols();
      i += 1;
    }
    // Posts the first refresh so the starting stake, winnings and credits appear on the counters.
    this.updateHandler.scheduleUpdate();
  }
  
  public final void setBet(int bet)
  {
    // Ignored while a spin runs, so the stake and payouts of one spin use a single bet.
    if (!this.spinning)
    {
      this.bet = bet;
      this.lineCost = (this.bet * 8);
    }
  }
  
  public final void onReelStopped(ReelView reel)
  {
    try
    {
      // ArrayList.remove returns false for a reel not in the list, leaving the list unchanged.
      this.spinningReels.remove(reel);
    }
    catch (Exception e) {}
    // Earlier calls only shrink the list; the full scoring runs when it becomes empty.
    if (this.spinningReels.size() == 0)
    {
      this.reelsSpinning = false;
      for (int i = 0; i < 9; i++) {
        this.symbols[i] = this.reels[i].getMiddleSymbol();
      }
      for (int i = 0; i < 9; i++) {
        this.lineMarked[i] = false;
      }
      int total = 0;
      // Full board jackpots, only with all eight lines played
      boolean allOnes = false;
      // spinStake is bet times 8, so with any bet of 1 or more these full-board checks and all
      // eight lines apply.
      if (this.spinStake >= 8)
      {
        allOnes = true;
        for (int i = 0; i < 9; i++)
        {
          if (this.symbols[i] != 1)
          {
            allOnes = false;
            break;
          }
        }
        if (allOnes)
        {
          for (int i = 0; i < 9; i++)
          {
            this.reels[i].highlighted = true;
            this.reels[i].redraw();
          }
          // Nine 1s pay 5000 × bet, 10000 at bet 2; total is still 0 here, and jackpot is set to
          // 0.
          total = this.bet * 5000 + 0;
          this.jackpot = 0;
        }
      }
      // 1, the high group and the low group have no symbol in common, so at most one of allOnes,
      // allHigh and allLow can be true.
      boolean allHigh = false;
      if (this.spinStake >= 8)
      {
        allHigh = true;
        for (int i = 0; i < 9; i++)
        {
          if (!isHighSymbol(this.symbols[i]))
          {
            allHigh = false;
            break;
          }
        }
        if (allHigh)
        {
          for (int i = 0; i < 9; i++)
          {
            this.reels[i].highlighted = true;
            this.reels[i].redraw();
          }
          // Nine symbols from 2–4 add 2000 × bet.
          total += this.bet * 2000;
        }
      }
      boolean allLow = false;
      if (this.spinStake >= 8)
      {
        allLow = true;
        for (int i = 0; i < 9; i++)
        {
          if (!isLowSymbol(this.symbols[i]))
          {
            allLow = false;
            break;
          }
        }
        if (allLow)
        {
          for (int i = 0; i < 9; i++)
          {
            this.reels[i].highlighted = true;
            this.reels[i].redraw();
          }
          // Nine symbols from 5–8 add 1000 × bet.
          total += this.bet * 1000;
        }
      }
      // Single lines; how many are played depends on the amount staked
      if (!allOnes && !allHigh && !allLow)
      {
        if (this.spinStake > 0)
        {
          // Lines in order: rows 0-1-2, 3-4-5, 6-7-8, columns 0-3-6, 1-4-7, 2-5-8, diagonals 0-4-8
          // and 2-4-6. A win sets lineWins[n] so drawFrame paints that payline.
          int lineWin = scoreLine(0, 1, 2);
          if (lineWin > 0)
          {
            this.game.winLines.lineWins[0] = true;
            total = lineWin + total;
          }
        }
        if (this.spinStake >= 2)
        {
          int lineWin = scoreLine(3, 4, 5);
          if (lineWin > 0)
          {
            this.game.winLines.lineWins[1] = true;
            total += lineWin;
          }
        }
        if (this.spinStake >= 3)
        {
          int lineWin = scoreLine(6, 7, 8);
          if (lineWin > 0)
          {
            this.game.winLines.lineWins[2] = true;
            total += lineWin;
          }
        }
        if (this.spinStake >= 4)
        {
          int lineWin = scoreLine(0, 3, 6);
          if (lineWin > 0)
          {
            this.game.winLines.lineWins[3] = true;
            total += lineWin;
          }
        }
        if (this.spinStake >= 5)
        {
          int lineWin = scoreLine(1, 4, 7);
          if (lineWin > 0)
          {
            this.game.winLines.lineWins[4] = true;
            total += lineWin;
          }
        }
        if (this.spinStake >= 6)
        {
          int lineWin = scoreLine(2, 5, 8);
          if (lineWin > 0)
          {
            this.game.winLines.lineWins[5] = true;
            total += lineWin;
          }
        }
        if (this.spinStake >= 7)
        {
          int lineWin = scoreLine(0, 4, 8);
          if (lineWin > 0)
          {
            this.game.winLines.lineWins[6] = true;
            total += lineWin;
          }
        }
        if (this.spinStake >= 8)
        {
          int lineWin = scoreLine(2, 4, 6);
          if (lineWin > 0)
          {
            this.game.winLines.lineWins[7] = true;
            total += lineWin;
          }
        }
      }
      // Scattered symbol 1 outside winning lines doubles the stake per extra one
      if (!allOnes)
      {
        int count = 0;
        for (int i = 0; i < 9; i++)
        {
          // With allOnes false, a 1 counts here unless a winning line of 1s has already marked its
          // cell.
          if ((this.symbols[i] == 1) && (!this.lineMarked[i])) {
            count++;
          }
        }
        if (count > 1)
        {
          for (int i = 0; i < 9; i++)
          {
            if ((this.symbols[i] == 1) && (!this.lineMarked[i]))
            {
              this.reels[i].highlighted = true;
              this.reels[i].redraw();
            }
          }
          // Bonus is spinStake doubled for each 1 beyond the first: bet 1 (8) with three loose
          // 1s gives 8 × 2 × 2 = 32. A single loose 1 pays nothing.
          int bonus = this.spinStake;
          for (int i = 1; i < count; i++) {
            bonus *= 2;
          }
          total += bonus;
        }
      }
      if ((total > 0) && (this.game.soundEnabled))
      {
        SoundManager.playSound(SoundManager.SOUND_ID_6);
      }
      // The payout joins the uncollected pot, which the next spin or collectWinnings moves into
      // credits.
      this.winnings = total + this.winnings;
      // With spinStake at 0, another scoring pass would pay nothing: no line qualifies and the
      // loose-1 bonus starts from 0.
      this.spinStake = 0;
      this.updateHandler.scheduleUpdate();
      this.game.saveBank();
      // Redraws the board so this spin's winning paylines and highlighted cells are shown.
      drawFrame();
      this.canSpin = true;
      // Only now are setBet and spin accepted again: a spin before canSpin was set would never be stepped.
      this.spinning = false;
      // Hands over to the countdown, which spins again only when autoPlay is set.
      this.game.countdownHandler.startCountdown();
    }
  }
  
  public final void attachToGame(SlotMachineView game)
  {
    this.game = game;
    // The view takes a fixed 480 × 512 area at the top-left of reelLayout.
    this.game.reelLayout.addView(this, new AbsoluteLayout.LayoutParams(480, 512, 0, 0));
    // bet and credits come from the game's stored values; lineCost follows at the next spin, which
    // recomputes it.
    this.bet = this.game.betMoney;
    this.credits = this.game.bankMoney;
  }
  
  public final void collectWinnings()
  {
    // With nothing to collect, there is no sound and no counter refresh.
    if (this.winnings > 0)
    {
      this.credits += this.winnings;
      this.winnings = 0;
      if (this.game.soundEnabled)
      {
        SoundManager.playSound(SoundManager.SOUND_ID_3);
      }
      this.updateHandler.scheduleUpdate();
    }
  }
  
  public final void spin()
  {
    // Ignored while spinning is set; it is cleared only at the end of scoring in onReelStopped.
    if (!this.spinning)
    {
      // Moves uncollected winnings into credits before the stake is charged.
      collectWinnings();
      this.canSpin = false;
      if (this.game.soundEnabled)
      {
        SoundManager.playSound(SoundManager.SOUND_ID_2);
      }
      this.spinning = true;
      int i = 0;
      while (i < 8)
      {
        // Clears last spin's payline flags and cell highlights, so the next drawFrame shows none
        // until scoring sets them again.
        this.game.winLines.lineWins[i] = false;
        i += 1;
      }
      i = 0;
      while (i < 9)
      {
        this.reels[i].clearHighlight();
        i += 1;
      }
      // Recomputed from the current bet, which may have been set through attachToGame: bet 2 costs
      // 16.
      this.lineCost = (this.bet * 8);
      // The stake is paid from uncollected winnings first, then from credits
      if (this.winnings >= this.lineCost)
      {
        this.winnings -= this.lineCost;
      }
      else if (this.winnings > 0)
      {
        this.credits -= this.lineCost - this.winnings;
        this.winnings = 0;
      }
      else
      {
        this.credits -= this.lineCost;
      }
      this.spinStake = this.lineCost;
      // Credits below 5 after the charge are refilled to 100: 10 credits at bet 2 leave -6, which
      // becomes 100.
      if (this.credits < 5) {
        this.credits = 100;
      }
      this.updateHandler.scheduleUpdate();
      // Emptied first, so onReelStopped waits for exactly the nine reels started below.
      this.spinningReels.clear();
      // Stop delays grow by 10 with cell index, from 40 for cell 0 to 120 for cell 8.
      startReel(0, 40);
      startReel(1, 50);
      startReel(2, 60);
      startReel(3, 70);
      startReel(4, 80);
      startReel(5, 90);
      startReel(6, 100);
      startReel(7, 110);
      startReel(8, 120);
      this.reelsSpinning = true;
    }
  }
  
  public final void drawFrame()
  {
    // Skipped unless surfaceCreated has set stateReady and surfaceDestroyed has not cleared it.
    if (this.state == stateReady)
    {
      Canvas localCanvas = null;
      try
      {
        localCanvas = this.holder.lockCanvas();
        synchronized (this.holder)
        {
          // Each bitmap is drawn only if it has not been recycled; a recycled one is left out of
          // the frame.
          if (!this.background.isRecycled()) {
            localCanvas.drawBitmap(this.background, 0.0F, 0.0F, null);
          }
          if (!this.reelFrameBitmap.isRecycled()) {
            // Columns sit 132 px apart (x 45, 177, 309) and rows 130 px apart (y offsetY + 47,
            // 177, 307). The reel bitmap and overlay are inset 9 px across and 8 px down, in a 109
            // × 109 box.
            localCanvas.drawBitmap(this.reelFrameBitmap, 45.0F, this.offsetY + 47, null);
          }
          if (!this.reels[0].frameBitmap.isRecycled())
          {
            // Every cell draws the frameBitmap of its own reel at its own grid position.
            localCanvas.drawBitmap(this.reels[0].frameBitmap, 54.0F, this.offsetY + 55, null);
            // One overlay Drawable serves all nine cells, so its bounds are moved to each cell's
            // box before drawing.
            this.reelOverlay.setBounds(54, this.offsetY + 55, 163, this.offsetY + 55 + 109);
            this.reelOverlay.draw(localCanvas);
          }
          if (!this.reelFrameBitmap.isRecycled()) {
            localCanvas.drawBitmap(this.reelFrameBitmap, 177.0F, this.offsetY + 47, null);
          }
          if (!this.reels[1].frameBitmap.isRecycled())
          {
            localCanvas.drawBitmap(this.reels[1].frameBitmap, 186.0F, this.offsetY + 55, null);
            this.reelOverlay.setBounds(186, this.offsetY + 55, 295, this.offsetY + 55 + 109);
            this.reelOverlay.draw(localCanvas);
          }
          if (!this.reelFrameBitmap.isRecycled()) {
            localCanvas.drawBitmap(this.reelFrameBitmap, 309.0F, this.offsetY + 47, null);
          }
          if (!this.reels[2].frameBitmap.isRecycled())
          {
            localCanvas.drawBitmap(this.reels[2].frameBitmap, 318.0F, this.offsetY + 55, null);
            this.reelOverlay.setBounds(318, this.offsetY + 55, 427, this.offsetY + 55 + 109);
            this.reelOverlay.draw(localCanvas);
          }
          if (!this.reelFrameBitmap.isRecycled()) {
            localCanvas.drawBitmap(this.reelFrameBitmap, 45.0F, this.offsetY + 177, null);
          }
          if (!this.reels[3].frameBitmap.isRecycled())
          {
            localCanvas.drawBitmap(this.reels[3].frameBitmap, 54.0F, this.offsetY + 185, null);
            this.reelOverlay.setBounds(54, this.offsetY + 185, 163, this.offsetY + 185 + 109);
            this.reelOverlay.draw(localCanvas);
          }
          if (!this.reelFrameBitmap.isRecycled()) {
            localCanvas.drawBitmap(this.reelFrameBitmap, 177.0F, this.offsetY + 177, null);
          }
          if (!this.reels[4].frameBitmap.isRecycled())
          {
            localCanvas.drawBitmap(this.reels[4].frameBitmap, 186.0F, this.offsetY + 185, null);
            this.reelOverlay.setBounds(186, this.offsetY + 185, 295, this.offsetY + 185 + 109);
            this.reelOverlay.draw(localCanvas);
          }
          if (!this.reelFrameBitmap.isRecycled()) {
            localCanvas.drawBitmap(this.reelFrameBitmap, 309.0F, this.offsetY + 177, null);
          }
          if (!this.reels[5].frameBitmap.isRecycled())
          {
            localCanvas.drawBitmap(this.reels[5].frameBitmap, 318.0F, this.offsetY + 185, null);
            this.reelOverlay.setBounds(318, this.offsetY + 185, 427, this.offsetY + 185 + 109);
            this.reelOverlay.draw(localCanvas);
          }
          if (!this.reelFrameBitmap.isRecycled()) {
            localCanvas.drawBitmap(this.reelFrameBitmap, 45.0F, this.offsetY + 307, null);
          }
          if (!this.reels[6].frameBitmap.isRecycled())
          {
            localCanvas.drawBitmap(this.reels[6].frameBitmap, 54.0F, this.offsetY + 315, null);
            this.reelOverlay.setBounds(54, this.offsetY + 315, 163, this.offsetY + 315 + 109);
            this.reelOverlay.draw(localCanvas);
          }
          if (!this.reelFrameBitmap.isRecycled()) {
            localCanvas.drawBitmap(this.reelFrameBitmap, 177.0F, this.offsetY + 307, null);
          }
          if (!this.reels[7].frameBitmap.isRecycled())
          {
            localCanvas.drawBitmap(this.reels[7].frameBitmap, 186.0F, this.offsetY + 315, null);
            this.reelOverlay.setBounds(186, this.offsetY + 315, 295, this.offsetY + 315 + 109);
            this.reelOverlay.draw(localCanvas);
          }
          if (!this.reelFrameBitmap.isRecycled()) {
            localCanvas.drawBitmap(this.reelFrameBitmap, 309.0F, this.offsetY + 307, null);
          }
          if (!this.reels[8].frameBitmap.isRecycled())
          {
            localCanvas.drawBitmap(this.reels[8].frameBitmap, 318.0F, this.offsetY + 315, null);
            this.reelOverlay.setBounds(318, this.offsetY + 315, 427, this.offsetY + 315 + 109);
            this.reelOverlay.draw(localCanvas);
          }
          // Paylines are drawn after all cells, so they lie on top of the reels.
          if (this.game.winLines.lineWins[0]) {
            this.payline1.draw(localCanvas);
          }
          if (this.game.winLines.lineWins[1]) {
            this.payline2.draw(localCanvas);
          }
          if (this.game.winLines.lineWins[2]) {
            this.payline3.draw(localCanvas);
          }
          if (this.game.winLines.lineWins[3]) {
            this.payline4.draw(localCanvas);
          }
          if (this.game.winLines.lineWins[4]) {
            this.payline5.draw(localCanvas);
          }
          if (this.game.winLines.lineWins[5]) {
            this.payline6.draw(localCanvas);
          }
          if (this.game.winLines.lineWins[6]) {
            this.payline7.draw(localCanvas);
          }
          if (this.game.winLines.lineWins[7]) {
            this.payline8.draw(localCanvas);
          }
        }
      }
      catch (Exception localException)
      {
      }
      finally
      {
        // Runs whether or not drawing failed, posting the canvas if one was locked.
        if (localCanvas != null) {
          this.holder.unlockCanvasAndPost(localCanvas);
        }
      }
    }
  }
  
  @Override
  public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}
  
  @Override
  public final void surfaceCreated(SurfaceHolder holder)
  {
    // drawFrame checks this state before it locks the canvas.
    this.state = stateReady;
  }
  
  @Override
  public final void surfaceDestroyed(SurfaceHolder holder)
  {
    this.state = stateNone;
  }
}
