/*
 * Shows a JiWaiPopWindow anchored to the bottom of the given parent view. The helper keeps only
 * the most recent window it built. Each show dismisses a window that is still on screen, then
 * builds a new one from the hint and the editor-action listener.
 */
package com.welrivel.chengdueye.utils.helper;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrivel.chengdueye.widget.JiWaiPopWindow;

public class PopViewHelper {

    private Context context;
    private ViewGroup mViewGroup;
    private JiWaiPopWindow takePhotoPopWin;


    public PopViewHelper(Context context, ViewGroup mViewGroup) {
        this.context = context;
        this.mViewGroup = mViewGroup;
    }

    public void showPopFormBottom(String hint, TextView.OnEditorActionListener onClickListener) {

        // Dismisses the old window before its reference is overwritten, so it is not left showing
        // with no handle to close it.
        if (takePhotoPopWin != null && takePhotoPopWin.isShowing()) {
            takePhotoPopWin.dismiss();
        }
        takePhotoPopWin = new JiWaiPopWindow(context,  onClickListener,hint);
        //设置window在底部弹出
        takePhotoPopWin.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED );
        takePhotoPopWin.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        takePhotoPopWin.showAtLocation(mViewGroup, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Requires an earlier showPopFormBottom call, because takePhotoPopWin is assigned only there.
     */
    public void hidePopWin(){
        takePhotoPopWin.dismiss();
    }
}
