package lock.condition;

/**
 * One rule the lock-screen ad checks: {@link #isMet()} compares the current state with the
 * expected {@link #value}; {@link #getName()} names the rule.
 */
public abstract class Condition<T> {

    protected final T value;

    public Condition(T value) {
        this.value = value;
    }

    public abstract boolean isMet();

    public abstract String getName();
}
