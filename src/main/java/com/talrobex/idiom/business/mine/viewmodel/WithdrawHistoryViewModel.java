/*
 * Passes the load-more base the "tixianLiushui" key and WithdrawHistoryData as its data class.
 */
package com.talrobex.idiom.business.mine.viewmodel;

import com.talrobex.idiom.business.mine.data.WithdrawHistoryData;

public final class WithdrawHistoryViewModel extends BaseLoadMoreViewModel<WithdrawHistoryData> {
    public WithdrawHistoryViewModel() {
        super("tixianLiushui", WithdrawHistoryData.class);
    }
}
