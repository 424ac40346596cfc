package lock.condition;

import lockscreen.LockScreenManager;

public class LockPageNeedShowCondition extends Condition<Boolean> {
    public LockPageNeedShowCondition(Boolean value) {
        super(value);
    }

    @Override
    public boolean isMet() {
        LockScreenManager lockScreenManager = LockScreenManager.getInstance();
        return lockScreenManager.getState().isLockPageNeedShow() == value;
    }

    @Override
    public String getName() {
        return "lock_page_need_show";
    }
}
