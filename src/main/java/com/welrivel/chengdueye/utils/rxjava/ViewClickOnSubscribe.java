/*
 * Turns clicks on one view into an rx Observable: each subscription installs a click listener that
 * emits the view, and unsubscribing removes it again.
 */
package com.welrivel.chengdueye.utils.rxjava;

import android.view.View;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

final class ViewClickOnSubscribe implements Observable.OnSubscribe<View> {
    final View view;

    ViewClickOnSubscribe(View view) {
        this.view = view;
    }

    @Override public void call(final Subscriber<? super View> subscriber) {
        MainThreadSubscription.verifyMainThread();

        View.OnClickListener listener = v -> {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(v);
            }
        };
        // Replaces any click listener already set, so a second subscription takes over the view's
        // clicks.
        view.setOnClickListener(listener);
        subscriber.add(new MainThreadSubscription() {

            @Override
            protected void onUnsubscribe() {
                view.setOnClickListener(null);
            }
        });
    }
}
