/*
 * Keeps an activity's content view sized to the area above the soft keyboard. assistActivity
 * attaches a global layout listener to the first child of android.R.id.content; on each layout
 * pass resizeContent compares the visible window height with the root view height and sets the
 * child's layout height to match. The listener keeps the instance reachable, so callers need not
 * hold a reference. The content frame must already have a child, so the call belongs after
 * setContentView.
 */
package com.cylevio.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardResizer {
    
    public static void assistActivity (Activity activity) {
        new KeyboardResizer(activity);
    }
    private View contentView;
    /**
     * Last visible height acted on; it starts at 0, so the first layout pass with a non-zero
     * height always sets the child's height.
     */
    private int previousHeight;
    private FrameLayout.LayoutParams contentParams;
    private KeyboardResizer(Activity activity) {
        //获取内容容器
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        //获取容器内的内容管理器
        contentView = content.getChildAt(0);
        //给内容管理器设置布局监听
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            
            @Override
            public void onGlobalLayout() {
                //在布局变化时重置View的高度
                resizeContent();
            }
        });
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }
    /**
     * 重置View的高度，使其永远是键盘上边的高度
     */
    private void resizeContent() {
        //获取可使用的View高度
        int height = computeVisibleHeight();
        //高度不等时才刷新界面
        if (height != previousHeight) {
            //获取最大可用高度
            int max = contentView.getRootView().getHeight();
            //获取高度变化差值
            int diff = max - height;
            //当差值大于最大高度的1/4时，认为软键盘弹出
            if (diff > max / 4) {
                //因为布局发生变化，需要重置content View的高度到软键盘的top位置
                contentParams.height = max - diff;
            } else {
                // The difference is at most a quarter of the root height, so the keyboard counts
                // as closed and the full height is restored. Example: root 2000 and visible 1900
                // give a difference of 100, which is not over 500, so the height becomes 2000;
                // visible 1200 gives 800, which is over 500, so the height becomes 2000 - 800 =
                // 1200.
                contentParams.height = max;
            }
            //请求重绘contentView
            contentView.requestLayout();
            // Recorded so that the layout pass triggered by requestLayout sees an unchanged height
            // and does not resize again.
            previousHeight = height;
        }
    }
    /**
     * Height of the window area left visible by the system bars and the soft keyboard.
     */
    private int computeVisibleHeight() {
        //获取Activity和app中可见区域
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }
}
