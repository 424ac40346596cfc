package lock.condition;

import lockscreen.LockScreenManager;
import screen.ScreenStateUtils;

public class LockPageShowingCondition extends Condition<Boolean> {
    public LockPageShowingCondition(Boolean value) {
        super(value);
    }

    @Override
    public boolean isMet() {
        boolean showingLockPage = ScreenStateUtils.isInteractive() && LockScreenManager.getInstance().getState().isLockPageShowing();
        return showingLockPage == value;
    }

    @Override
    public String getName() {
        return "lock_page_showing";
    }
}
