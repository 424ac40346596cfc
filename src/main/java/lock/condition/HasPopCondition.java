package lock.condition;

import adsettings.PopAdState;
import screen.ScreenStateUtils;

public class HasPopCondition extends Condition<Boolean> {

    public HasPopCondition(Boolean value) {
        super(value);
    }

    @Override
    public boolean isMet() {
        return (ScreenStateUtils.isInteractive() && PopAdState.hasPop()) == value;
    }

    @Override
    public String getName() {
        return "has_pop";
    }
}
