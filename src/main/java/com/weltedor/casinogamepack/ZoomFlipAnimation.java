/*
 * Spins a view one full turn about its vertical axis around a pivot given to the constructor,
 * building the 3D matrix for each frame with a Camera.
 */
package com.weltedor.casinogamepack;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
* An animation that rotates the view on the Y axis between two specified angles.
* This animation also adds a translation on the Z axis (depth).
*/
public final class ZoomFlipAnimation extends Animation {
	private final float fromDegrees = 0.0f;
	private final float toDegrees = -360.0f;
	private final float depth = 0.0f;	
	private final boolean reverse = false;
	private final float centerX;
	private final float centerY;
	private Camera camera;
	
	public ZoomFlipAnimation(float _centerX, float _centerY) {
		super();
		centerX = _centerX;
		centerY = _centerY;
	}	
		@Override
		protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
			final float fromDegrees = this.fromDegrees;
			// Linear in time: at interpolatedTime 0.25 the angle is 0 + (-360 - 0) * 0.25 = -90.
			float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);
			final float centerX = this.centerX;
			final float centerY = this.centerY;
			final Camera camera = this.camera;

			final Matrix matrix = transformation.getMatrix();

			// The save and restore pair keeps one frame's rotation from carrying into the next.
			camera.save();
			if (reverse) {
				camera.translate(0.0f, 0.0f, depth * interpolatedTime);
			} else {
				// With depth fixed at 0, the Z translation is 0 in both branches, so only the
				// rotation applies.
				camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
			}
			camera.rotateY(degrees);
			camera.getMatrix(matrix);
			camera.restore();

			// Moving the pivot to the origin before the rotation and back after it makes the view
			// turn around (centerX, centerY).
			matrix.preTranslate(-centerX, -centerY);
			matrix.postTranslate(centerX, centerY);
		}

		@Override
		public final void initialize(int width, int height, int parentWidth, int parentHeight) {
		    super.initialize(width, height, parentWidth, parentHeight);
		// The camera exists only after initialize, which the framework calls before
		// applyTransformation.
		camera = new Camera();
		}
}
