package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.bean.AtMeBean;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.utils.MatcherUtils;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.views.OtherCenterActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AtCommentAdapeter extends CommonRecyclerAdapter<AtMeBean.DataBean.ListBean> {
    public AtCommentAdapeter(Context context, List<AtMeBean.DataBean.ListBean> datas) {
        super(context, R.layout.view_atme_item, datas);

    }

    @Override
    protected void convert(ViewHolder holder, final AtMeBean.DataBean.ListBean bean, int position) {
        SimpleDraweeView sdv_header = holder.getView(R.id.sdv_header);
        FrescoUtils.display(sdv_header,bean.getAvatar());
        holder.setText(R.id.tv_user_name,bean.getNickname());
        holder.setText(R.id.tv_date,bean.getTimestamp());
        TextView tv_msg = (TextView) holder.getView(R.id.tv_msg);
        // MatcherUtils output is fed to Html.fromHtml, so any markup it returns is rendered as
        // styled text rather than shown literally.
        tv_msg.setText(Html.fromHtml(MatcherUtils.matcherAtMeName(bean.getMessage())));
        SimpleDraweeView sdv_img = holder.getView(R.id.sdv_img);
        // The attached image is shown only for a non-empty URL. GONE also frees its space in the
        // block.
        if (!TextUtils.isEmpty(bean.getImg()) ){
            sdv_img.setVisibility(View.VISIBLE);
            FrescoUtils.display(sdv_img,bean.getImg());
        }else {
            sdv_img.setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_title,bean.getSubject());
        holder.setText(R.id.tv_content,bean.getContent());
        // The flag is true only when image, subject and content are all empty, and true hides the
        // whole ll_bbs block. One non-empty field keeps the block visible.
        boolean isBBSShow = TextUtils.isEmpty(bean.getImg()) && TextUtils.isEmpty(bean.getSubject()) && TextUtils.isEmpty(bean.getContent());
        View ll_bbs = holder.getView(R.id.ll_bbs);
        ll_bbs.setVisibility(isBBSShow ? View.GONE : View.VISIBLE);
        sdv_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is ignored when ClickUtils.isFastClick() reports true or the author id
                // is empty, so goOtherCenter never gets an empty id. mContext is not declared here
                // and comes from the superclass.
                if (!ClickUtils.isFastClick() && !TextUtils.isEmpty(bean.getAuthor_id())){
                    OtherCenterActivity.goOtherCenter(bean.getAuthor_id(),mContext);
                }
            }
        });
        //回复按钮
        holder.setVisible(R.id.rtv_reply,true);
        holder.setOnClickListener(R.id.rtv_reply, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showShort("dddddddddd");
            }
        });

        ll_bbs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick() && !TextUtils.isEmpty(bean.getTid()) ){
                    ProtocolUtils.goNext(mContext,"dsc://app/bbs/thread/?tid="+bean.getTid());
                }
            }
        });
    }
}
