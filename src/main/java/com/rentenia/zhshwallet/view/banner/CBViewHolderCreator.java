/*
 * Generic factory whose createHolder supplies one instance of the type parameter Holder on each
 * call.
 */
package com.rentenia.zhshwallet.view.banner;

public interface CBViewHolderCreator<Holder> {
    public Holder createHolder();
}
