// Stand-in for the identity vendor's SDK (com.lorritor.api.AuthPresenter): the view callbacks of idcardVerify/picCompare.
package com.lorritor.api;

public class AuthPresenter {

    public interface IView {
        void setProgress(String msg);

        void hideProgress();

        void optionBack(int op_type, String result);
    }
}
