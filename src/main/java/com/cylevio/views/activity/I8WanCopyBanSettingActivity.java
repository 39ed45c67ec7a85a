/*
 * Shows a two-tab screen for managing clipboard entries, passed in as the "datas" extra, and
 * common phrases, passed in under KEY_ADD. Tab clicks and swipes both lead to onPageSelected,
 * which records currentPage, recolours the tabs, enables or disables the shared clear button and
 * binds the phrase list. Tapping an item opens an edit dialog, and a long press opens a popup to
 * delete it or copy it into the phrases. Changes mutate the shared lists in place and are reported
 * through setResult. The extra key and result code depend on currentPage at the moment of the
 * change. Only copying into the phrases also writes them through AccountFileStore.
 */
package com.cylevio.views.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.i8dayou.an.mfhy_tt.R;
import com.cylevio.BroadcasrReceivers.ExitBroadcastReceiver;
import com.cylevio.adapter.CopyTextAdapter;
import com.cylevio.adapter.ViewPagerAdapter;
import com.cylevio.utils.AccountFileStore;
import com.cylevio.utils.InputUtils;
import com.cylevio.views.dialog.I8ClipboardDialog;
import com.cylevio.views.dialog.I8ClipboardDialog.I8ClipboardDialogCallBack;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class I8WanCopyBanSettingActivity extends Activity implements OnPageChangeListener,OnClickListener{

	/**
	 * Bundle keys for the result intents; KEY_ADD is also the key of the incoming phrase extra.
	 */
	public static final String KEY_COPY_CLEAR = "mdatasClear";
	public static final String KEY_ADD = "mdatasAdd";
	public static final String KEY_ADD_CLEAR = "mdatasAddClear";
	
	
	private TextView copyTab, addTab ;// 页卡标题
	private ViewPager viewPager;// 页卡内容
	private List<View> pageViews; // Tab页面列表
	private View copyView, addWordView;
	
	private ImageView backIv;   // 返回键
	private TextView copyMgTv;  // 剪贴板管理标题文件
	private LinearLayout backLayout; // 返回键布局
	
	// 剪贴板相关
	private List<String> copyDatas; // 剪贴板内容
	private RelativeLayout copyEmptyLayout; // 剪基本为空布局
	private ListView copyListView; // copy列表
	private ExitBroadcastReceiver exitReceiver;
	private CopyTextAdapter copyAdapter;

	// 常用短语相关
	private List<String> addDatas; // 常用词短语内容
	private RelativeLayout addEmptyLayout; // 常用短语为空布局
	private ListView addListView; // add列表
	private CopyTextAdapter addAdapter;
	/**
	 * 0 means the clipboard tab and 1 the phrase tab. It is written only in onPageSelected and
	 * decides the result key in saveDatas, the popup buttons and the clear action.
	 */
	private int currentPage = 0; // 当前页卡编号
	private TextView clearButton; // 清空按钮
	private TextView addWordTv;  // 添加常用短语
	
	// 列表项长按菜单
	private PopupWindow popupWindow;

	/**
	 * Screen coordinates of the last ACTION_DOWN on a bound list; rawX becomes the popup's
	 * horizontal offset in showItemMenu.
	 */
	private float rawX, rawY;
	
	public static final String CLEAR_PROMPT = "是否清空剪贴板？";
	public static final String PHRASE_PROMPT = "是否清空常用短语？";
	
	public static final String DELETE_PROMPT = "删除提示";
	public static final String EDIT_TITLE = "编辑信息";
	public static final String ADD_PHRASE = "添加短语";
	
	public static final String CLEAR_TEXT = "清空";
	public static final String CANCEL_TEXT = "取消";
	
	// 返回结果标识
	public static final int RESULT_COPY_CLEAR = 1;
	/**
	 * Paired with the keys: RESULT_COPY_CLEAR with KEY_COPY_CLEAR, RESULT_ADD_CLEAR with
	 * KEY_ADD_CLEAR, RESULT_ADD with KEY_ADD.
	 */
	public static final int RESULT_ADD_CLEAR = 2;
	public static final int RESULT_ADD = 3;
	/**
	 * 初始化页面内容
	 */
	private void initViews() {
		
		// Taken as is from the intent; bindList treats null or empty as the empty state.
		copyDatas = (List<String>) getIntent().getSerializableExtra("datas");
		pageViews = new ArrayList<View>();
		
		// 获取页卡内容
		 copyTab = (TextView) findViewById(R.id.copy);
		 addTab = (TextView) findViewById(R.id.add_copy);
		 viewPager = (ViewPager) findViewById(R.id.viewpager);
		            
		 //设置点击监听
		 copyTab.setOnClickListener(new TabClickListener(0));
		 addTab.setOnClickListener(new TabClickListener(1));
		
		 LayoutInflater inflater = getLayoutInflater();
		 // Page views are inflated without a parent; the pager adds them itself.
		 copyView = inflater.inflate(R.layout.i8wan_copy_view, null);
		 pageViews.add(copyView);
		 addWordView = inflater.inflate(R.layout.i8wan_copy_add_word, null);
		 pageViews.add(addWordView);
		
		// Pager index 0 is copyView and index 1 is addWordView, the same indices TabClickListener
		// passes.
		viewPager.setAdapter(new ViewPagerAdapter(pageViews));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(this);
		
		// The starting colours, active clipboard tab and dimmed phrase tab, are set directly here,
		// not through onPageSelected.
		copyTab.setTextColor(getResources().getColor(
				R.color.textColor));
		
		addTab.setTextColor(getResources().getColor(
				R.color.copy_change));
		
		copyListView = (ListView) copyView.findViewById(R.id.copy_listview);
		copyEmptyLayout = (RelativeLayout) (copyView.findViewById(R.id.rl_copyview));
		InputUtils.setupListView(I8WanCopyBanSettingActivity.this,
				copyListView, R.drawable.listview_backgroud);
		
		addListView = (ListView) addWordView.findViewById(R.id.copy_listview_add);
		addEmptyLayout = (RelativeLayout) addWordView.findViewById(R.id.rl_copyview_add);
		InputUtils.setupListView(I8WanCopyBanSettingActivity.this,
				addListView, R.drawable.listview_backgroud);
		// A missing phrase extra becomes an empty list, so later size, contains and add calls have
		// a list to work on.
		addDatas = (List<String>) getIntent().getSerializableExtra(KEY_ADD);
		if (null == addDatas) {
			addDatas = new ArrayList<String>();
		}
		clearButton = (TextView) findViewById(R.id.clear);
		addWordTv = (TextView) findViewById(R.id.add_word_tv);
		
		backLayout = (LinearLayout) (findViewById(R.id.back));
		backIv = (ImageView) findViewById(R.id.back_iv);
		copyMgTv = (TextView) findViewById(R.id.copy_mg_tv);
		
		copyAdapter = new CopyTextAdapter(I8WanCopyBanSettingActivity.this, copyDatas);
		// Only the clipboard list is bound here. The phrase adapter is attached in onResume, and
		// its click listeners are added when page 1 is selected.
		bindList(copyDatas, copyAdapter, copyListView, copyEmptyLayout);
		addAdapter = new CopyTextAdapter(I8WanCopyBanSettingActivity.this, addDatas);
		
		
	}
	
	/**
	 * 绑定点击监听
	 */
	private void bindClickListeners() {
		clearButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
	}
	
	
	/**
	 * 页卡点击事件
	 */
	private class TabClickListener implements OnClickListener{
		private int tabIndex = 0;
		
		private TabClickListener(int tabIndex){
			this.tabIndex = tabIndex;
		}
		
		@Override
		public void onClick(View v) {
			// Recolours the tab pair by the clicked view's id; moving the pager to a different
			// page then also runs onPageSelected.
			InputUtils.setTextColorPair(I8WanCopyBanSettingActivity.this,
					v.getId(), copyTab, addTab);
			viewPager.setCurrentItem(tabIndex);
		}
		
	}


	/**
	 * 绑定剪贴板和短语数据
	 * @param items
	 * @param adapter
	 * @param resultListView
	 * @param emptyLayout
	 */
	private void bindList(final List<String> items,
			final CopyTextAdapter adapter, final ListView resultListView, final View emptyLayout) {

		// The clear button is shared by both tabs, so binding an empty list disables it whichever
		// tab it belongs to.
		if (items == null || items.size() == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
			resultListView.setVisibility(View.GONE);
			clearButton.setEnabled(false);
			clearButton.setTextColor(getResources().getColor(
					R.color.copy_change));
		} else {
			resultListView.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			resultListView.setAdapter(adapter);
			// The listeners capture this list and adapter, so each ListView edits and deletes
			// within its own data.
			resultListView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					editItem(position, items, adapter);
				}

			});

			resultListView
			.setOnItemLongClickListener(new OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> parent,
						View view, int position, long id) {
					
					showItemMenu(view, position, items, resultListView, adapter, emptyLayout);
					
					return true;
				}

			});
			
			// Records where the finger went down before a long press fires; returning false leaves
			// click and long-click handling to the ListView.
			resultListView.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						rawX = event.getRawX();
						rawY = event.getRawY();
						Log.i("ccc", "rawx==" + rawX);
						break;
					}
					return false;
				}
			});
			

		}
	}
	
	
	/**
	 * 列表项单击事件
	 * @param position 点击的item位置
	 * @param items 数据源
	 * @param adapter
	 */
	private void editItem(final int position, final List<String> items, final CopyTextAdapter adapter) {
		// The dialog starts with the item's current text. Confirming replaces the entry at the
		// same position in the shared list, refreshes the adapter and sets the result through
		// saveDatas.
		I8ClipboardDialog editDialog = new I8ClipboardDialog(
				I8WanCopyBanSettingActivity.this, EDIT_TITLE, items.get(position));
		editDialog.setCallBack(new I8ClipboardDialogCallBack() {

			@Override
			public void cancelEdit() {

			}

			@Override
			public void sureEdit(String text) {
				items.set(position, text);
				Log.i("aaa", "text1---==" + text);
				adapter.notifyDataSetChanged();
				saveDatas(items);
			}
		});
		editDialog.setCancelable(false);
		editDialog.setCanceledOnTouchOutside(false);
		editDialog.show();

	}
	
	
	
	
	
	private void showItemMenu(final View view, final int position, final List<String> items, final ListView resultListView, 
			final CopyTextAdapter adapter, final View emptyLayout) {
		View contentView = LayoutInflater.from(I8WanCopyBanSettingActivity.this).inflate(
				R.layout.i8_copy_popu_delete, null);
		// A new popup is built for every long press and kept in the field so that removeItem and
		// the buttons can dismiss it.
		popupWindow = new PopupWindow(I8WanCopyBanSettingActivity.this);
		popupWindow.setContentView(contentView);

		Button deleteCopy = (Button) contentView.findViewById(R.id.copy_delete);
		Button addToWord = (Button) contentView.findViewById(R.id.add_to_word);

		// On the phrase tab only delete is offered.
		if (currentPage == 1) {
			addToWord.setVisibility(View.GONE);
		}

		deleteCopy.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				removeItem(position, items, resultListView, adapter, emptyLayout);

			}
		});

		addToWord.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(null == addDatas) {
					addDatas = new ArrayList<String>();
				}
				// The entry is always read from copyDatas, since this button is shown only on tab
				// 0. New phrases go to the front. Example: phrases [a, b] plus clipboard entry c
				// give [c, a, b]; adding a again only shows the already-exists toast.
				if (null != addDatas && !addDatas.contains(
						copyDatas.get(position))) {
					addDatas.add(0, copyDatas.get(position));
					Log.i("aaa", "add-mDatasAdd==" + addDatas.toString());
					// Writes the phrases to storage at once; the other edits only travel in the
					// activity result.
					AccountFileStore.saveAddWords(I8WanCopyBanSettingActivity.this, addDatas);
					popupWindow.dismiss();
					Toast.makeText(I8WanCopyBanSettingActivity.this, "成功添加到短语", Toast.LENGTH_SHORT).show();
					// setResult replaces any earlier result, so the caller receives only the last
					// change's key and code.
					setResultData(addDatas, KEY_ADD, RESULT_ADD);
				} else if (null != addDatas && addDatas.contains(
						copyDatas.get(position))) {
					Toast.makeText(I8WanCopyBanSettingActivity.this,
							"该短语已经存在！", Toast.LENGTH_SHORT).show();
					popupWindow.dismiss();
				}
			}
		});

		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		// A background drawable is what lets a PopupWindow close on outside touches on older
		// Android versions.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		// The raw screen x of the touch is used as an offset from the row's left edge, and -20
		// lifts the popup 20 px to overlap the row.
		popupWindow.showAsDropDown(view, (int) rawX, -20);

		popupWindow.update();
	}
	
	
	private void removeItem(int position, List<String> items, ListView resultListView, 
			CopyTextAdapter adapter, View emptyLayout) {
		// Removes from the list the adapter displays. When the last item goes, the list view is
		// swapped for the empty layout and clear is disabled.
		items.remove(position);

		if (items.size() == 0) {
			resultListView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			clearButton.setEnabled(false);
			clearButton.setTextColor(getResources().getColor(
					R.color.copy_change));
		}
		adapter.notifyDataSetChanged();
		popupWindow.dismiss();
		
		saveDatas(items);

	}
	
	
	/**
	 * 保存数据
	 */
	private void saveDatas(List<String> items) {
		// Page 0 reports under KEY_COPY_CLEAR with code 1, page 1 under KEY_ADD_CLEAR with code 2;
		// any other value sets no result.
		switch (currentPage) {
		case 0:
			setResultData(items, KEY_COPY_CLEAR, RESULT_COPY_CLEAR);
			break;
		case 1:
			setResultData(items, KEY_ADD_CLEAR, RESULT_ADD_CLEAR);
			break;
		}
	}
	
	private void setResultData(List<String> items, String extraKey, int resultCode) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();

		// The list is stored as a Serializable, so the list implementation passed in has to be
		// serializable.
		bundle.putSerializable(extraKey, (Serializable) items);
		intent.putExtras(bundle);

		setResult(resultCode, intent);
	}
	
	/**
	 * 显示清空删除Dialog
	 */
	private void showClearDialog(String dialogMessage, String dialogTitle, 
			final List<String> items, final CopyTextAdapter adapter, 
			final RelativeLayout emptyLayout, final TextView clearButton) {

		// 初始化dialog
		AlertDialog.Builder dialog = new AlertDialog.Builder(I8WanCopyBanSettingActivity.this, 
				AlertDialog.THEME_HOLO_LIGHT).setMessage(dialogMessage).setTitle(
						dialogTitle).setPositiveButton(CLEAR_TEXT, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// removeAll with the list itself empties it in place. The adapter
								// shares that list, so notifyDataSetChanged shows the empty state
								// without rebinding.
								if (items.size() > 0) {
									items.removeAll(items);
									adapter.notifyDataSetChanged();
									
									emptyLayout.setVisibility(View.VISIBLE);
									clearButton.setEnabled(false);
									clearButton.setTextColor(getResources().getColor(
											R.color.copy_change));
								}
								
							}
						}).setNegativeButton(CANCEL_TEXT, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Cancelling re-enables the clear button with its active colour.
								dialog.dismiss();
								clearButton.setEnabled(true);
								clearButton.setTextColor(getResources().getColor(
										R.color.popuBackgroud));
							}
						});
		
		// 显示窗口
		dialog.create();
		// show() on the Builder builds and shows its own dialog.
		dialog.show();
	}
	
	/**
	 * 重新绑定剪贴板列表
	 */
	private void refreshCopyList() {
		// Rebinds the clipboard list with a fresh adapter and listeners; when the list is empty
		// the empty layout is shown and the adapter reference is cleared.
		if (copyDatas.size() != 0) {
			copyAdapter = new CopyTextAdapter(I8WanCopyBanSettingActivity.this, copyDatas);
			copyEmptyLayout.setVisibility(View.GONE);
			copyListView.setVisibility(View.VISIBLE);
			copyListView.setAdapter(copyAdapter);
			copyListView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					editItem(position, copyDatas, copyAdapter);
				}

			});

			copyListView
			.setOnItemLongClickListener(new OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> parent,
						View view, int position, long id) {
					showItemMenu(view, position, copyDatas, copyListView, copyAdapter, copyEmptyLayout);
					return true;
				}

			});
		} else {
			copyEmptyLayout.setVisibility(View.VISIBLE);
			copyListView.setVisibility(View.GONE);
			copyAdapter = null;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_copy_setting);
		// Status-bar colouring exists only from API 21.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setStatusBarColor(
					getResources().getColor(
							R.color.i8_select_account_blue));
		}
		initViews();
		// Must follow initViews, which creates the views these listeners attach to.
		bindClickListeners();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (exitReceiver != null) {
			unregisterReceiver(exitReceiver);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("I8WanCopyBanSettingActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("I8WanCopyBanSettingActivity");
		MobclickAgent.onResume(this);

		IntentFilter exitFilter = new IntentFilter();
		exitFilter.addAction("ExitApp");

		if (exitReceiver == null) {
			exitReceiver = new ExitBroadcastReceiver();
		}
		registerReceiver(exitReceiver, exitFilter);

		// The phrase adapter is reattached on every resume, so the phrase list shows items before
		// its tab is first selected.
		addListView.setAdapter(addAdapter);
		addAdapter.notifyDataSetChanged();
	}


	@Override
	public void onPageScrollStateChanged(int state) {
		
	}


	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}


	@Override
	public void onPageSelected(int page) {
		this.currentPage = page;
		switch (currentPage) {
		case 0:
			copyTab.setTextColor(getResources().getColor(
					R.color.textColor));

			addTab.setTextColor(getResources().getColor(
					R.color.copy_change));
			// 去掉添加短句
			addWordTv.setVisibility(View.GONE);

			// Tab 0 enables clear only when the clipboard list has entries.
			if (copyDatas.size() == 0) {
				copyEmptyLayout.setVisibility(View.VISIBLE);
				copyListView.setVisibility(View.GONE);
				clearButton.setEnabled(false);
				clearButton.setTextColor(getResources().getColor(
						R.color.copy_change));
			} else {
				clearButton.setEnabled(true);
				clearButton.setTextColor(getResources().getColor(
						R.color.popuBackgroud));
			}

			break;
		case 1:
			// The add-phrase button appears 200 ms after page 1 is selected, if page 1 is still
			// selected then; page 0 hides it at once.
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					if (currentPage == 1) {
						addWordTv.setVisibility(View.VISIBLE);
					}
				}
			}, 200);
			addTab.setTextColor(getResources().getColor(
					R.color.textColor));

			copyTab.setTextColor(getResources().getColor(
					R.color.copy_change));
			
			// A new adapter over the same addDatas list is made each time tab 1 is selected;
			// bindList attaches it and its listeners below.
			addAdapter = new CopyTextAdapter(I8WanCopyBanSettingActivity.this, addDatas);

			

			if (addDatas.size() == 0) {
				clearButton.setEnabled(false);
				clearButton.setTextColor(getResources().getColor(
						R.color.copy_change));
			} else {
				clearButton.setEnabled(true);
				clearButton.setTextColor(getResources().getColor(
						R.color.popuBackgroud));
			}
			
			// The add-phrase view is wired only once tab 1 has been selected.
			addWordTv.setOnClickListener(this);

			bindList(addDatas, addAdapter, addListView, addEmptyLayout);
			break;
		}
	}


	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.back:
			copyMgTv.setTextColor(getResources().getColor(
					R.color.copy_change));
			finish();
			break;
		case R.id.clear:
			switch (currentPage) {
			case 0:
				if (copyDatas.size() > 0) {
					showClearDialog(CLEAR_PROMPT, DELETE_PROMPT, copyDatas, copyAdapter, 
							copyEmptyLayout, clearButton);
				}
				// The result is set as soon as clear is tapped, before the dialog is answered. It
				// holds the same list object that a confirmed clear later empties.
				setResultData(copyDatas, KEY_COPY_CLEAR, RESULT_COPY_CLEAR);
				break;
			case 1:
				if (addDatas.size() > 0) {
					showClearDialog(PHRASE_PROMPT, DELETE_PROMPT, addDatas, addAdapter, 
							addEmptyLayout, clearButton);
				}
				setResultData(addDatas, KEY_ADD_CLEAR, RESULT_ADD_CLEAR);
				break;
			}
			break;
		case R.id.add_word_tv:
			I8ClipboardDialog addWordDialog = new I8ClipboardDialog(
					I8WanCopyBanSettingActivity.this, ADD_PHRASE, "");
			addWordDialog.setCallBack(new I8ClipboardDialogCallBack() {

				@Override
				public void cancelEdit() {

				}

				@Override
				public void sureEdit(String text) {
					if (null == addDatas) {
						addDatas = new ArrayList<String>();
					}
					// Duplicates are rejected by equality; a new phrase is inserted at index 0.
					if (!addDatas.contains(text)) {
						addDatas.add(0, text);
						Toast.makeText(I8WanCopyBanSettingActivity.this, "成功新增短语", Toast.LENGTH_SHORT).show();
						Log.i("abc", "mdataAdd===" + String.valueOf(addDatas));
						addListView.setVisibility(View.VISIBLE);
						addEmptyLayout.setVisibility(View.GONE);
						// Rebinding here makes the list and its listeners work even when the
						// phrase list was empty when tab 1 was bound.
						bindList(addDatas, addAdapter, addListView, addEmptyLayout);
						addAdapter.notifyDataSetChanged();
						
						clearButton.setEnabled(true);
						clearButton.setTextColor(getResources().getColor(
								R.color.popuBackgroud));
						
					} else {
						Toast.makeText(I8WanCopyBanSettingActivity.this, "该短语已经存在！", Toast.LENGTH_SHORT).show();
					}
					
					// Runs even when the phrase was a duplicate, so the result is set either way.
					saveDatas(addDatas);
				}
			});
			addWordDialog.setCancelable(false);
			addWordDialog.setCanceledOnTouchOutside(false);
			addWordDialog.show();
			
			break;
		}
	}

}
