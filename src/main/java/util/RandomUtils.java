package util;

import java.util.concurrent.ThreadLocalRandom;

/** Random numbers; ranges include the start and leave out the end. */
public final class RandomUtils {
  private RandomUtils() {}

  /** A random int from 0 to Integer.MAX_VALUE - 1. */
  public static int nextInt() {
    return nextInt(0, Integer.MAX_VALUE);
  }

  public static int nextInt(int startInclusive, int endExclusive) {
    return ThreadLocalRandom.current().nextInt(startInclusive, endExclusive);
  }

  public static float nextFloat(float startInclusive, float endExclusive) {
    return startInclusive + (endExclusive - startInclusive) * ThreadLocalRandom.current().nextFloat();
  }
}
