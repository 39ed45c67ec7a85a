/*
 * Draws a draggable floating icon in its own window, with a menu on each side whose items open
 * pages in I8WebviewActivity. FloatWindowManager builds it, calls initViews, passes in the window
 * params through setParams and adds it. The view then edits that same params object and pushes it
 * back through FloatWindowManager. A tap opens the menu on the side away from the icon's edge and
 * turns dragging off; the next click calls startAutoHide, which closes the menus, snaps the icon
 * to an edge and turns dragging back on. A handler keyed on lastTouchTime swaps the icon image
 * while it sits idle.
 */
package com.cylevio.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylevio.utils.CommonUtils;
import com.cylevio.utils.PrefsStore;
import com.cylevio.views.activity.I8WebviewActivity;

import java.lang.reflect.Field;

public class FloatView extends LinearLayout {
    private Activity activity;
    public ImageView moveIcon;
    View leftLayout;
    TextView leftAccountText;
    TextView leftBbsText;
    TextView leftServiceText;
    TextView leftHomeText;
    TextView leftGiftText;
    View rightLayout;
    TextView rightAccountText;
    TextView rightBbsText;
    TextView rightServiceText;
    TextView rightHomeText;
    TextView rightGiftText;
    public View showLayout;
    TextView leftText;
    TextView rightText;
    /**
     * Set on ACTION_DOWN. touchOffset is the finger position inside the icon, pressRaw is the
     * screen position at the press, and lastRaw is the latest screen position; updatePosition and
     * the tap test read these.
     */
    public float touchOffsetX;
    public float touchOffsetY;
    public float pressRawX;
    public float pressRawY;
    public float lastRawX;
    public float lastRawY;
    public final int mode = 1;


    private WindowManager.LayoutParams layoutParams;
    public Handler handler;

    /**
     * Inflates the i8_windows layout into this view; the child views are looked up later, in
     * initViews.
     */
    public FloatView(Activity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(CommonUtils.getResourceId("i8_windows", "layout", activity.getPackageName(), activity), this);
    }

    /**
     * Inflates no layout, so initViews needs an instance built by one of the other constructors.
     */
    public FloatView(Activity activity, AttributeSet attrs) {
        super(activity, attrs);
        this.activity = activity;
    }


    /**
     * Same as the first constructor, but the layout is named by the caller and must contain every
     * id that initViews looks up.
     */
    public FloatView(Activity activity, String resName) {
        super(activity);
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(CommonUtils.getResourceId(resName, "layout", activity.getPackageName(), activity), this);

    }

    boolean dragging = false;

    /**
     * Must run after a layout-inflating constructor and on a thread with a Looper, because it
     * creates the Handler. Touches and clicks use that handler, so they rely on this method having
     * run. Every view and image is found by name through CommonUtils.getResourceId against the
     * host package.
     */
    public void initViews() {
        moveIcon = (ImageView) findViewById(CommonUtils.getResourceId("move", "id", activity.getPackageName(),
                activity));
        leftLayout = findViewById(CommonUtils.getResourceId("i8_floatwin_l_layout", "id", activity.getPackageName(),
                activity));
        leftAccountText = (TextView) findViewById(CommonUtils.getResourceId("i8_floatwin_left_account", "id", activity.getPackageName(),
                activity));
        leftBbsText = (TextView) findViewById(CommonUtils.getResourceId("i8_floatwin_left_bbs", "id", activity.getPackageName(),
                activity));
        leftServiceText = (TextView) findViewById(CommonUtils.getResourceId("i8_floatwin_left_service", "id", activity.getPackageName(),
                activity));
        leftHomeText = (TextView) findViewById(CommonUtils.getResourceId("i8_floatwin_left_jiayuan", "id", activity.getPackageName(),
                activity));
        leftGiftText = (TextView) findViewById(CommonUtils.getResourceId("i8_floatwin_left_gift", "id", activity.getPackageName(),
                activity));
        rightLayout = findViewById(CommonUtils.getResourceId("i8_floatwin_r_layout", "id", activity.getPackageName(),
                activity));
        rightAccountText = (TextView) findViewById(CommonUtils.getResourceId("i8_floatwin_right_account", "id", activity.getPackageName(),
                activity));
        rightBbsText = (TextView) findViewById(CommonUtils.getResourceId("i8_floatwin_right_bbs", "id", activity.getPackageName(),
                activity));
        rightServiceText = (TextView) findViewById(CommonUtils.getResourceId("i8_floatwin_right_service", "id", activity.getPackageName(),
                activity));
        rightHomeText = (TextView) findViewById(CommonUtils.getResourceId("i8_floatwin_right_jiayuan", "id", activity.getPackageName(),
                activity));
        rightGiftText = (TextView) findViewById(CommonUtils.getResourceId("i8_floatwin_right_gift", "id", activity.getPackageName(),
                activity));
        showLayout = findViewById(CommonUtils.getResourceId("i8_floatwin_showLayout", "id", activity.getPackageName(),
                activity));
        leftText = (TextView) findViewById(CommonUtils.getResourceId("i8_leftText", "id", activity.getPackageName(),
                activity));
        rightText = (TextView) findViewById(CommonUtils.getResourceId("rightText", "id", activity.getPackageName(),
                activity));

        // Both menus start hidden; only the tap path in DragTouchListener makes one visible.
        leftLayout.setVisibility(View.GONE);
        rightLayout.setVisibility(View.GONE);
        // 绑事件
        leftAccountText.setOnClickListener(new LoginClickListener());
        rightAccountText.setOnClickListener(new LoginClickListener());
        leftBbsText.setOnClickListener(new BbsClickListener());
        rightBbsText.setOnClickListener(new BbsClickListener());

        leftServiceText.setOnClickListener(new ServiceClickListener());
        rightServiceText.setOnClickListener(new ServiceClickListener());

        leftHomeText.setOnClickListener(new HomeClickListener());
        rightHomeText.setOnClickListener(new HomeClickListener());

        leftGiftText.setOnClickListener(new GiftClickListener());
        rightGiftText.setOnClickListener(new GiftClickListener());

        moveIcon.setImageResource(CommonUtils.getResourceId("jiayuan_float_view_nomal4", "drawable", activity.getPackageName(),
                activity));
        // While this listener is attached it consumes every event by returning true, so the click
        // listener below fires only after a tap has detached it.
        moveIcon.setOnTouchListener(new DragTouchListener());
        moveIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startAutoHide();
            }
        });


        // 定义动画刷新样式
        handler = new Handler() {

            @Override
            public void dispatchMessage(Message msg) {
                // Message 1 is the fade timer and compares now with lastTouchTime. If it was set
                // at time 0 and the message arrives at 3200 ms, the pressed image is shown and the
                // check re-posts itself for 1100 ms. At 4300 ms it shows the left or right hide
                // image, chosen by which half of the screen the window x lies in. A touch in
                // between moves lastTouchTime, so a pending message finds less than 3000 ms
                // elapsed, shows the normal image and stops re-posting.
                switch (msg.what) {
                    // 4秒过后隐藏箭头
                    case 1:
                        if ((System.currentTimeMillis() - lastTouchTime) > 4000) {
                            // 第二阶段动画，左侧：隐藏左箭头，右箭头：隐藏右箭头
                            if (layoutParams.x < FloatWindowManager.screenWidth / 2) {
                                moveIcon.setImageResource(CommonUtils.getResourceId("jiayuan_float_view_hide_left", "drawable", activity.getPackageName(),
                                        activity));
                            } else {
                                moveIcon.setImageResource(CommonUtils.getResourceId("jiayuan_float_view_hide_right", "drawable", activity.getPackageName(),
                                        activity));
                            }

                        } else if ((System.currentTimeMillis() - lastTouchTime) > 3000) {
                            moveIcon.setImageResource(CommonUtils.getResourceId("jiayuan_float_view_press", "drawable", activity.getPackageName(),
                                    activity));
                            // The re-post lands 1100 ms later, which from a 3200 ms check is past
                            // the 4000 ms mark, so the hide stage is reached.
                            handler.sendEmptyMessageDelayed(1, 1100);
                        } else
                            moveIcon.setImageResource(CommonUtils.getResourceId("jiayuan_float_view_nomal4", "drawable", activity.getPackageName(),
                                    activity));

                        break;
                    default:
                        break;
                }
            }

        };

        // Starts the fade timer at creation, so the first check, at 3200 ms, finds about 3.2 s
        // elapsed and shows the pressed image.
        lastTouchTime = System.currentTimeMillis();
        handler.sendEmptyMessageDelayed(1, 3200);
        // A stored close value of 1 removes the bbs and home items from both menus.
        if (PrefsStore.getClose(activity) == 1) {
            leftBbsText.setVisibility(View.GONE);
            rightBbsText.setVisibility(View.GONE);
            leftHomeText.setVisibility(View.GONE);
            rightHomeText.setVisibility(View.GONE);
        }
    }

    /**
     * 每次显示的时候移动图标的点击、拖动监听
     */

    class DragTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // 获取相对屏幕的坐标，即以屏幕左上角为原点
            switch (event.getAction()) {
                // Raw coordinates are screen based, while getX and getY are relative to the icon.
                // DOWN records both kinds and posts message 1 at once; with lastTouchTime just
                // reset, the handler shows the normal image.
                case MotionEvent.ACTION_DOWN:
                    touchOffsetX = event.getX();
                    touchOffsetY = event.getY();
                    pressRawX = event.getRawX();
                    pressRawY = event.getRawY();
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();

                    lastTouchTime = System.currentTimeMillis();
                    handler.sendEmptyMessage(1);
                    break;
                // MOVE drags the window along with the finger and never snaps it.
                case MotionEvent.ACTION_MOVE:
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                    // 更新浮动窗口位置参数
                    updatePosition(false);
                    break;

                // A release within 10 px of the press on both axes counts as a tap: press at (100,
                // 500) and release at (106, 508) is one. A tap in the left half opens the right
                // menu, and one in the right half opens the left menu; a tap exactly at the middle
                // opens neither. A longer drag snaps to an edge and restarts the fade timer.
                case MotionEvent.ACTION_UP:
                    // 如果只是轻微滑动则不自动滚动到两侧
                    // 如果手指移动的距离小于10则也认为用户需要点击
                    if (Math.abs(Math.abs(pressRawX) - Math.abs(lastRawX)) < 10 && Math.abs(Math.abs(pressRawY) - Math.abs(lastRawY)) < 10) {
                        if (lastRawX < FloatWindowManager.screenWidth / 2) {
                            rightLayout.setVisibility(View.VISIBLE);
                        } else {
                            if (lastRawX > FloatWindowManager.screenWidth / 2) {
                                leftLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        // Detaching this listener lets the next tap reach the click listener,
                        // which calls startAutoHide; the refresh makes the window wrap the menu
                        // just opened.
                        moveIcon.setOnTouchListener(null);
                        FloatWindowManager.refreshLayout(false);
                    } else {
                        updatePosition(true);
                        lastTouchTime = System.currentTimeMillis();
                        // 触摸完成后继续累积时间
                        handler.sendEmptyMessageDelayed(1, 3200);
                    }
                    break;
            }
            return true;
        }

    }

    // 更新浮动窗口位置参数
    public void updatePosition(boolean isUp) {
        // 保持按下时手指在悬浮窗内的偏移
        layoutParams.x = (int) (lastRawX - touchOffsetX);
        // Subtracting the press offset keeps the finger on the same spot of the icon: a finger 20
        // px into the icon at raw x 300 gives window x 280. layoutParams must already have been
        // set through setParams.
        layoutParams.y = (int) (lastRawY - touchOffsetY);
        // On release, x snaps to 0 in the left half or to screenWidth in the right half, while y
        // stays where it was dropped; a finger exactly at the middle keeps the dragged x.
        if (isUp) {
            if (lastRawX < FloatWindowManager.screenWidth / 2) {
                layoutParams.x = 0;
            } else {
                if (lastRawX > FloatWindowManager.screenWidth / 2) {
                    layoutParams.x = FloatWindowManager.screenWidth;
                }
            }
        }
        // This is the same params object the manager holds, so later refreshLayout calls keep the
        // position set here.
        FloatWindowManager.updateLayout(layoutParams);
    }

    // 获取系统  状态栏高度
    // 当前系统的状态栏高度
    private static int cachedStatusBarHeight;

    /**
     * Reads the status_bar_height dimension id from the platform's internal R class by reflection
     * and converts it to pixels. The result is cached in a static field shared by all instances. A
     * value of 0 means not loaded, so after a failed lookup the method returns 0 and tries again
     * on the next call.
     */
    public int getStatusBarHeight() {
        if (cachedStatusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int dimenId = (Integer) field.get(o);
                cachedStatusBarHeight = getResources().getDimensionPixelSize(dimenId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cachedStatusBarHeight;
    }

    /**
     * The account, gift and service items open fixed pages; bbs and home open URLs stored in
     * PrefsStore after passing them through buildUrlWithUidAndSid. Each item passes its own which
     * number.
     */
    class LoginClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            openWebView( "http://203.0.113.10/GameWeb/login.html", "", 0, 1);
        }
    }

    class BbsClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            openWebView(PrefsStore.buildUrlWithUidAndSid(activity, PrefsStore.getBbs(activity)), "", 0, 3);
        }
    }

    class HomeClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            openWebView(PrefsStore.buildUrlWithUidAndSid(activity, PrefsStore.getHome(activity)), "", 0, 2);
        }
    }

    class GiftClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            openWebView( "http://203.0.113.10/GameWeb/Package.html", "", 0, 4);
        }
    }

    class ServiceClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            openWebView( "http://203.0.113.10/GameWeb/service.html", "", 0, 6);
        }
    }

    /**
     * Starts I8WebviewActivity from the host activity, putting the URL, title, menu flag and which
     * number in extras under the TOI8WEBVIEWACTIVITY keys. Every caller here passes an empty title
     * and a menu flag of 0.
     */
    private void openWebView(String url, String title, int hasMenu, int which) {
        Intent intent = new Intent(activity, I8WebviewActivity.class);
        intent.putExtra("TOI8WEBVIEWACTIVITYLOADURL", url);
        intent.putExtra("TOI8WEBVIEWACTIVITYTITLE", title);
        intent.putExtra("TOI8WEBVIEWACTIVITYHASMENU", hasMenu);
        intent.putExtra("TOI8WEBVIEWACTIVITYWHICH", which);
        activity.startActivity(intent);
    }

    /**
     * 设置悬浮窗口参数
     */
    public void setParams(WindowManager.LayoutParams layoutParams) {
        // Keeps a reference to the manager's own params object, so edits made in updatePosition
        // are the position that the manager later re-applies in refreshLayout.
        this.layoutParams = layoutParams;
    }

    /**
     * Time in ms of the last touch or auto-hide; message 1 measures idle time from this value.
     */
    public long lastTouchTime = 0;

    /**
     * Runs on the click that follows a tap. It hides both menus and both side texts, refreshes so
     * the window shrinks to the icon, reattaches dragging, snaps to the nearest edge using the
     * last raw x and restarts the fade timer.
     */
    private void startAutoHide() {
        leftLayout.setVisibility(View.GONE);
        rightLayout.setVisibility(View.GONE);
        leftText.setVisibility(View.GONE);
        rightText.setVisibility(View.GONE);
        FloatWindowManager.refreshLayout(false);
        moveIcon.setOnTouchListener(new DragTouchListener());
        updatePosition(true);
        lastTouchTime = System.currentTimeMillis();
        handler.sendEmptyMessageDelayed(1, 3200); // 开始累积时间
    }

}
