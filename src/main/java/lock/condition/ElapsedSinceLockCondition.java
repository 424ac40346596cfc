package lock.condition;

import android.os.SystemClock;

import adconfig.AdConfigManager;

public class ElapsedSinceLockCondition extends TimeIntervalCondition {

    public ElapsedSinceLockCondition(Long value) {
        super(value);
    }

    @Override
    public boolean isMet() {
        // 当前开机时间
        long now = SystemClock.elapsedRealtime();
        long last = AdConfigManager.getInstance().getLastLockTime();
        return Math.abs(now - last) > value;
    }
}
