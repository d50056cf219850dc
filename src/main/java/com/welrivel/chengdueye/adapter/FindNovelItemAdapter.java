/*
 * Binds a list of featured entries into image cards for a refreshable RecyclerView.
 * onCreateViewHolder inflates the card layout and looks up its views. onBindViewHolder fills the
 * image, type label, issue number and title, and sizes the card from the screen width. A tap on
 * the card opens the entry's link through ProtocolUtils. The list reference given to the
 * constructor or to setData is the one that insert, remove, clear and getItem act on.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.FindNovelData.featuredBean;
import com.welrivel.chengdueye.utils.CommonUtils;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class FindNovelItemAdapter extends BaseRecyclerAdapter<FindNovelItemAdapter.SimpleAdapterViewHolder> {
    private List<featuredBean> list;
    private int smallCardHeight;
    private int largeCardHeight;
    private Context mContext;
    /**
     * Screen width minus 24dp, computed once in the constructor; card heights are derived from it
     * at bind time.
     */
    private int windowWidth;

    public FindNovelItemAdapter(List<featuredBean> list, Context context) {
        this.list = list;
        mContext = context;
        largeCardHeight = CommonUtils.dip2px(context, 250);
        smallCardHeight = CommonUtils.dip2px(context, 50);
        windowWidth = CommonUtils.getWindowWidth(context) - CommonUtils.dip2px(context, 24);
    }


    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.fragment_find_novel_column_item, parent, false);


        // Passing true makes the holder look up its child views; holders built by getViewHolder
        // skip the lookups and keep those fields null.
        return new SimpleAdapterViewHolder(view, true);
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, final int position, boolean isItem) {
        featuredBean item = list.get(position);


        FrescoUtils.display(holder.sdv_img, item.getImg());

        // An empty title hides the label with INVISIBLE, which keeps its space in the layout,
        // unlike the GONE used for the issue number.
        if (TextUtils.isEmpty(item.getTitle())) {
            holder.text_type.setVisibility(View.INVISIBLE);
        } else {
            holder.text_type.setVisibility(View.VISIBLE);
            holder.text_type.setText(item.getTitle().trim());
        }

        if (TextUtils.isEmpty(item.getIssue())) {
            holder.text_sum.setVisibility(View.GONE);
        } else {
            // Besides an empty value, the literal text "null" counts as no issue number, so the
            // label is removed rather than showing "#null".
            if (item.getIssue().equals("null")){
                holder.text_sum.setVisibility(View.GONE);
            }else{
                holder.text_sum.setVisibility(View.VISIBLE);
                holder.text_sum.setText("#" + item.getIssue());
            }
        }
        if (TextUtils.isEmpty(item.getTitle_t())) {
            holder.text_title.setVisibility(View.INVISIBLE);
        } else {
            holder.text_title.setVisibility(View.VISIBLE);
            holder.text_title.setText(item.getTitle_t().trim());
        }


        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Card height is two fifths of windowWidth, with the integer division done first: for
        // 1056, 1056 / 5 = 211, and times 2 gives 422 px.
        holder.rootView.getLayoutParams().height = windowWidth / 5 * 2;
        // Margins are set only on Lollipop and newer; older versions keep the margins from the
        // inflated layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            layoutParams.topMargin = CommonUtils.dip2px(mContext, 6);
            layoutParams.leftMargin = CommonUtils.dip2px(mContext, 3);
            layoutParams.rightMargin = CommonUtils.dip2px(mContext, 3);
        }

        // The bound item is stored on the card so the listener reads the entry from the view at
        // tap time. Each bind replaces both the tag and the listener, so a recycled card follows
        // the link of the entry it now shows.
        holder.rootView.setTag(R.id.card_view, item);
        holder.rootView.setOnClickListener(v -> {
            featuredBean tappedItem = (featuredBean) v.getTag(R.id.card_view);
            if (tappedItem != null) {

                // Without a link the tap only shows a short error toast and no navigation happens.
                if (TextUtils.isEmpty(tappedItem.getLink())) {
                    Toast.makeText(mContext, "成都眼遇到问题啦！", Toast.LENGTH_SHORT).show();
                    return;
                }
                ProtocolUtils.goNext(mContext, tappedItem.getLink());
            }
        });


    }

    @Override
    public int getAdapterItemViewType(int position) {
        return 0;
    }

    @Override
    public int getAdapterItemCount() {
        return list.size();
    }

    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {

        return new SimpleAdapterViewHolder(view, false);
    }

    /**
     * Keeps the caller's list object rather than a copy and redraws every row.
     */
    public void setData(List<featuredBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView sdv_img;
        public View rootView;
        public View parent;
        public int position;
        public TextView text_type;
        public TextView text_sum;
        public TextView text_title;

        public SimpleAdapterViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                sdv_img = (SimpleDraweeView) itemView.findViewById(R.id.sdv_img);
                text_type = (TextView) itemView.findViewById(R.id.text_type);
                text_sum = (TextView) itemView.findViewById(R.id.text_sum);
                text_title = (TextView) itemView.findViewById(R.id.text_title);

                rootView = itemView.findViewById(R.id.card_view);
                parent = itemView;
            }

        }
    }

    /**
     * insert, remove and clear pass the shared list to the base adapter's helpers of the same
     * names.
     */
    public void insert(featuredBean person, int position) {
        insert(list, person, position);
    }

    public void remove(int position) {
        remove(list, position);
    }

    public void clear() {
        clear(list);
    }

    /**
     * Only the upper bound is checked: a position at or past the end returns null instead of
     * throwing.
     */
    public featuredBean getItem(int position) {
        if (position < list.size()) {
            return list.get(position);
        } else {
            return null;
        }
    }
}
