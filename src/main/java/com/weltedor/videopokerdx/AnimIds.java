/*
 * Anim resource ids from the casino pack's R class: the logo animation, and the enter/exit pair
 * passed to overridePendingTransition.
 */
package com.weltedor.videopokerdx;

import com.weltedor.casinogamepack.R;

/**
 * Ids of video poker's anim resources.
 */
public final class AnimIds {
	public static int logo = R.anim.vp_logo;
	public static int screenEnter = R.anim.vp_screen_enter;
	public static int screenExit = R.anim.vp_screen_exit;
}
