/*
 * Callback for reacting to an address being either chosen or opened for editing.
 */
package com.solverex.perk.widget.popwindow;

import com.solverex.perk.task.bean.AddressListBean;

public interface OnAddressSelectListener {
    
    void onAddressSelect(AddressListBean.Address address);
    
    void onAddressEdit(AddressListBean.Address address);
    
}
