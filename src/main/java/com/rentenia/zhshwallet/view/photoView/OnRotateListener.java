/*
 * Package-private callback that receives a rotation angle in degrees and a focus point.
 */
package com.rentenia.zhshwallet.view.photoView;

interface OnRotateListener {

    void onRotate(float degrees, float focusX, float focusY);
}
