/*
 * Fills the login form from the saved account the user picks in the popup list and then closes the
 * popup. The username, password and uid lists are all read at the same position, so they must stay
 * index-aligned.
 */
package com.weldafen.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.weldafen.config2.AppConfig2;

class AccountItemClickListener implements AdapterView.OnItemClickListener {
    final SytxUserLoginFragment fragment;

    AccountItemClickListener(SytxUserLoginFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SytxUserLoginFragment.getUsernameEdit(fragment).setText(fragment.userList.get(position));
        SytxUserLoginFragment.getPasswordEdit(fragment).setText(fragment.passwordList.get(position));
        AppConfig2.uid = fragment.uidList.get(position);
        SytxUserLoginFragment.getPopupWindow(fragment).dismiss();
    }
}
