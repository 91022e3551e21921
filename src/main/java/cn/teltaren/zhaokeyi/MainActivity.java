/*
 * Hosts the four main tabs, each a fragment, in a FragmentTabHost. initTabs inflates one indicator
 * per tab and keeps its view, icon and label in arrays indexed the same way as fragmentClasses,
 * the two icon arrays and tabTitles. It highlights tab 0 itself and hands tab changes to
 * TabChangeListener, built with this activity. selectTab and unselectTab recolour one tab by
 * index. The back key needs a second press within 3 seconds to close the app through
 * ActivityStack. onResume and onPause forward to MobclickAgent and JPushInterface.
 */
package cn.teltaren.zhaokeyi;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltaren.zhaokeyi.institutions.MineFragment;
import cn.teltaren.zhaokeyi.institutions.TeacherFragment;
import cn.teltaren.zhaokeyi.institutions.InstitutionsFragment;
import cn.teltaren.zhaokeyi.institutions.TopicFragment;
import cn.teltaren.zhaokeyi.util.ActivityStack;

import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

public class MainActivity extends FragmentActivity{

	private FragmentTabHost tabHost;
	private LayoutInflater inflater;
	/**
	 * Index i in this array and the icon and title arrays below describes the same tab, so all
	 * four must keep the same length and order.
	 */
	Class[] fragmentClasses = new Class[]{TopicFragment.class, 	TeacherFragment.class, InstitutionsFragment.class ,MineFragment.class};
	private int[] normalIcons = new int[]{
			R.drawable.public_topic_normal,
			R.drawable.public_find_teacher_normal,
			R.drawable.public_art_teacher_normal,
			R.drawable.public_mine_normal };
	private int[] selectedIcons = new int[]{
			R.drawable.public_topic_selected,
			R.drawable.public_find_teacher_selected,
			R.drawable.public_art_teacher_selected,
			R.drawable.public_mine_selected };
	private String[] tabTitles = new String[]{"兴趣圈","找课","艺术名师","我的"};
	TextView[] labelViews;
	ImageView[]iconViews;
	View[] tabViews;
	private long lastBackPressTime;
	private ProgressDialog progressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The update check is allowed on any network, not only on Wi-Fi.
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(this);
		setContentView(R.layout.activity_main);
		// Registered so that ActivityStack.exitApp can close this activity along with the others.
		ActivityStack.getInstance().addActivity(this);
		initTabs();
	}

	private void initTabs() {
		inflater = LayoutInflater.from(this);
		tabHost = (FragmentTabHost)findViewById(android.R.id.tabhost);
		tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);

		labelViews = new TextView[fragmentClasses.length];
		tabViews = new View[fragmentClasses.length];
		iconViews = new ImageView[fragmentClasses.length];
		for(int i=0; i<fragmentClasses.length; i++){
			// Each tab's tag is its fragment's class name, which is also the tag passed to
			// setCurrentTabByTag below.
			TabHost.TabSpec spec = tabHost.newTabSpec(fragmentClasses[i].getName()).setIndicator(createTabView(i));
			tabHost.addTab(spec, fragmentClasses[i], null);

		}
		tabHost.setOnTabChangedListener(new TabChangeListener(this));
		tabHost.setCurrentTabByTag(fragmentClasses[0].getName());
		
		// Tab 0 is highlighted here by hand, since the tab-change listener is not relied on for
		// the first tab.
		selectTab(tabViews[0], iconViews[0], labelViews[0], 0);
	}

	private View createTabView(int i) {
		// Fills the three arrays at index i as a side effect; initTabs must create them before
		// this runs.
		tabViews[i] = inflater.inflate(R.layout.tab_item_view, null);
		iconViews[i] = (ImageView)tabViews[i].findViewById(R.id.imageview);
		iconViews[i].setImageResource(normalIcons[i]);

		labelViews[i] = (TextView)tabViews[i].findViewById(R.id.textview);
		labelViews[i].setText(tabTitles[i]);

		return tabViews[i];
	}

	/**
	 * Marks tab i as current with the orange label colour and its selected icon; unselectTab
	 * reverses this with gray and the normal icon.
	 */
	final void selectTab(View tabView, ImageView iconView, TextView labelView, int i){
		labelView.setTextColor(getResources().getColor(R.color.tab_txt_orange));
		iconView.setImageResource(selectedIcons[i]);
	}

	final void unselectTab(View tabView, ImageView iconView, TextView labelView, int i){
		labelView.setTextColor(getResources().getColor(R.color.tab_txt_gray));
		iconView.setImageResource(normalIcons[i]);
	}
	
	/**
	 * 监听返回按钮
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the first ACTION_DOWN of the back key is handled here; key repeats, key-ups and
		// other keys go to the default dispatch.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getRepeatCount() == 0) {
			long curTime = System.currentTimeMillis();
			// lastBackPressTime starts at 0, so the first press always shows the hint. A press at
			// 2000 ms after it exits; a press at 4000 ms shows the hint again and restarts the
			// window.
			if (curTime - lastBackPressTime > 3000) {
				Toast.makeText(this , "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();

			} else {
				// 返回键退出应用程序
				System.out.println("退出应用");
				ActivityStack.getInstance().exitApp();
			}
		} else {
			return super.dispatchKeyEvent(event);
		}
		// Consumes the handled back press, so the activity is not finished by the default back
		// handling.
		return true;
	}
	
	@Override
	public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        cn.jpush.android.api.JPushInterface.onResume(this);
	}
	@Override
 	public void onPause() {
 		super.onPause();
 		MobclickAgent.onPause(this);
 		cn.jpush.android.api.JPushInterface.onPause(this);
	}
	
}
