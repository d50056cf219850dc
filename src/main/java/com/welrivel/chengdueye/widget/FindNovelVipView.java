/*
 * A CardView that inflates its item layout on construction and exposes it through the public view
 * field, plus a row holder for a RecyclerView. All three constructors store the context and then
 * run the same loadView step.
 */
package com.welrivel.chengdueye.widget;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welrivel.chengdueye.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class FindNovelVipView extends CardView {
    private Context context;
    public View view;
    public FindNovelVipView(Context context) {
        super(context);
        this.context = context;
        loadView();
    }

    public FindNovelVipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadView();
    }

    public FindNovelVipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        loadView();
    }

    private void loadView() {
        // Inflating with a null root returns a detached view that is not added to this card, so a
        // caller must place it.
        view = LayoutInflater.from(context).inflate(R.layout.fragment_find_novel_vip_item, null);
    }

    /**
     * As a non-static inner class, a holder can only be created through an existing
     * FindNovelVipView instance.
     */
    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView sdv_img;
        public TextView text_title;
        public View item;
        public TextView text_money;
        public View lookMore;
        public int position;
        public TextView start;
        public View rootView;

        public SimpleAdapterViewHolder(View itemView, boolean isCard) {
            super(itemView);
            // Views are looked up only for card rows. With isCard false every field stays null,
            // and position is not set here in either case.
            if (isCard) {
                sdv_img = (SimpleDraweeView) itemView.findViewById(R.id.sdv_img);
                start = (TextView)itemView.findViewById(R.id.start);
                text_money = (TextView) itemView.findViewById(R.id.text_money);
                text_title = (TextView) itemView.findViewById(R.id.text_title);
                rootView = itemView.findViewById(R.id.card_view);
                item = itemView.findViewById(R.id.recycler_view_test_item_person_view);
                lookMore = itemView.findViewById(R.id.lookMore);
            }
        }
    }


}
