/*
 * Lets the user pick which one of a fixed list of fourteen labels the left-hand home setting
 * should show. The list adapter reads the saved left position from PrefsStore each time it binds a
 * row, and uses it to place the check icon. Clicking a row saves the new position, sets the
 * web-view flag, reopens I8WanHomeSettingActivity and finishes this screen. The back label returns
 * the same way without saving anything. Analytics page tracking is paired across onResume and
 * onPause, and an exit receiver is registered on resume and removed on destroy.
 */
package com.cylevio.views.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.i8dayou.an.mfhy_tt.R;
import com.cylevio.BroadcasrReceivers.ExitBroadcastReceiver;
import com.cylevio.utils.PrefsStore;
import com.cylevio.utils.WindowUtils;
import com.umeng.analytics.MobclickAgent;

/***
 * 左侧 首页设置 第二页界面
 * 
 *
 */
public class I8LeftSelectItem extends Activity {
	private TextView backView;
	private ListView listView;
	private RelativeLayout breakmarkLayout;
	/**
	 * Row labels in display order. A row's index in this array is the value stored as the left
	 * position, so reordering it changes what already saved positions point to.
	 */
	private static final String[] itemLabels = { "家园", "朋友", "部落", "娱乐", "客服",
			"分享", "论坛", "信箱", "聊吧", "家园论坛", "颜色风格", "窝窝", "姻缘", "任务", };

	private ItemAdapter adapter;
	/**
	 * Holder field shared by every getView call; it only refers to the row being bound during that
	 * one call.
	 */
	ItemHolder holder;

	private void initList() {
		adapter = new ItemAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The list index is saved as it is. For example, tapping the fifth row stores 4,
				// and when rows are bound again that row alone, itemLabels[4], gets the icon.
				PrefsStore.setLeftPosition(getApplicationContext(), position);
				PrefsStore.setWebview(getApplicationContext(), true);
				// Goes back to the setting screen with a slide animation and finishes this one, so
				// it does not stay on the back stack.
				Intent intent = new Intent(I8LeftSelectItem.this, I8WanHomeSettingActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.i8_from_left, R.anim.i8_to_right);
				I8LeftSelectItem.this.finish();
				adapter.notifyDataSetChanged();
			}
		});
	}

	private void bindViews() {
		backView = (TextView) findViewById(R.id.tv_home_setting_back);
		listView = (ListView) findViewById(R.id.lv_left_item);
		breakmarkLayout = (RelativeLayout) findViewById(R.id.rl_home_breakmark);
	}
	
	
	private void setBackListener() {
		backView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(I8LeftSelectItem.this, I8WanHomeSettingActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.i8_from_left, R.anim.i8_to_right);
				I8LeftSelectItem.this.finish();
			}
		});
	
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.i8wan_left_select_view);
		WindowUtils.setupWindow(this);
		bindViews();
		initList();
		setBackListener();
	}
	
	
	private ExitBroadcastReceiver exitReceiver;
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The receiver is only created in onResume, so it is still null if the activity is
		// destroyed without ever resuming.
		if (exitReceiver != null) {
			unregisterReceiver(exitReceiver);
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("I8LeftSelectItem"); 
		MobclickAgent.onPause(this); 

	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("I8LeftSelectItem"); 
		MobclickAgent.onResume(this); 

		// 注册退出广播接收器
		IntentFilter filter = new IntentFilter();
		filter.addAction("ExitApp");
		// One receiver instance is kept and reused across resumes instead of a new one being built
		// each time.
		if (exitReceiver == null) {
			exitReceiver = new ExitBroadcastReceiver();
		}
		registerReceiver(exitReceiver, filter);   
		
		
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Log.d("text", "book++=====window焦点变化");
		
		Rect rect = new Rect();
		Window window = getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(rect);

    	int top = rect.top; //状态栏的高度
    	// Pushes the header layout down by the top of the visible frame so it sits below the
    	// status bar. This reruns on every focus change.
    	RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)breakmarkLayout.getLayoutParams();
    	params.topMargin = top;    
    	breakmarkLayout.setLayoutParams(params);
	}
	

	private class ItemAdapter extends BaseAdapter {
		
		private LayoutInflater inflater;
		
		public ItemAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// The row count comes straight from the label array. getItem and getItemId return
			// placeholders because the click listener only uses the position.
			return itemLabels.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View view, ViewGroup viewGroup) {
			// Child views are inflated and looked up only for a new row. A recycled row reuses the
			// holder stored in its tag.
			if (view == null) {
				view = inflater.inflate(R.layout.select_item_view, null);
				holder = new ItemHolder();
				holder.titleView = (TextView) view.findViewById(R.id.tv_item_view);
				holder.selectedIcon = (ImageView) view.findViewById(R.id.iv_item_pic);
				view.setTag(holder);
			} else {
				holder = (ItemHolder) view.getTag();
			}
			holder.titleView.setText(itemLabels[position]);
			// Only the row whose index equals the saved left position shows the icon. Every other
			// row sets it to GONE, so a recycled row does not keep an old check.
			if (PrefsStore.getLeftPosition(getApplicationContext()) == position) {
				holder.selectedIcon.setVisibility(View.VISIBLE);
			}else {
				holder.selectedIcon.setVisibility(View.GONE);
			}
			return view;
		}
	}
	
	public final class ItemHolder {
		public ImageView selectedIcon;
		public TextView titleView;
	}

	
}
