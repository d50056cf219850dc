/*
 * Process-wide singleton that hands Fragment instances to SimpleListActivity by key instead of
 * inside the Intent. Each show call stores the fragment in a map under a fresh random UUID. It
 * then starts the activity with a name, the UUID and a swipe-back flag as extras. getFragment
 * looks the fragment up by that UUID, and entries stay in the map until remove is called.
 */
package com.welrivel.chengdueye.utils.helper;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.welrivel.chengdueye.views.SimpleListActivity;

import java.util.HashMap;

public class SimpleListFragmentCoordinator {

    private HashMap<String, Fragment> mFragmentHashMap;
    /**
     * Flag sent with every launch. The three-argument showFragment reuses whatever the last
     * four-argument call stored, and it starts as false.
     */
    private boolean isSwipCancel = false;
    //单例

    private SimpleListFragmentCoordinator() {
        mFragmentHashMap = new HashMap<>();
    }

    public static SimpleListFragmentCoordinator getInstance() {
        // Double-checked locking. The volatile field lets a thread that skips the lock see a fully
        // constructed instance.
        if (instance == null) {
            synchronized (SimpleListFragmentCoordinator.class) {
                if (instance == null) {
                    instance = new SimpleListFragmentCoordinator();
                }
            }
        }
        return instance;
    }

    private static volatile SimpleListFragmentCoordinator instance;

    public synchronized void showFragment(@NonNull Context context, @NonNull Fragment fragment, String name) {

        toFragment(context, fragment, name);
    }

    public synchronized void showFragment(@NonNull Context context, @NonNull Fragment fragment, String name, boolean swipeBack) {
        isSwipCancel = swipeBack;
        toFragment(context, fragment, name);
    }

    private synchronized void toFragment(@NonNull Context context, @NonNull Fragment fragment, String name) {
        // A new random key per call gives each launch its own entry, so showing the same fragment
        // twice creates two entries.
        String UUID = java.util.UUID.randomUUID().toString();
        mFragmentHashMap.put(UUID, fragment);
        Intent intent = new Intent(context, SimpleListActivity.class);
        intent.putExtra(SimpleListActivity.KeyName, name);
        intent.putExtra(SimpleListActivity.KeyFragment, UUID);
        intent.putExtra(SimpleListActivity.KeyBoolean, isSwipCancel);
        context.startActivity(intent);
    }

    public Fragment getFragment(String uuid) {
        // Returns null for an unknown uuid or one already removed.
        return mFragmentHashMap.get(uuid);
    }

    public void remove(String uuid) {
        mFragmentHashMap.remove(uuid);
    }


}
