package lock.condition;

import java.util.ArrayList;
import java.util.List;

import collection.CollectionUtils;

public class AnyConditionGroup extends Condition<Boolean> {

    public final List<Condition<?>> conditions = new ArrayList<>();
    public Condition<?> matchedCondition;
    public String defaultName;

    public AnyConditionGroup(boolean reversed,
                             List<Condition<?>> conditions, String defaultName) {
        super(reversed);
        this.defaultName = defaultName;
        if (CollectionUtils.isEmpty(conditions)) {
            return;
        }
        this.conditions.addAll(conditions);
    }

    @Override
    public boolean isMet() {
        matchedCondition = null;
        for (Condition<?> condition : conditions) {
            if (condition.isMet()) {
                matchedCondition = condition;
                return value;
            }
        }
        return !value;
    }

    @Override
    public String getName() {
        return null == matchedCondition ? defaultName : matchedCondition.getName();
    }
}
