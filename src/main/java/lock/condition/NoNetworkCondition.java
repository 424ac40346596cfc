package lock.condition;

import network.NetworkUtils;

public class NoNetworkCondition extends Condition<Boolean> {
    public NoNetworkCondition(Boolean value) {
        super(value);
    }

    @Override
    public boolean isMet() {
        return NetworkUtils.isDisconnected() == value;
    }

    @Override
    public String getName() {
        return "no_network";
    }
}
