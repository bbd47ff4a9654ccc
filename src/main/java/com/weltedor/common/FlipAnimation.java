/*
 * Spins a view one full turn about its vertical axis around the fixed pivot (240, 400), with no
 * change in depth.
 */
package com.weltedor.common;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
* An animation that rotates the view on the Y axis between two specified angles.
* This animation also adds a translation on the Z axis (depth).
*/
public final class FlipAnimation extends Animation {
	private final float fromDegrees = 0.0f;
	private final float toDegrees = -360.0f;
	/**
	 * The pivot is fixed; there is no constructor to set it, unlike ZoomFlipAnimation.
	 */
	private final float centerX = 240.f;
	private final float centerY = 400.0f;
	private final float depth = 0.0f;

	private final boolean reverse = false;
	private Camera camera;

		@Override
		protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
			final float fromDegrees = this.fromDegrees;
			// At interpolatedTime 0.5 the angle is -180, half a turn.
			float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);
			final float centerX = this.centerX;
			final float centerY = this.centerY;
			final Camera camera = this.camera;

			final Matrix matrix = transformation.getMatrix();

			camera.save();
			if (reverse) {
				camera.translate(0.0f, 0.0f, depth * interpolatedTime);
			} else {
				camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
			}
			camera.rotateY(degrees);
			camera.getMatrix(matrix);
			camera.restore();

			// Rotates around (240, 400) by moving that point to the origin first and back
			// afterwards.
			matrix.preTranslate(-centerX, -centerY);
			matrix.postTranslate(centerX, centerY);
		}

		@Override
		public final void initialize(int width, int height, int parentWidth, int parentHeight) {
		    super.initialize(width, height, parentWidth, parentHeight);
		// Created here, so applyTransformation relies on initialize having run first.
		camera = new Camera();
		}
}
