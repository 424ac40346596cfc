package anim;

import android.animation.Animator;
import android.animation.AnimatorSet;

/** Animators run as one: those given to playTogether start together. */
public final class AnimatorGroup {
  private final AnimatorSet set = new AnimatorSet();

  public void playTogether(Animator... animators) {
    set.playTogether(animators);
  }

  public void start() {
    set.start();
  }
}
