package adsettings;

/** When the clean check offers a clean: trash of at least this many MB, memory use of this %. */
public final class CleanThresholdConfig {
  private final int trashSizeThreshold;
  private final int memoryPercentThreshold;

  public CleanThresholdConfig(int trashSizeThresholdMb, int memoryPercentThreshold) {
    this.trashSizeThreshold = trashSizeThresholdMb;
    this.memoryPercentThreshold = memoryPercentThreshold;
  }

  public int getTrashSizeThreshold() {
    return trashSizeThreshold;
  }

  public int getMemoryPercentThreshold() {
    return memoryPercentThreshold;
  }
}
