package lock.condition;

import android.text.TextUtils;

import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import adconfig.AdConfigManager;
import adsettings.CleanThresholdConfig;
import devicestate.DeviceStateUtils;
import logging.Logger;
import memory.MemoryUtils;
import prefs.SharedPrefsUtils;
import trash.TrashScanResult;
import trash.TrashScanner;
import util.FileSizeUtils;
import org.apache.commons.lang3.RandomUtils;

public class CleanCheckCondition extends Condition<Boolean> {

    public long trashSize = 0;
    public final TrashScanner trashScanner = TrashScanner.getInstance();
    public CountDownLatch trashScanLatch;
    public final CleanThresholdConfig thresholdConfig = AdConfigManager.getInstance().getCleanThresholdConfig();
    public final TrashScanner.TrashScanListener trashScanListener = new TrashScanner.TrashScanListener() {

        @Override
        public void onScanProgress(int percent, int count) {

        }

        @Override
        public void onScanSizeChanged(long total, long scanSize) {

        }

        @Override
        public void onScanStart() {

        }

        @Override
        public void onScanFinished(boolean cancelled, TrashScanResult result) {
            trashSize = result.getSize();
            Logger.info("general_ad", "trash scan end, size: " + FileSizeUtils.formatSize(trashSize, true));
            trashScanner.removeListener(this);
            trashScanLatch.countDown();
        }
    };

    public CleanCheckCondition(Boolean value) {
        super(value);
    }

    @Override
    public boolean isMet() {
        return checkTrash();
    }

    public final boolean checkTrash() {
        if (!DeviceStateUtils.isJustCleaned()) {
            // 缓存值复用6小时
            long cacheSize = readCachedTrashSize();
            if (cacheSize > 0) {
                Logger.info("general_ad", "use cache size");
                trashSize = cacheSize;
            } else {
                trashScanLatch = new CountDownLatch(1);
                Logger.info("general_ad", "start trash scan");
                trashScanner.addListener(trashScanListener);
                trashScanner.startScan(trashScanListener);
                try {
                    trashScanLatch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                cacheTrashSize(trashSize);
            }

            if (FileSizeUtils.toMegaBytes(trashSize) >= thresholdConfig.getTrashSizeThreshold()) {
                cleanTrash(false, trashSize);
                return true;
            } else {
                Logger.info("general_ad", "trash is too less");
                return checkMemory();
            }
        } else {
            Logger.info("general_ad", "just clean");
            return checkMemory();
        }
    }

    /**
     * 读取未过期的垃圾大小缓存，没有则返回 -1
     */
    public static Long readCachedTrashSize() {
        String cachedTime = SharedPrefsUtils.getString("clean_checker_trash_size", "", "sp_mm_ad_times");
        if (TextUtils.isEmpty(cachedTime)) {
            return -1L;
        }

        String[] times = cachedTime.split(":");
        try {
            long expireTime = Long.parseLong(times[0]);
            long now = System.currentTimeMillis();
            if (now < expireTime) {
                return Long.parseLong(times[1]);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return -1L;
    }

    public static void cacheTrashSize(long size) {
        long expireTime = System.currentTimeMillis() + 1000L * 3600 * 6;
        String timeString = String.format(Locale.getDefault(), "%d:%d", expireTime, size);
        SharedPrefsUtils.putString("clean_checker_trash_size", timeString, "sp_mm_ad_times");
    }

    public final boolean checkMemory() {
        if (!DeviceStateUtils.isJustBoosted()) {
            Logger.info("general_ad", "check memory");
            float memoryUsePercent = measureMemoryPercent();
            if (memoryUsePercent >= thresholdConfig.getMemoryPercentThreshold()) {
                cleanMemory(false, memoryUsePercent);
                return true;
            } else {
                return fakeResult(memoryUsePercent);
            }
        } else {
            return fakeResult(-1f);
        }
    }

    public final boolean fakeResult(float memoryUsePercent) {
        final boolean fakeTrash = RandomUtils.nextInt() % 2 == 0;
        if (fakeTrash) {
            Logger.debug("general_ad", getName() + " fake trash");
            // 500M 到 999M 之间随机
            float size = RandomUtils.nextFloat(5.24288E08F, 1.0475274E09F);
            cleanTrash(true, (long) size);
        } else {
            final float currMemoryUsePercent;
            if (memoryUsePercent > 0) {
                currMemoryUsePercent = memoryUsePercent;
            } else {
                currMemoryUsePercent = measureMemoryPercent();
            }
            Logger.debug("general_ad", getName() + " fake memory");
            cleanMemory(true, currMemoryUsePercent);
        }
        return true;
    }

    public final float measureMemoryPercent() {
        long totalMem = MemoryUtils.getTotalMemory();
        long usedMem = MemoryUtils.getUsedMemory();
        float memoryUsePercent = usedMem * 100F / totalMem;
        Logger.info("general_ad", String.format(Locale.getDefault(), "memory percent: %.0f%%", memoryUsePercent));
        return memoryUsePercent;
    }

    @Override
    public String getName() {
        return "clean_check_failed";
    }

    public void cleanMemory(boolean fakeClean, float memoryUsePercent) {

    }

    public void cleanTrash(boolean fakeClean, long size) {

    }
}
