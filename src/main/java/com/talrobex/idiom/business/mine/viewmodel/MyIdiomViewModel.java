/*
 * Passes the load-more base the "myIdiomList" key and MyIdiomData as its data class.
 */
package com.talrobex.idiom.business.mine.viewmodel;

import com.talrobex.idiom.business.mine.data.MyIdiomData;

public final class MyIdiomViewModel extends BaseLoadMoreViewModel<MyIdiomData> {
    public MyIdiomViewModel() {
        super("myIdiomList", MyIdiomData.class);
    }
}
