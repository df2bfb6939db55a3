/*
 * Base for steps linked into a singly linked chain: setNext attaches the following step and clears
 * its isFirs flag, so only a step never passed to setNext keeps isFirs true.
 */
package com.lorritor.component;

public abstract class AuthComponent{
    AuthComponent mAuthComponent;
    public boolean isFirs = true;

    public AuthComponent() {
    }
    public AuthComponent next(){
        return mAuthComponent;
    }
    /**
     * authComponent must be non-null because its flag is written at once; calling again replaces
     * the previous link.
     */
    public void setNext(AuthComponent authComponent){
        mAuthComponent=authComponent;
        mAuthComponent.isFirs=false;
    }
    public boolean isFirs(){
        return isFirs;
    }

    public abstract int getAuthOp();
    public abstract boolean useable();
    public abstract String getNotifyUrl();

}
