package lock.condition;

import android.os.SystemClock;

import adconfig.AdConfigManager;

public class TimeIntervalCondition extends Condition<Long> {
    public TimeIntervalCondition(Long value) {
        super(value);
    }

    @Override
    public boolean isMet() {
        // 当前开机时间
        long now = SystemClock.elapsedRealtime();
        long last = AdConfigManager.getInstance().getLastActiveTime();
        return Math.abs(now - last) > value;

    }

    @Override
    public String getName() {
        return "time_interval";
    }
}
