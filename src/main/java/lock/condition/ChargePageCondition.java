package lock.condition;

import lockscreen.LockScreenManager;

public class ChargePageCondition extends Condition<Boolean> {
    public ChargePageCondition(Boolean value) {
        super(value);
    }

    @Override
    public boolean isMet() {
        LockScreenManager lockScreenManager = LockScreenManager.getInstance();
        return lockScreenManager.getState().isChargePageOn() == value;
    }

    @Override
    public String getName() {
        return "charge_page_on";
    }
}
