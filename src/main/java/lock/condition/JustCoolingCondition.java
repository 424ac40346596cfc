package lock.condition;

import devicestate.DeviceStateUtils;
import logging.Logger;

public class JustCoolingCondition extends Condition<Boolean> {
    public JustCoolingCondition(Boolean value) {
        super(value);
    }

    @Override
    public boolean isMet() {
        boolean justCooling = DeviceStateUtils.isJustCooled();
        applyTempState(justCooling);
        if (justCooling) {
            Logger.debug("general_ad", getName() + " this fake temp");
        }
        return justCooling || justCooling == value.booleanValue();
    }

    @Override
    public String getName() {
        return "just_cooling";
    }

    public void applyTempState(boolean justCooling) {

    }
}
