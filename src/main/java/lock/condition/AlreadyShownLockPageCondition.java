package lock.condition;

import lockscreen.LockScreenManager;

public class AlreadyShownLockPageCondition extends Condition<Boolean> {
    public AlreadyShownLockPageCondition(Boolean value) {
        super(value);
    }

    @Override
    public boolean isMet() {
        LockScreenManager lockScreenManager = LockScreenManager.getInstance();
        return lockScreenManager.getState().isLockPageAlreadyShown() == value;
    }

    @Override
    public String getName() {
        return "already_shown_lock_page";
    }
}
