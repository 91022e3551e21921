/*
 * When the user confirms the alarm dialog, opens the login screen on top of the topic detail
 * activity, which is not finished and stays beneath it.
 */
package cn.teltaren.zhaokeyi;

import android.content.Intent;

import cn.teltaren.zhaokeyi.widget.AlarmDialog.AlarmOkCallback;

class TopicsDetailLoginCallback implements AlarmOkCallback {
    final TopicsDetailActivity owner;

    TopicsDetailLoginCallback(TopicsDetailActivity owner){
        this.owner = owner;
    }

    @Override
    public void onOk() {
        Intent intent = new Intent();
        intent.setClass(owner, LoginActivity.class);
        owner.startActivity(intent);
    }

}
