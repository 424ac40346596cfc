package anim;

import android.animation.Animator;

/** Animator helpers. */
public final class AnimatorUtils {
  private AnimatorUtils() {}

  /** Cancels a running animator; null is ignored. */
  public static void cancel(Animator animator) {
    if (animator != null) {
      animator.cancel();
    }
  }
}
