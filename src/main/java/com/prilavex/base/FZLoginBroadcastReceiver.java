/*
 * Relays the login-success and logout-success broadcasts to the fragment, activity and listener it
 * holds. Each of the three targets is checked for null before it is notified, so any of them may
 * be absent. Any other action is ignored.
 */
package com.prilavex.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FZLoginBroadcastReceiver extends BroadcastReceiver {

    private LoginListener listener;

    public interface LoginListener{

        void onLoginSuccess();

        void onLogout();
    }

    FZBaseFragment fragment;
    FZBaseActivity activity;
    
    /**
     * Each constructor sets only one host, leaving the other one null.
     */
    public FZLoginBroadcastReceiver(FZBaseFragment mFragment){
        fragment = mFragment;
    }
    public FZLoginBroadcastReceiver(FZBaseActivity mActivity){
        activity = mActivity;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Comparing from the constant side means a broadcast with a null action falls through both
        // branches without throwing.
        if("com.prilavex.peiyin.genius.intent.action.ACTION_LOGIN_SUCCESS".equals(action)){
            if(fragment != null){
                fragment.onLoginSuccess();
            }
            if(activity != null){
                activity.onLoginSuccess();
            }
            if(listener!=null){
                listener.onLoginSuccess();
            }
        } else if("com.prilavex.peiyin.genius.intent.action.ACTION_LOGOUT_SUCCESS".equals(action)){
            if(fragment != null){
                fragment.onLogout();
            }
            if(activity != null){
                activity.onLogout();
            }

            if(listener!=null){
                listener.onLogout();
            }
        }
        
    }
    
}
