package lock.condition;

import lockscreen.LockScreenManager;

public class ScreenOffOrChargeCondition extends Condition<Boolean> {
    public ScreenOffOrChargeCondition(Boolean value) {
        super(value);
    }

    @Override
    public boolean isMet() {
        LockScreenManager lockScreenManager = LockScreenManager.getInstance();
        return lockScreenManager.getState().isScreenOffOrPowerConnectShowed() == value;
    }

    @Override
    public String getName() {
        return "screen_off_or_power_connect_showed";
    }
}
