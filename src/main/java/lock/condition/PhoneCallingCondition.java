package lock.condition;

import phone.PhoneStateUtils;

public class PhoneCallingCondition extends Condition<Boolean> {
    public PhoneCallingCondition(Boolean value) {
        super(value);
    }

    @Override
    public boolean isMet() {
        return PhoneStateUtils.isCalling() == value;
    }

    @Override
    public String getName() {
        return "phone_calling";
    }
}
