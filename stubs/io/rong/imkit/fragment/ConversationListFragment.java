// Stand-in for the unavailable RongCloud IM kit (io.rong.imkit): the conversation list screen. With no IM
// server the list is empty; it shows the adapter given to setAdapter (default: the kit's, empty).
package io.rong.imkit.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import io.rong.imkit.widget.adapter.ConversationListAdapter;

public class ConversationListFragment extends Fragment {

    private ConversationListAdapter mAdapter;

    public void setAdapter(ConversationListAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(mAdapter != null ? mAdapter : new ConversationListAdapter(inflater.getContext()));
        return list;
    }
}
