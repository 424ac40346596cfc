package lock.condition;

import com.talrobex.framework.utils.PowerUtils;

import appcontext.AppContextHolder;

public class LockScreenCondition extends Condition<Boolean> {

    public LockScreenCondition(boolean value) {
        super(value);
    }

    @Override
    public boolean isMet() {
        return PowerUtils.isScreenOn(AppContextHolder.getContext()) != value;
    }

    @Override
    public String getName() {
        return "lock_screen";
    }
}
