package com.talrobex.ad.config;

import android.content.Context;
import android.util.DisplayMetrics;

/** One ad request: the context to load in, the position (label), its code id and the kind of ad. */
public class AdLoadParam {
    private final Context context;
    private final String label;
    private final String codeId;
    private final String sourceName;

    public AdLoadParam(Context context, String label, String codeId, String sourceName) {
        this.context = context;
        this.label = label;
        this.codeId = codeId;
        this.sourceName = sourceName;
    }

    public Context getContext() {
        return context;
    }

    public String getLabel() {
        return label;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getSourceName() {
        return sourceName;
    }

    /** Express ads take the screen's width, in dp. */
    public float getExpressWidth() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels / metrics.density;
    }
}
