package trash;

/** What a trash scan found: the total size in bytes. */
public final class TrashScanResult {
  private final long size;

  public TrashScanResult(long size) {
    this.size = size;
  }

  public long getSize() {
    return size;
  }
}
