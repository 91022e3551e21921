/*
 * Handler for TopicFragment's all-topics list: what 0 carries an Integer status in obj and what 1
 * signals failure. Status 200 with terms loaded refreshes the adapter; anything else shows the
 * blank page and a network toast.
 */
package cn.teltaren.zhaokeyi.institutions;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.teltaren.zhaokeyi.http.TermRegistry;

class TopicsHandler extends Handler {
	final TopicFragment owner;
	
	TopicsHandler(TopicFragment owner) {
		this.owner = owner;
	}
	
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
			int code = (Integer) msg.obj;
			if (code == 200 && TermRegistry.topics.size() > 0) {
				owner.allTopicsAdapter.empty = false;

				owner.allTopicsAdapter.notifyDataSetChanged();
			} else {
				owner.allTopicsAdapter.empty = true;
				owner.allTopicsList.setEmptyView(owner.allEmptyView);
				Toast.makeText(owner.getActivity(), "网络不给力",Toast.LENGTH_SHORT).show();
			}
			
			break;
        case 1:
        	owner.allTopicsAdapter.empty = true;
			owner.allTopicsList.setEmptyView(owner.allEmptyView);
			Toast.makeText(owner.getActivity(), "网络不给力",Toast.LENGTH_SHORT).show();
			break;
        }
        // Runs for every message, including unknown what values, so the refresh indicator stops.
        owner.allTopicsList.onRefreshComplete();
    }
    
}
