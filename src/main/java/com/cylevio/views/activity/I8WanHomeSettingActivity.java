/*
 * Runs a settings screen with two stored switches, one for a floating window and one for an input
 * method, plus two rows that open left and right item pickers. Every state is kept in PrefsStore.
 * onCreate binds the views and fills the two selected-item labels from stored positions. It then
 * installs the listeners and sets each toggle from the stored flags. Turning the floating window
 * on under Android N or later may also send the user to the overlay permission screen, and the
 * result comes back to onActivityResult under request code 1.
 */
package com.cylevio.views.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.i8dayou.an.mfhy_tt.R;
import com.cylevio.utils.PrefsStore;
import com.cylevio.utils.WindowUtils;
import com.umeng.analytics.MobclickAgent;
import com.zcw.togglebutton.ToggleButton;

public class I8WanHomeSettingActivity extends Activity {
    /**
     * Labels indexed by the stored left and right positions. It holds 14 entries, so any stored
     * position must be 0 to 13 or updateSelectedLabels throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] menuLabels = new String[]{
            "\u5bb6\u56ed", "\u670b\u53cb", "\u90e8\u843d", "\u5a31\u4e50", "\u5ba2\u670d",
            "\u5206\u4eab", "\u8bba\u575b", "\u4fe1\u7bb1", "\u804a\u5427", "\u5bb6\u56ed\u8bba\u575b",
            "\u989c\u8272\u98ce\u683c", "\u7a9d\u7a9d", "\u59fb\u7f18", "\u4efb\u52a1"
    };

    private TextView backView;
    private ToggleButton floatWindowToggle;
    /**
     * Copy of the stored checked flag for the floating window, written by initFloatWindowToggle
     * (below Android N only) and by refreshFloatWindowToggle.
     */
    private boolean floatWindowEnabled;
    private RelativeLayout bottomLayout;
    private RelativeLayout leftItemLayout;
    private RelativeLayout rightItemLayout;
    private RelativeLayout breakmarkLayout;
    private TextView leftTitleView;
    private TextView rightTitleView;
    private TextView leftSelectView;
    private TextView rightSelectView;
    private RelativeLayout inputLayout;
    private ToggleButton inputMethodToggle;
    /**
     * Copy of the stored input-method checked flag, set only by loadInputMethodState.
     */
    private boolean inputMethodEnabled;

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.i8wan_home_setting_view);
        // Views must be bound before updateSelectedLabels and setListeners, because both
        // dereference these fields.
        bindViews();
        updateSelectedLabels();
        WindowUtils.setupWindow(this);
        setListeners();
        // Runs after setListeners, so the toggle listener is already installed when the initial
        // state is applied.
        initFloatWindowToggle();
        // Binds its own two views and installs their listeners, so it does not depend on
        // bindViews.
        initInputMethodSetting();
    }

    /**
     * Reads the labels only here, in onCreate. A new instance of this screen, such as one opened
     * after a picker, shows the current stored positions.
     */
    private void updateSelectedLabels() {
        leftSelectView.setText(menuLabels[PrefsStore.getLeftPosition(getApplicationContext())]);
        rightSelectView.setText(menuLabels[PrefsStore.getRightPosition(getApplicationContext())]);
    }

    private void bindViews() {
        floatWindowToggle = (ToggleButton) findViewById(R.id.sw);
        backView = (TextView) findViewById(R.id.tv_home_setting_back);
        leftTitleView = (TextView) findViewById(R.id.tv_left_title);
        rightTitleView = (TextView) findViewById(R.id.tv_right_title);
        leftSelectView = (TextView) findViewById(R.id.tv_select_item_left);
        rightSelectView = (TextView) findViewById(R.id.tv_select_item_right);
        bottomLayout = (RelativeLayout) findViewById(R.id.rl_click_buttom);
        breakmarkLayout = (RelativeLayout) findViewById(R.id.rl_home_breakmark);
        leftItemLayout = (RelativeLayout) findViewById(R.id.rl_left_item);
        rightItemLayout = (RelativeLayout) findViewById(R.id.rl_right_item);
    }

    private void setListeners() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        floatWindowToggle.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Each branch writes the open and checked flags together, so the two stay equal.
                // It also sets both item rows clickable or not and gives their titles a dark or
                // grey colour.
                if (on) {
                    // From Android N on, the flags are stored before the permission check, so they
                    // are already on while the system overlay settings screen is shown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        PrefsStore.setOpen(I8WanHomeSettingActivity.this, true);
                        PrefsStore.setChecked(I8WanHomeSettingActivity.this, true);
                        if (!Settings.canDrawOverlays(I8WanHomeSettingActivity.this)) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + I8WanHomeSettingActivity.this.getPackageName()));
                            Toast.makeText(I8WanHomeSettingActivity.this, "\u4eb2\uff0c\u8bf7\u6253\u5f00\u60ac\u6d6e\u7a97\u6743\u9650,\u66f4\u591a\u7cbe\u5f69\u54df...", Toast.LENGTH_SHORT).show();
                            // Request code 1 is the value onActivityResult tests for.
                            I8WanHomeSettingActivity.this.startActivityForResult(intent, 1);
                        }
                    }
                    // Written again on every version; below N this is the only write, since there
                    // is no permission step there.
                    PrefsStore.setOpen(I8WanHomeSettingActivity.this, true);
                    PrefsStore.setChecked(I8WanHomeSettingActivity.this, true);
                    leftItemLayout.setClickable(true);
                    rightItemLayout.setClickable(true);
                    leftTitleView.setTextColor(Color.parseColor("#353535"));
                    rightTitleView.setTextColor(Color.parseColor("#353535"));
                } else {
                    PrefsStore.setOpen(I8WanHomeSettingActivity.this, false);
                    PrefsStore.setChecked(I8WanHomeSettingActivity.this, false);
                    leftItemLayout.setClickable(false);
                    rightItemLayout.setClickable(false);
                    leftTitleView.setTextColor(Color.parseColor("#999999"));
                    rightTitleView.setTextColor(Color.parseColor("#999999"));
                }
            }
        });

        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the stored flag before refreshFloatWindowToggle, so the branch below acts
                // on the state from before the tap. For example, a stored false takes the enabling
                // branch.
                boolean isOpen = PrefsStore.isOpen(getApplicationContext());
                // Sets the toggle to the opposite of the stored checked flag, so its look matches
                // the state the branch below is about to write.
                refreshFloatWindowToggle();
                if (!isOpen) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        PrefsStore.setOpen(I8WanHomeSettingActivity.this, true);
                        PrefsStore.setChecked(I8WanHomeSettingActivity.this, true);
                        if (!Settings.canDrawOverlays(I8WanHomeSettingActivity.this)) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + I8WanHomeSettingActivity.this.getPackageName()));
                            Toast.makeText(I8WanHomeSettingActivity.this, "\u4eb2\uff0c\u8bf7\u6253\u5f00\u60ac\u6d6e\u7a97\u6743\u9650,\u66f4\u591a\u7cbe\u5f69\u54df...", Toast.LENGTH_SHORT).show();
                            I8WanHomeSettingActivity.this.startActivityForResult(intent, 1);
                        }
                    }
                    PrefsStore.setOpen(I8WanHomeSettingActivity.this, true);
                    PrefsStore.setChecked(I8WanHomeSettingActivity.this, true);
                    leftItemLayout.setClickable(true);
                    rightItemLayout.setClickable(true);
                    leftTitleView.setTextColor(Color.parseColor("#353535"));
                    rightTitleView.setTextColor(Color.parseColor("#353535"));
                } else {
                    PrefsStore.setOpen(I8WanHomeSettingActivity.this, false);
                    PrefsStore.setChecked(I8WanHomeSettingActivity.this, false);
                    leftItemLayout.setClickable(false);
                    rightItemLayout.setClickable(false);
                    leftTitleView.setTextColor(Color.parseColor("#999999"));
                    rightTitleView.setTextColor(Color.parseColor("#999999"));
                }
            }
        });

        leftItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the picker and finishes this screen, so it is not left under the picker in
                // the back stack.
                Intent intent = new Intent(I8WanHomeSettingActivity.this, I8LeftSelectItem.class);
                startActivity(intent);
                finish();
            }
        });

        rightItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(I8WanHomeSettingActivity.this, I8RightSelectItem.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Looks up the input row and toggle here, not in bindViews. The listener is installed before
     * loadInputMethodState applies the stored state.
     */
    private void initInputMethodSetting() {
        inputLayout = (RelativeLayout) findViewById(R.id.input_rl);
        inputMethodToggle = (ToggleButton) findViewById(R.id.input_method_btn);

        inputMethodToggle.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Keeps the input open and checked flags equal, just as the floating-window toggle
                // does for its own flags.
                if (on) {
                    PrefsStore.setInputOpen(I8WanHomeSettingActivity.this, true);
                    PrefsStore.setInputChecked(I8WanHomeSettingActivity.this, true);
                } else {
                    PrefsStore.setInputOpen(I8WanHomeSettingActivity.this, false);
                    PrefsStore.setInputChecked(I8WanHomeSettingActivity.this, false);
                }
            }
        });

        loadInputMethodState();

        inputLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the stored flag before syncing the toggle, then stores its inverse, so
                // each tap flips the setting.
                boolean isOpen = PrefsStore.isInputOpen(getApplicationContext());
                syncInputMethodToggle();
                if (isOpen) {
                    PrefsStore.setInputOpen(I8WanHomeSettingActivity.this, false);
                    PrefsStore.setInputChecked(I8WanHomeSettingActivity.this, false);
                } else {
                    PrefsStore.setInputOpen(I8WanHomeSettingActivity.this, true);
                    PrefsStore.setInputChecked(I8WanHomeSettingActivity.this, true);
                }
            }
        });
    }

    /**
     * Shows the inverse of the stored checked flag. The inputLayout handler calls this just before
     * it writes that inverse, so the toggle's look leads the stored value.
     */
    private void syncInputMethodToggle() {
        if (PrefsStore.isInputChecked(getApplicationContext())) {
            inputMethodToggle.setToggleOff();
        } else {
            inputMethodToggle.setToggleOn();
        }
    }

    /**
     * Sets the toggle straight from the stored checked flag, unlike syncInputMethodToggle, which
     * inverts it.
     */
    private void loadInputMethodState() {
        inputMethodEnabled = PrefsStore.isInputChecked(getApplicationContext());
        if (inputMethodEnabled) {
            inputMethodToggle.setToggleOn(false);
            inputMethodToggle.setToggleOn();
        } else {
            inputMethodToggle.setToggleOff();
        }
    }

    private void initFloatWindowToggle() {
        // From Android N on, the toggle follows the open flag; a closed flag also clears the sign
        // flag. Below N it follows the checked flag and caches it in floatWindowEnabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!PrefsStore.isOpen(this)) {
                floatWindowToggle.setToggleOff();
                PrefsStore.setSign(this, false);
            } else {
                floatWindowToggle.setToggleOn(false);
                floatWindowToggle.setToggleOn();
            }
        } else {
            floatWindowEnabled = PrefsStore.isChecked(getApplicationContext());
            if (floatWindowEnabled) {
                floatWindowToggle.setToggleOn(false);
                floatWindowToggle.setToggleOn();
            } else {
                floatWindowToggle.setToggleOff();
            }
        }
    }

    /**
     * Inverts the stored checked flag onto the toggle: a stored true turns the toggle off, and a
     * stored false turns it on.
     */
    public void refreshFloatWindowToggle() {
        floatWindowEnabled = PrefsStore.isChecked(getApplicationContext());
        if (floatWindowEnabled) {
            floatWindowToggle.setToggleOff();
        } else {
            floatWindowToggle.setToggleOn(false);
            floatWindowToggle.setToggleOn();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only handles the overlay permission request started by either floating-window handler.
        // If permission is still missing, the toggle is turned off. If it was granted, this screen
        // finishes.
        if (requestCode == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                floatWindowToggle.setToggleOff();
            } else {
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("I8WanHomeSettingActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("I8WanHomeSettingActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, both gaining and losing focus.
        Log.d("text", "book++=====window\u7126\u70b9\u53d8\u5316");
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The top of the visible display frame is taken as the status bar height.
        int statusBarHeight = rect.top;

        // Push the header down so it starts below the top of the visible display frame
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) breakmarkLayout.getLayoutParams();
        // Assigns the margin rather than adding to it, so repeated focus changes do not make it
        // grow.
        params.topMargin = statusBarHeight;
        breakmarkLayout.setLayoutParams(params);
    }
}
