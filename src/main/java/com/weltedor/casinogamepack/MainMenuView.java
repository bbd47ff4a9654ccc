/*
 * Builds the main menu as a centered, fixed 800x480 absolute layout holding background, title and
 * subtitle images and three game buttons that scale in one after another. Taps go to the three
 * click listeners, which launch the games and play sounds from the static pool that the
 * SoundManager created here fills. TitleAnimHandler replays the title's zoom-flip in a loop, which
 * the activity stops and restarts around pause and resume.
 */
package com.weltedor.casinogamepack;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class MainMenuView extends LinearLayout {
	
	MainMenuView self;
	public CasinoActivity activity;
	Context appContext;
	
	Animation titleAnimation;
	AbsoluteLayout menuLayout;
	GameButton videoPokerButton;
	GameButton blackjackButton;
	GameButton slotButton;
	ImageView backgroundImage;
	ImageView titleImage;
	ImageView subtitleImage;
	
	public SoundManager soundManager = null;
	
	public int animCounter = 0;
	
	/**
	 * Created with the view; its first message is posted only at the end of the constructor, after
	 * titleImage and titleAnimation exist for handleMessage to use.
	 */
	TitleAnimHandler titleHandler = new TitleAnimHandler(MainMenuView.this);

	public MainMenuView(Context context) {
		super(context);
		activity = (CasinoActivity)context;
		appContext = activity.getApplicationContext();
		this.setGravity(Gravity.CENTER);
		
		menuLayout = new AbsoluteLayout(context);
		// Children are placed in absolute pixels inside this 800x480 area; for example, the title
		// is 300 wide at x 247, so it spans x 247 to 547.
		AbsoluteLayout.LayoutParams menuLayoutParams = new AbsoluteLayout.LayoutParams(800, 480, 0, 0);
		addView(menuLayout, menuLayoutParams);
		this.soundManager = new SoundManager(context);
		self = this;

		this.setBackgroundResource(R.drawable.back1);
		backgroundImage = new ImageView(context);
		backgroundImage.setBackgroundResource(R.drawable.back1);
		menuLayout.addView(backgroundImage, new AbsoluteLayout.LayoutParams(800, 480, 0, 0));
		titleImage = new ImageView(context);
		titleImage.setBackgroundResource(R.drawable.main_title1);
		menuLayout.addView(titleImage, new AbsoluteLayout.LayoutParams(300, 80, 247, 0));
		subtitleImage = new ImageView(context);
		subtitleImage.setBackgroundResource(R.drawable.main_title2);
		menuLayout.addView(subtitleImage, new AbsoluteLayout.LayoutParams(300, 40, 250, 85));
		AbsoluteLayout.LayoutParams videoPokerLayoutParams = new AbsoluteLayout.LayoutParams(150, 250, 70, 230);
		AbsoluteLayout.LayoutParams blackjackLayoutParams = new AbsoluteLayout.LayoutParams(250, 150, 280, 330);
		AbsoluteLayout.LayoutParams slotLayoutParams = new AbsoluteLayout.LayoutParams(150, 250, 585, 230);
		videoPokerButton = new GameButton(context);
		videoPokerButton.setImages(R.drawable.videopoker,R.drawable.videopokerc);
		// The listener fields, though declared at the bottom of the class, are field initializers,
		// so they are already set when this constructor body runs.
		videoPokerButton.setOnClickListener(videoPokerListener);
		menuLayout.addView(videoPokerButton, videoPokerLayoutParams);
		blackjackButton = new GameButton(context);
		blackjackButton.setImages(R.drawable.blackjack,R.drawable.blackjackc);
		blackjackButton.setOnClickListener(blackjackListener);
		menuLayout.addView(blackjackButton, blackjackLayoutParams);
		slotButton = new GameButton(context);
		slotButton.setImages(R.drawable.slot,R.drawable.slotc);
		slotButton.setOnClickListener(slotListener);
		menuLayout.addView(slotButton, slotLayoutParams);

		Animation videoPokerAnim = AnimationUtils.loadAnimation(context, R.anim.scale_in);		
		videoPokerAnim.setFillAfter(true);
		// Offsets of 400, 700 and 1000 ms bring the buttons in left, middle, right; fill-after
		// keeps each one at its final scale.
		videoPokerAnim.setStartOffset(400);
		videoPokerButton.startAnimation(videoPokerAnim);
		Animation blackjackAnim = AnimationUtils.loadAnimation(context, R.anim.scale_in);		
		blackjackAnim.setFillAfter(true);
		blackjackAnim.setStartOffset(400+300);
		blackjackButton.startAnimation(blackjackAnim);
		Animation slotAnim = AnimationUtils.loadAnimation(context, R.anim.scale_in);		
		slotAnim.setFillAfter(true);
		slotAnim.setStartOffset(400+600);
		slotButton.startAnimation(slotAnim);
	
		// Pivot (150, 40) is the center of the 300x80 title image, so the title spins in place.
		titleAnimation = new ZoomFlipAnimation(150.0f,40.0f);
		titleAnimation.setDuration(1500);
		titleAnimation.setFillAfter(true);

		// First flip after 3 s; TitleAnimHandler then repeats it every 5 s.
		titleHandler.sendEmptyMessageDelayed(0, 3000);
		}

    public final void resumeTitleAnimation() {
    	// Clearing pending messages first keeps a single loop alive, restarted 1 s later.
    	titleHandler.removeMessages(0);
    	titleHandler.sendEmptyMessageDelayed(0, 1000);
    }
	   
    public final void stopTitleAnimation() {
    	titleHandler.removeMessages(0);
    	// Removing the message ends the loop, and clearing the animation stops a flip in progress.
    	titleImage.setAnimation(null);
    }
	
	//=======================================================================
	// Event listeners
	//=======================================================================
	public View.OnClickListener blackjackListener = new BlackjackClickListener(this);
	public View.OnClickListener slotListener = new SlotClickListener(this);
	public View.OnClickListener videoPokerListener = new VideoPokerClickListener(this);
}
