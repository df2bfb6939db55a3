// Stands in for the Android-PickerView library's com.bigkoo.pickerview.model.IPickerViewData:
// an option that gives the picker its own label.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
