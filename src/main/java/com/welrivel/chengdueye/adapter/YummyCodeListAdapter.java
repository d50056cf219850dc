/*
 * Binds each code entry to a card row. The entry's type picks a red or blue background and accent
 * colour. If either status flag is "1", the card turns gray instead. Colours are looked up once in
 * the constructor and reused on every bind. A card that is not gray makes its status text open the
 * enable flow for that entry's code. A gray card clears that listener instead.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.bean.YummyCodeListData;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class YummyCodeListAdapter extends CommonRecyclerAdapter<YummyCodeListData.OrderAllBean.ListBean>{

    private int yummy_card_red;
    private int yummy_card_blue;
    private int yummy_card_gray;
    private int text_primary;

    public YummyCodeListAdapter(Context context, List<YummyCodeListData.OrderAllBean.ListBean> datas){
        super(context, R.layout.view_yummy_code_list_item, datas);

        // Colour ints are resolved once here, so convert() only applies them.
        yummy_card_red = context.getResources().getColor(R.color.yummy_card_red);
        yummy_card_blue = context.getResources().getColor(R.color.yummy_card_blue);
        yummy_card_gray = context.getResources().getColor(R.color.yummy_card_gray);

        text_primary = context.getResources().getColor(R.color.text_primary);
    }

    @Override
    protected void convert(ViewHolder holder, final YummyCodeListData.OrderAllBean.ListBean bean, int position) {
        SimpleDraweeView sdv_bg = holder.getView(R.id.sdv_bg);

        TextView tv_days_number = holder.getView(R.id.tv_days_number);
        tv_days_number.setText(bean.getDays_number());

        holder.setText(R.id.tv_title, bean.getTitle());

        TextView tv_overTime = holder.getView(R.id.tv_overTime);
        tv_overTime.setText("过期时间：" + bean.getActivation_date());
        // This is reset to text_primary on every bind because the gray branch below overrides it,
        // and a recycled row would otherwise keep the gray.
        tv_overTime.setTextColor(text_primary);

        TextView tv_use = holder.getView(R.id.tv_use);
        tv_use.setText(bean.getStatus_str());

        String codeStr = "吖咪码：" + bean.getCode_number();

        int imgRes;
        int textColor;

        // An empty or null code number blanks the code line.
        if (TextUtils.isEmpty(bean.getCode_number())) {
            codeStr = "";
        }

        // Type "0" keeps the code label and any other type clears it, so only type-0 cards show a
        // code; for example, type "1" with code "123" shows an empty code line.
        if (bean.getType().equals("0")) {
            imgRes = R.mipmap.bg_yummy_code_red;

            textColor = yummy_card_red;

        }else {
            imgRes = R.mipmap.bg_yummy_code_blue;

            textColor = yummy_card_blue;

            codeStr = "";
        }

        // Either flag being "1" replaces the type-based background and colour with gray; for
        // example, a type "0" card with status_date "1" ends up gray but still shows its code.
        if(bean.getStatus_date().equals("1") || bean.getStatus().equals("1")) {
            imgRes = R.mipmap.bg_yummy_code_gray;

            textColor = yummy_card_gray;

            tv_overTime.setTextColor(yummy_card_gray);

            // recycled views may still carry the listener of an earlier item
            tv_use.setOnClickListener(null);

        }else {

            tv_use.setOnClickListener(view -> {
                if(!ClickUtils.isFastClick()) {
                    ProtocolUtils.goYummyEnable(mContext, bean.getCode_number());
                }
            });
        }
        // The placeholder image is the card background, and it is applied after both branches so
        // the gray override wins.
        sdv_bg.getHierarchy().setPlaceholderImage(imgRes);

        tv_days_number.setTextColor(textColor);

        tv_use.setTextColor(textColor);

        holder.setText(R.id.tv_code, codeStr);

    }
}
