/*
 * A process-wide singleton holding one State of lock-screen page flags. The lock-screen side
 * writes the flags and the lock conditions read them through getInstance().getState(). No method
 * ties the flags together; each is set and read on its own.
 */
package lockscreen;

/** Holds what the lock-screen side reports about its pages; the lock conditions read it. */
public final class LockScreenManager {
  /**
   * Created eagerly when the class loads, so getInstance never returns null.
   */
  private static final LockScreenManager INSTANCE = new LockScreenManager();

  /**
   * The same State object for the life of the process, so a flag set by one caller is what every
   * other caller reads.
   */
  private final State state = new State();

  private LockScreenManager() {}

  public static LockScreenManager getInstance() {
    return INSTANCE;
  }

  public State getState() {
    return state;
  }

  /** The lock-screen pages' flags, set by the lock-screen side as its pages come and go. */
  public static final class State {
    /**
     * Volatile makes a write from one thread visible to reads on others. It does not make a
     * read-then-set pair atomic.
     */
    private volatile boolean lockPageAlreadyShown;
    private volatile boolean chargePageOn;
    private volatile boolean lockPageNeedShow;
    private volatile boolean lockPageShowing;
    /**
     * Like the other flags, this starts false until a setter runs.
     */
    private volatile boolean screenOffOrPowerConnectShowed;

    public boolean isLockPageAlreadyShown() {
      return lockPageAlreadyShown;
    }

    public void setLockPageAlreadyShown(boolean shown) {
      lockPageAlreadyShown = shown;
    }

    public boolean isChargePageOn() {
      return chargePageOn;
    }

    public void setChargePageOn(boolean on) {
      chargePageOn = on;
    }

    public boolean isLockPageNeedShow() {
      return lockPageNeedShow;
    }

    public void setLockPageNeedShow(boolean needShow) {
      lockPageNeedShow = needShow;
    }

    public boolean isLockPageShowing() {
      return lockPageShowing;
    }

    public void setLockPageShowing(boolean showing) {
      lockPageShowing = showing;
    }

    public boolean isScreenOffOrPowerConnectShowed() {
      return screenOffOrPowerConnectShowed;
    }

    public void setScreenOffOrPowerConnectShowed(boolean showed) {
      screenOffOrPowerConnectShowed = showed;
    }
  }
}
