/*
 * Binds each MiaoShaListBean list item to the view_miaosha row: first photo, title, brand, price,
 * an original price and a sold count. It also sets a RoundTextView button whose colors and label
 * depend on goods_number. The button's background color goes through its RoundViewDelegate, while
 * the text color and label are set on the view itself.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.widget.TextView;

import com.welrivel.chengdueye.app.MyApplication;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.bean.MiaoShaListBean;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.roundview.RoundTextView;
import com.flyco.roundview.RoundViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MiaoShaListAdapter extends CommonRecyclerAdapter<MiaoShaListBean.DataBean.ListBean> {
    public MiaoShaListAdapter(Context context, List<MiaoShaListBean.DataBean.ListBean> items) {
        super(context, R.layout.view_miaosha, items);
    }

    @Override
    protected void convert(ViewHolder holder, MiaoShaListBean.DataBean.ListBean listBean, int position) {
        SimpleDraweeView miaosha_image = holder.getView(R.id.image_miaosha);
        // Only the first photo is shown. With a null or empty list the image view is cleared.
        if (listBean.getPhotos() != null && listBean.getPhotos().size() > 0) {
            FrescoUtils.display(miaosha_image, listBean.getPhotos().get(0));
        } else {
            miaosha_image.setImageURI((Uri) null);
        }

        RoundTextView miaosha_button = holder.getView(R.id.miaosha_button);

        // Only a goods_number of exactly "0" gives the sold-out state: background_4 fill, dark
        // text and "已售罄". Any other string, such as "00" or "", gets the theme-colored buy state
        // with white text. goods_number must be non-null because equals is called on it.
        if (listBean.getGoods_number().equals("0")){
            RoundViewDelegate delegate = miaosha_button.getDelegate();
            // Both branches set background, text color and label, so a recycled button never keeps
            // the other state. Colors are read through the application context, not the holder's.
            delegate.setBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.background_4));
            miaosha_button.setTextColor(MyApplication.getContext().getResources().getColor(R.color.text_primary_dark));
            miaosha_button.setText("已售罄");
        }else {
            RoundViewDelegate delegate = miaosha_button.getDelegate();
            delegate.setBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.theme_color_primary));
            miaosha_button.setTextColor(Color.WHITE);
            miaosha_button.setText("立即购买");
        }

        ((TextView)holder.getView(R.id.miaosha_title)).setText(listBean.getTitle());
        ((TextView)holder.getView(R.id.miaosha_name)).setText(listBean.getBrandsName());
        ((TextView)holder.getView(R.id.miaosha_rice)).setText(listBean.getGoods_price());
        // goods_price is set as raw text with no currency prefix, unlike the original price, which
        // gets "原价 ￥".
        TextView miascha_old_rice = holder.getView(R.id.miaosha_old_rice);

        // The market price is joined to a literal prefix, so a null value shows as the text
        // "null".
        miascha_old_rice.setText("原价 ￥" + listBean.getMarket_price());
        // The strike-through flag is added to the existing paint flags.
        miascha_old_rice.getPaint().setFlags(miascha_old_rice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
        ((TextView)holder.getView(R.id.miaosha_receive)).setText("已售" + listBean.getSold_number());
    }


}
