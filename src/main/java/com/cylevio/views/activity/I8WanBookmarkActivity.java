/*
 * Shows the saved accounts as an expandable list, with each group an account and each child one of
 * its bookmarks, and opens the home screen for a tapped row once its session has been checked on a
 * background thread. The account list is loaded from AccountFileStore in onCreate and read
 * directly by the inner BookmarkAdapter. Every local change made by a refresh, delete or rename is
 * written back with saveHomes. Network calls run on new threads, and each UI update they trigger
 * goes back through runOnUiThread. Expanded groups live in the shared MyApp.expandedGroups
 * collection: getGroupView records them while drawing, onCreate re-expands them, and deleting a
 * group renumbers them.
 */
package com.cylevio.views.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.i8dayou.an.mfhy_tt.R;
import com.cylevio.BroadcasrReceivers.ExitBroadcastReceiver;
import com.cylevio.bean.DelAUp;
import com.cylevio.bean.I8AccountData;
import com.cylevio.bean.I8ChildMark;
import com.cylevio.bean.I8LoginResHome;
import com.cylevio.utils.AccountFileStore;
import com.cylevio.utils.ApiHelper;
import com.cylevio.utils.ApiUtils;
import com.cylevio.utils.Encryptor;
import com.cylevio.utils.HttpUtils;
import com.cylevio.utils.MyApp;
import com.cylevio.utils.PrefsStore;
import com.cylevio.utils.WindowUtils;
import com.cylevio.views.dialog.I8LongpressDialog;
import com.cylevio.views.dialog.I8wanAddBookmarkDialog;
import com.cylevio.views.dialog.i8wanDeleteDialog;
import com.cylevio.views.view.MyExpandableListView;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public class I8WanBookmarkActivity extends Activity {

	private TextView loginText;
	private TextView backText;
	private RelativeLayout bookmarkLayout;
	private MyExpandableListView bookmarkList;
	private BookmarkAdapter adapter;

	/**
	 * One entry per saved account, each carrying its own child bookmark list; the adapter indexes
	 * it by group and child position, so any removal here must be followed by a notify call before
	 * the list redraws.
	 */
	private List<I8LoginResHome> bookmarkGroups;
	/**
	 * The holder most recently bound by getGroupView; every call overwrites it, so it only
	 * describes the row currently being drawn.
	 */
	private BookmarkAdapter.GroupHolder groupHolder;
	private BookmarkAdapter.ChildHolder childHolder;
	/**
	 * Created lazily in onResume, registered on each resume, and unregistered in onDestroy only if
	 * it was ever created.
	 */
	private ExitBroadcastReceiver exitReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.i8wan_bookmark_layout);
		WindowUtils.setupWindow(this);
		loginText = (TextView) findViewById(R.id.tv_bookmark_login);
		bookmarkLayout = (RelativeLayout) findViewById(R.id.rl_breakmark);
		backText = (TextView) findViewById(R.id.tv_breakmark_back);
		bookmarkList = (MyExpandableListView) findViewById(R.id.elv_mark);
		backText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		loginText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				ApiUtils.loginAndEnterHome(I8WanBookmarkActivity.this);
				I8WanBookmarkActivity.this.finish();
			}
		});
		// Loaded before the adapter is attached; getGroupCount treats a null result as zero
		// groups.
		bookmarkGroups = AccountFileStore.loadHomes(getApplicationContext());
		// The default expand arrow is removed; getGroupView shows its own mark icon instead, and
		// only for groups that have bookmarks.
		bookmarkList.setGroupIndicator(null);
		bookmarkList.setDivider(null);
		adapter = new BookmarkAdapter();
		bookmarkList.setAdapter(adapter);

		// Restore the groups that were expanded last time
		if (null != MyApp.expandedGroups && MyApp.expandedGroups.size() > 0) {
			// expandGroup only works after setAdapter above, since the positions refer to the
			// adapter's groups.
			for (Integer i : MyApp.expandedGroups) {
				bookmarkList.expandGroup(i);
				Log.d("text", "打开数组==" + i);
			}
			Log.d("text", "打开数组大小==" + MyApp.expandedGroups.size());
		}

	}

	/**
	 * Maps bookmarkGroups to the list, with groups as accounts and children as bookmarks; row
	 * clicks and long-presses are wired here per bind, so each listener captures the positions of
	 * the row it was bound to.
	 */
	public class BookmarkAdapter extends BaseExpandableListAdapter {

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			View view = convertView;
			// A recycled row reuses the holder stored in its tag, which avoids repeating the
			// findViewById lookups.
			if (view == null) {
				view = View.inflate(I8WanBookmarkActivity.this,
						R.layout.i8wan_expandable_group, null);
				groupHolder = new GroupHolder();
				groupHolder.groupIcon = (ImageView) view
						.findViewById(R.id.iv_group);
				groupHolder.groupTitle = (TextView) view
						.findViewById(R.id.tv_group);
				groupHolder.markIcon = (ImageView) view
						.findViewById(R.id.iv_mark_group);
				groupHolder.groupContainer = (LinearLayout) view
						.findViewById(R.id.ll_group);
				groupHolder.groupDivider = view.findViewById(R.id.v_group);
				view.setTag(groupHolder);
			} else {
				groupHolder = (GroupHolder) view.getTag();
			}
			// Hidden by default so a recycled row from a group with bookmarks doesn't keep its
			// icon; it is shown again below only when this group has children.
			groupHolder.markIcon.setVisibility(View.GONE);

			// Drawing a group also records its expanded state into MyApp.expandedGroups, which is what
			// onCreate restores from.
			if (isExpanded) {
				MyApp.expandedGroups.add(groupPosition);
			} else {
				// Removes every matching entry through the iterator, so the collection isn't
				// modified while it is being looped over; e.g. {0, 2} with group 2 collapsed
				// becomes {0}.
				Iterator<Integer> iterator = MyApp.expandedGroups.iterator();
				while (iterator.hasNext()) {
					Integer i = iterator.next();
					if (i == groupPosition) {
						iterator.remove();
					}
				}
			}

			// Title choice: nickname plus the uid in parentheses when both are non-empty, the
			// nickname alone when only it is set, otherwise the username; e.g. nickname "nick" and
			// uid "1001" give "nick(1001)".
			if (bookmarkGroups.get(groupPosition).getNickName() != null
					&& !bookmarkGroups.get(groupPosition).getNickName()
							.equals("")) {
				if (bookmarkGroups.get(groupPosition).getBookmarkUid() != null
						&& !bookmarkGroups.get(groupPosition).getBookmarkUid()
								.equals("")) {
					groupHolder.groupTitle.setText(bookmarkGroups.get(
							groupPosition).getNickName()
							+ "("
							+ bookmarkGroups.get(groupPosition)
									.getBookmarkUid() + ")");
				} else {
					groupHolder.groupTitle.setText(bookmarkGroups.get(
							groupPosition).getNickName());
				}
			} else {
				groupHolder.groupTitle.setText(bookmarkGroups.get(groupPosition)
						.getUsername());
			}

			// The last group hides its divider while collapsed, so no line trails the list; when
			// expanded it shows the divider, and getChildView hides the divider of its last child
			// instead.
			if (groupPosition == bookmarkGroups.size() - 1) {
				if (isExpanded) {
					groupHolder.groupDivider.setVisibility(View.VISIBLE);
				} else {
					groupHolder.groupDivider.setVisibility(View.GONE);
				}
			} else {
				groupHolder.groupDivider.setVisibility(View.VISIBLE);
			}

			// Uid and sid are captured when the row is bound, so the listeners below use these
			// values even if bookmarkGroups changes before the click.
			final String bookmarkUid = bookmarkGroups.get(groupPosition)
					.getBookmarkUid();
			final String sid = bookmarkGroups.get(groupPosition).getSid();
			// A tap checks the account's session off the UI thread: a null answer shows a network
			// toast, the success code opens the home screen, and any other result offers a
			// re-login dialog.
			groupHolder.groupTitle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					new Thread(new Runnable() {

						@Override
						public void run() {
							final I8AccountData loginRes = ApiUtils
									.fetchAccount(ApiUtils
											.buildSessionCheckUrl(bookmarkUid,
													sid));
							if (null != loginRes) {
								if (loginRes.getResult() == ApiHelper.successCode) {
									I8WanBookmarkActivity.this
											.runOnUiThread(new Runnable() {

												@Override
												public void run() {
													// The analytics profile is switched only when the
													// tapped account differs from the last signed-in
													// uid, so re-opening the current account doesn't
													// record a sign-off.
													if (!PrefsStore.getLastUid(
																	I8WanBookmarkActivity.this)
															.equals(bookmarkUid)) {
														MobclickAgent.onProfileSignOff();
														MobclickAgent.onProfileSignIn(bookmarkUid);
													}
													// The flag, stored uid and stored sid are all set
													// before the home screen starts, so it sees the
													// chosen account; isHomeUidKey is passed as false
													// for this bookmark-driven entry.
													ApiHelper.openedFromBookmark=true;
													PrefsStore.setLastUid(I8WanBookmarkActivity.this,bookmarkUid);
													PrefsStore.setLastSid(I8WanBookmarkActivity.this,sid);
													Intent intent=new Intent(I8WanBookmarkActivity.this, I8WanHomeActivity.class);
													intent.putExtra(ApiHelper.userIdKey,bookmarkUid);
													intent.putExtra(ApiHelper.sessionIdKey,sid);
													intent.putExtra(ApiHelper.isHomeUidKey,false);			
													startActivity(intent);
													I8WanBookmarkActivity.this.finish();
												}
											});
								} else {
									I8WanBookmarkActivity.this
											.runOnUiThread(new Runnable() {

												@Override
												public void run() {
													// Confirming the dialog goes to the login flow and
													// closes this screen; cancelling leaves the list as
													// it is.
													new i8wanDeleteDialog(I8WanBookmarkActivity.this, "书签失效", "该书签已失效或者已过期，请重新登录。", "登 录", "取消", new i8wanDeleteDialog.I8DeleteDialogCallBack() {
														
														@Override
														public void sureDelete(boolean isSureDelete) {
															ApiUtils.loginAndEnterHome(I8WanBookmarkActivity.this);
															I8WanBookmarkActivity.this.finish();														}
														
														@Override
														public void cancel(boolean isCancel) {
															
														}
													}, true).show();
													
												}
											});
								}
							} else {
								I8WanBookmarkActivity.this
										.runOnUiThread(new Runnable() {

											@Override
											public void run() {
												Toast.makeText(
														I8WanBookmarkActivity.this,
														"网络不给力。。。",
														Toast.LENGTH_SHORT)
														.show();
											}
										});
							}
						}
					}).start();
				}
			});
			// A long press offers two actions: refresh this account's bookmark list, or delete the
			// account from the saved list.
			groupHolder.groupTitle
					.setOnLongClickListener(new View.OnLongClickListener() {

						@Override
						public boolean onLongClick(View v) {

							new I8LongpressDialog(
									I8WanBookmarkActivity.this, "更新书签列表","删除",new I8LongpressDialog.LongpressDialogCallBack() {

										@Override
										public void change() {
											// The refresh first re-checks the session and only on
											// the success code starts a second thread to fetch the
											// bookmarks; that thread reads
											// bookmarkGroups.get(groupPosition) when it runs, not
											// when it was bound.
											new Thread(new Runnable() {
												
												@Override
												public void run() {
													final I8AccountData loginRes = ApiUtils
															.fetchAccount(ApiUtils
																	.buildSessionCheckUrl(bookmarkUid,
																			sid));
													I8WanBookmarkActivity.this
													.runOnUiThread(new Runnable() {
														
														@Override
														public void run() {
															if (null == loginRes) {
																Toast.makeText(
																		I8WanBookmarkActivity.this,
																		"网络不给力。。。",
																		Toast.LENGTH_SHORT)
																		.show();
															}else{
																if (loginRes.getResult() == ApiHelper.successCode) {
																	new Thread(
																			new Runnable() {
																					@Override
																				public void run() {
																						final ArrayList<I8ChildMark> list = HttpUtils
																							.fetchChildMarks(HttpUtils
																									.buildGetBookmarksUrl(bookmarkGroups
																											.get(groupPosition)
																											.getBookmarkUid()));
																								I8WanBookmarkActivity.this
																								.runOnUiThread(new Runnable() {

																											@Override
																											public void run() {
																												// A null list keeps the existing children untouched;
																												// a non-null list replaces them, is redrawn, and is
																												// then persisted.
																												if (null != list) {
																													 bookmarkGroups
																															.get(groupPosition).setChilList(list);
																													adapter.notifyDataSetChanged();
																													AccountFileStore.saveHomes(I8WanBookmarkActivity.this, bookmarkGroups);
																													Toast.makeText(
																															I8WanBookmarkActivity.this,
																													"刷新成功",
																													Toast.LENGTH_SHORT)
																													.show();
																												} else {
																													Toast.makeText(
																															I8WanBookmarkActivity.this,
																															"网络不给力，请稍候重试...",
																															Toast.LENGTH_SHORT)
																															.show();
																												}
																											}
																										});
																									}
																					}).start();
																} else {
																	new i8wanDeleteDialog(I8WanBookmarkActivity.this, "书签失效", "该书签已失效或者已过期，请重新登录。", "登 录", "取消", new i8wanDeleteDialog.I8DeleteDialogCallBack() {
																		
																		@Override
																		public void sureDelete(boolean isSureDelete) {
																			ApiUtils.loginAndEnterHome(I8WanBookmarkActivity.this);
																			I8WanBookmarkActivity.this.finish();														}
																		
																		@Override
																		public void cancel(boolean isCancel) {
																			
																		}
																	}, true).show();
																}
															}
														}
													});
													
												}
											}).start();
										}
										
										@Override
										public void delete() {
											// Drop the removed group's index and shift the expanded group indexes behind it
											LinkedHashSet<Integer> replaceArr=new LinkedHashSet<Integer>();
											
											// Positions below the deleted one stay, the deleted
											// one is dropped, and later ones shift down by one;
											// e.g. {1, 3, 5} with group 3 deleted becomes {1, 4}.
											for (Integer i : MyApp.expandedGroups) {
												
												if(i>groupPosition){
													replaceArr.add(i-1);
												}else if(i<groupPosition){
													replaceArr.add(i);
												}
											}
											// The loops below only log the new positions; they
											// change nothing.
											Iterator<Integer> iterator=replaceArr.iterator();
											while (iterator.hasNext()) {
												Log.d("text", "删除replaceArr=="+iterator.next());
											}
											Log.d("text", "删除replaceArr大小=="+replaceArr.size());
					   						// The shared collection is replaced by the new set
					   						// rather than edited in place.
					   						MyApp.expandedGroups=replaceArr;
					   						Iterator<Integer> it=MyApp.expandedGroups.iterator();
											while (it.hasNext()) {
												Log.d("text", "删除openArr=="+it.next());
											}
											Log.d("text", "删除openArr大小=="+replaceArr.size());
											// Deleting the account that was used last also ends
											// its use: the list is saved and the login flow
											// starts. Any other deletion just saves and redraws
											// the list.
											if (PrefsStore.getLastUid(I8WanBookmarkActivity.this).equals(bookmarkUid)) {
												bookmarkGroups.remove(groupPosition);
												AccountFileStore.saveHomes(I8WanBookmarkActivity.this, bookmarkGroups);
						   						ApiUtils.loginAndEnterHome(I8WanBookmarkActivity.this);
						   						I8WanBookmarkActivity.this.finish();
											}else{
												bookmarkGroups.remove(groupPosition);
												AccountFileStore.saveHomes(I8WanBookmarkActivity.this, bookmarkGroups);
												adapter.notifyDataSetChanged();
											}
										}
									}).show();
							return true;
						}
					});
			// The mark icon uses one drawable while collapsed and is replaced by another when
			// expanded; groups with a null or empty child list keep it hidden.
			if (null != bookmarkGroups.get(groupPosition).getChilList()
					&& bookmarkGroups.get(groupPosition).getChilList().size() > 0) {
				groupHolder.markIcon.setBackground(getResources().getDrawable(
						R.drawable.jiayuan_daosanjiao));
				groupHolder.markIcon.setVisibility(View.VISIBLE);
				if (isExpanded) {
					groupHolder.markIcon.setBackground(getResources()
							.getDrawable(R.drawable.jiayuan_sanjiao));
				}
			}

			// The row of the last signed-in account gets a different background colour from the
			// others.
			if (PrefsStore.getLastUid(I8WanBookmarkActivity.this).equals(bookmarkUid)) {
				groupHolder.groupContainer.setBackground(new ColorDrawable(
						Color.parseColor("#f1f1f3")));
			} else {
				groupHolder.groupContainer.setBackground(new ColorDrawable(
						Color.parseColor("#ffffff")));
			}
			return view;
		}

		@Override
		public long getGroupId(int groupPosition) {
			return System.identityHashCode(bookmarkGroups.get(groupPosition));
		}

		@Override
		public int getGroupCount() {
			// A null account list yields zero groups instead of throwing.
			return bookmarkGroups == null ? 0 : bookmarkGroups.size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return bookmarkGroups.get(groupPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return System.identityHashCode(getChild(groupPosition, childPosition));
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// A null child list counts as zero children, so such a group expands to nothing.
			return bookmarkGroups.get(groupPosition).getChilList() == null ? 0
					: bookmarkGroups.get(groupPosition).getChilList().size();
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			// Returns null for a group without a child list; getChildId then hashes null.
			return bookmarkGroups.get(groupPosition).getChilList() == null ? null
					: bookmarkGroups.get(groupPosition).getChilList()
							.get(childPosition);
		}

		@Override
		public View getChildView(final int groupPosition, final int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				view = View.inflate(I8WanBookmarkActivity.this,
						R.layout.i8wan_expandable_child, null);
				childHolder = new ChildHolder();
				childHolder.childTitle = (TextView) view
						.findViewById(R.id.tv_child);
				childHolder.childDivider = view.findViewById(R.id.v_child);
				view.setTag(childHolder);
			} else {
				childHolder = (ChildHolder) view.getTag();
			}
			// A local copy of the holder just bound, so later binds that overwrite childHolder
			// don't affect this row.
			final ChildHolder boundHolder = childHolder;
			boundHolder.childTitle.setText(bookmarkGroups.get(groupPosition)
					.getChilList().get(childPosition).getName());

			// Only the very last child of the last group hides its divider; every other child row
			// shows one.
			if (groupPosition == bookmarkGroups.size() - 1) {
				if (childPosition == bookmarkGroups.get(groupPosition)
						.getChilList().size() - 1) {
					boundHolder.childDivider.setVisibility(View.GONE);
				} else {
					boundHolder.childDivider.setVisibility(View.VISIBLE);
				}
			} else {
				boundHolder.childDivider.setVisibility(View.VISIBLE);
			}
			boundHolder.childTitle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Unlike the group row, uid and sid are read from bookmarkGroups at click time
					// rather than at bind time.
					final String bookmarkUid = bookmarkGroups.get(groupPosition)
							.getBookmarkUid();
					final String sid = bookmarkGroups.get(groupPosition).getSid();
					new Thread(new Runnable() {

						@Override
						public void run() {
							// Same session check as the group title; on success the bookmark URL
							// is rebuilt before the home screen is opened.
							final I8AccountData loginRes = ApiUtils
									.fetchAccount(ApiUtils.buildSessionCheckUrl(bookmarkUid,
											sid));
							if (null != loginRes) {
								if (loginRes.getResult() == ApiHelper.successCode) {
									I8WanBookmarkActivity.this.runOnUiThread(new Runnable() {

										@Override
										public void run() {
											if (!PrefsStore.getLastUid(
															I8WanBookmarkActivity.this)
													.equals(bookmarkUid)) {
												MobclickAgent.onProfileSignOff();
												MobclickAgent.onProfileSignIn(bookmarkUid);
											}
											String childUrl = bookmarkGroups
													.get(groupPosition).getChilList()
													.get(childPosition).getUrl();
											// Every space is replaced with '+' before decryption;
											// if Encryptor.decrypt throws, the exception is
											// printed and the undecrypted string is used as is.
											childUrl = childUrl.replace(" ", "+");
											Log.d("text", "childUrl服务器 = "
													+ childUrl);
											try {
												childUrl = Encryptor.decrypt(childUrl);
												Log.d("text", "childUrl解密 = "
														+ childUrl);
											} catch (Exception e) {
												e.printStackTrace();
											}
											// The sid is appended with '&', so the decrypted URL
											// is expected to already have a query; e.g. "…?a=1"
											// becomes "…?a=1&sid=" followed by the sid.
											childUrl = childUrl + "&sid=" + sid;
											Log.d("text", "childUrl完整点击");
											ApiHelper.openedFromBookmark=true;
											PrefsStore.setLastUid(I8WanBookmarkActivity.this,bookmarkUid);
											PrefsStore.setLastSid(I8WanBookmarkActivity.this,sid);
											Intent intent=new Intent(I8WanBookmarkActivity.this, I8WanHomeActivity.class);
											intent.putExtra(ApiHelper.userIdKey,bookmarkUid);
											intent.putExtra(ApiHelper.sessionIdKey,sid);
											Log.d("text","child2");
											// The bookmark URL goes to the home screen under
											// markUrlKey; this path sets no isHomeUidKey extra.
											intent.putExtra(ApiHelper.markUrlKey, childUrl);
											startActivity(intent);
											I8WanBookmarkActivity.this.finish();
											
										}
									});
								} else {
									// An expired session here only shows a toast, without the
									// re-login dialog the group title offers.
									I8WanBookmarkActivity.this.runOnUiThread(new Runnable() {

										@Override
										public void run() {
											Toast.makeText(I8WanBookmarkActivity.this,
													"账号过久没登录，请重新登录",
													Toast.LENGTH_SHORT).show();
										}
									});
								}
							} else {
								I8WanBookmarkActivity.this.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(I8WanBookmarkActivity.this,
												"网络不给力。。。", Toast.LENGTH_SHORT)
												.show();

									}
								});
							}
						}
					}).start();
				}
			});

			boundHolder.childTitle
					.setOnLongClickListener(new View.OnLongClickListener() {

						@Override
						public boolean onLongClick(View v) {
							new I8LongpressDialog(
									I8WanBookmarkActivity.this, "修改书签名称","删除",new I8LongpressDialog.LongpressDialogCallBack() {
										
										// Deletion is done on the server first, keyed by the
										// account uid and the bookmark's time value; the local
										// child is removed and saved only when the returned status
										// equals the success code.
										@Override
										public void delete() {
											new Thread(new Runnable() {
												
												@Override
												public void run() {
													final  DelAUp deleteResult = HttpUtils.fetchDelUp(HttpUtils.buildDeleteBookmarkUrl(bookmarkGroups.get(groupPosition).getBookmarkUid(),bookmarkGroups.get(groupPosition).getChilList().get(childPosition).getTime()));
													// deleteResult may be null when the request fails,
													// so the status is logged only when there is a
													// result.
													Log.i("text", "status=="+(deleteResult != null ? deleteResult.getStatus() : null));
												
												I8WanBookmarkActivity.this.runOnUiThread(new Runnable() {
																@Override
																public void run() {
																	if(deleteResult!=null){
																	    if (deleteResult.getStatus() == ApiHelper.statusSuccessCode) {
																	    	bookmarkGroups.get(groupPosition).getChilList().remove(childPosition);
																	    	// The whole list is invalidated rather than just
																	    	// notified, because child positions after the
																	    	// removed one have all shifted.
																	    	adapter.notifyDataSetInvalidated();
																	    	AccountFileStore.saveHomes(I8WanBookmarkActivity.this, bookmarkGroups);
																	    }else{
																	    	Toast.makeText(I8WanBookmarkActivity.this, "书签删除失败，请稍候重试...", Toast.LENGTH_SHORT).show();
																	    }
																	}else{
																		Toast.makeText(I8WanBookmarkActivity.this, "网络不给力，请稍候重试...", Toast.LENGTH_SHORT).show();
																	}
																}
														});
												}
											   }).start();
											
										}
										
										@Override
										public void change() {
											// The rename dialog starts with the bookmark's current
											// name; its callback tells whether the new name was
											// accepted.
											new I8wanAddBookmarkDialog(I8WanBookmarkActivity.this, bookmarkGroups.get(groupPosition).getChilList().get(childPosition).getName(), "修改书签名称", new I8wanAddBookmarkDialog.BookmarkSureAddCallBack() {
												
												@Override
												public void sureAdd(boolean isSureAdd, final String markName) {
													if(isSureAdd){
														
														final String encodedName;
														try {
															// The name is URL-encoded as UTF-8 before it goes
															// into the update URL; the encoding failure path
															// returns before any request is made.
															encodedName = URLEncoder.encode(markName,"UTF-8");
														} catch (UnsupportedEncodingException e) {
															Toast.makeText(I8WanBookmarkActivity.this, "请使用另一个书签名", Toast.LENGTH_SHORT).show();
														    e.printStackTrace();
														    return;
														}
														new Thread(new Runnable() {
															
															@Override
															public void run() {
															
													            String renameUrl = HttpUtils.buildUpdateBookmarkUrl(bookmarkGroups.get(groupPosition).getBookmarkUid(), bookmarkGroups.get(groupPosition).getChilList().get(childPosition).getTime(),encodedName);
																Log.d("text","修改书签=="+renameUrl);
																// The rename request runs on its own thread, and the
																// local name changes only after the server reports
																// success.
																final DelAUp renameResult = HttpUtils.fetchDelUp(renameUrl);
																I8WanBookmarkActivity.this.runOnUiThread(new Runnable() {
																	
																	@Override
																	public void run() {
																		if(renameResult!=null){
															    			if (renameResult.getStatus() == ApiHelper.statusSuccessCode) {
															    				
															    				// The unencoded markName is stored locally, while
															    				// the server got the encoded form.
															    				bookmarkGroups.get(groupPosition).getChilList().get(childPosition).setName(markName);
															    				
															    				adapter.notifyDataSetInvalidated();
															    				AccountFileStore.saveHomes(I8WanBookmarkActivity.this,bookmarkGroups);
															    			}else{
																				Toast.makeText(I8WanBookmarkActivity.this, "修改失败，请稍候再修改...", Toast.LENGTH_SHORT).show();	
															    			}	
																		}else{
																			Toast.makeText(I8WanBookmarkActivity.this, "网络不给力，请稍候再修改...", Toast.LENGTH_SHORT).show();
																		}
																	}
																});
										    				}
														}).start();
									    			}else {
														// isSureAdd false means the dialog rejected the
														// name; the message given concerns the 30-character
														// limit.
														Toast.makeText(I8WanBookmarkActivity.this, "书签名称最多可存30个字符，请重新输入", Toast.LENGTH_SHORT).show();
													}
												}
												
												@Override
												public void falseAdd(boolean isFalseAdd, String markName) {
													// The dialog reports its other rejection case here,
													// which is answered with a message that the name
													// can't be empty.
													Toast.makeText(I8WanBookmarkActivity.this, "书签名称不能为空", Toast.LENGTH_SHORT).show();
												}
											}).show();
										}
									}).show();
							return true;
						}
					});

			return view;
		}

		/**
		 * Views of one bookmark row, cached in the row's tag.
		 */
		public class ChildHolder {
			public TextView childTitle;
			public View childDivider;
		}

		/**
		 * Views of one account row, cached in the row's tag; groupIcon is looked up but never
		 * changed by the adapter.
		 */
		public class GroupHolder {
			public TextView groupTitle;
			public ImageView groupIcon;
			public ImageView markIcon;
			public LinearLayout groupContainer;
			public View groupDivider;
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The receiver stays null if onResume never ran, so this check guards the unregister call.
		if (null != exitReceiver) {
			unregisterReceiver(exitReceiver);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("I8WanBookmarkActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("I8WanBookmarkActivity");
		MobclickAgent.onResume(this);
		// Listens for the "ExitApp" action; the same receiver instance is reused across resumes.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("ExitApp");
		if (exitReceiver == null) {
			exitReceiver = new ExitBroadcastReceiver();
		}
		registerReceiver(exitReceiver, intentFilter);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Log.d("text", "book++=====window焦点变化");
		// Each focus change moves the bookmark layout down by the top of the window's visible
		// frame; e.g. a visible frame starting at 72 px gives a top margin of 72 px, so the
		// content starts below that offset.
		Rect rect = new Rect();
		View decorView = getWindow().getDecorView();
		decorView.getWindowVisibleDisplayFrame(rect);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bookmarkLayout
				.getLayoutParams();
		params.topMargin = rect.top;
		bookmarkLayout.setLayoutParams(params);

	}
}
