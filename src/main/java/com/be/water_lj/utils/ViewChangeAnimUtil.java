/*
 * Expands and collapses a content view by animating its layout height, and turns an arrow view to
 * match. toggle reads the content's visibility to choose the direction and runs rotateArrow first.
 * It then calls collapse, which shrinks the view from its current height to 0 and hides it when
 * the animation ends, or expand, which shows the view and grows it from 0 to the fixed heightPx.
 */
package com.be.water_lj.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class ViewChangeAnimUtil {
  public View contentView;
  
  public RotateAnimation rotateAnimation;
  
  public View arrowView;
  
  public int heightPx;
  
  public ViewChangeAnimUtil(Context context, View contentView, View arrowView, int heightDp) {
    this.contentView = contentView;
    this.arrowView = arrowView;
    // Converts dp to pixels with rounding: 45dp at density 1.5 gives 67.5 + 0.5 = 68.
    this.heightPx = (int)(heightDp * (context.getResources().getDisplayMetrics()).density + 0.5D);
  }
  
  public static ViewChangeAnimUtil create(Context context, View contentView, View arrowView, int heightDp) {
    return new ViewChangeAnimUtil(context, contentView, arrowView, heightDp);
  }
  
  public final void collapse(final View view) {
    // The view becomes GONE only when the animation ends, so a toggle during a collapse still sees
    // it as visible and starts another collapse.
    ValueAnimator valueAnimator = animateHeight(view, view.getHeight(), 0);
    valueAnimator.addListener(new AnimatorListenerAdapter() {
          public void onAnimationEnd(Animator animation) {
            view.setVisibility(View.GONE);
          }
        });
    valueAnimator.start();
  }
  
  /**
   * Writes each animated value into the view's layout params, so the view must already have them.
   * The caller must start the returned animator.
   */
  public final ValueAnimator animateHeight(final View view, int fromHeight, int toHeight) {
    ValueAnimator valueAnimator = ValueAnimator.ofInt(new int[] { fromHeight, toHeight });
    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
          public void onAnimationUpdate(ValueAnimator animation) {
            int height = ((Integer)animation.getAnimatedValue()).intValue();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
          }
        });
    return valueAnimator;
  }
  
  public final void expand(View view) {
    view.setVisibility(View.VISIBLE);
    // Always grows to heightPx, not to the content's own measured height.
    animateHeight(view, 0, this.heightPx).start();
  }
  
  public final void rotateArrow() {
    // Runs before toggle changes visibility: a visible view is about to collapse, so the arrow
    // turns back from 180 to 0 degrees.
    if (this.contentView.getVisibility() == View.VISIBLE) {
      this.rotateAnimation = new RotateAnimation(180.0F, 0.0F, 1, 0.5F, 1, 0.5F);
    } else {
      this.rotateAnimation = new RotateAnimation(0.0F, 180.0F, 1, 0.5F, 1, 0.5F);
    } 
    this.rotateAnimation.setDuration(100L);
    this.rotateAnimation.setInterpolator(new LinearInterpolator());
    this.rotateAnimation.setRepeatMode(2);
    // Keeps the final angle after the 100 ms turn instead of snapping back.
    this.rotateAnimation.setFillAfter(true);
    this.arrowView.startAnimation(this.rotateAnimation);
  }
  
  public void toggle() {
    // Must run before expand, which sets VISIBLE at once and would flip the direction chosen here.
    rotateArrow();
    if (this.contentView.getVisibility() == View.VISIBLE) {
      collapse(this.contentView);
    } else {
      expand(this.contentView);
    } 
  }
}
