package adwrapper;

import java.util.Map;

import adcore.AdInfo;

/** Base of the Toutiao ad wrappers: the source, and the price the SDK gives in its extra info. */
abstract class TtAdWrapper implements AdInfo {
    private final Map<String, Object> extraInfo;

    TtAdWrapper(Map<String, Object> extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Override
    public int getSource() {
        return SOURCE_TOUTIAO;
    }

    @Override
    public double getPrice() {
        Object price = extraInfo == null ? null : extraInfo.get("price");
        return price instanceof Number ? ((Number) price).doubleValue() : 0;
    }

    @Override
    public String getCurrency() {
        return "CNY";
    }
}
