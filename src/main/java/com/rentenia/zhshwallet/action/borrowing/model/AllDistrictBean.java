/*
 * Holds a list of DistrictBean entries in the provinces field; getAllDistrictBean and
 * setAllDistrictBean read and write that field despite their names.
 */
package com.rentenia.zhshwallet.action.borrowing.model;

import java.util.List;

public class AllDistrictBean {
    private List<DistrictBean> provinces;

    public List<DistrictBean> getAllDistrictBean() {
        return provinces;
    }

    public void setAllDistrictBean(List<DistrictBean> allDistrictBean) {
        this.provinces = allDistrictBean;
    }
}
