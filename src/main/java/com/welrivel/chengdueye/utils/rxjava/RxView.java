/*
 * Turns view callbacks into RxJava Observables. textChange installs its own TextWatcher per
 * subscription and registers a MainThreadSubscription that removes it again, so the watcher lives
 * only as long as that subscriber.
 */
package com.welrivel.chengdueye.utils.rxjava;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import rx.Observable;
import rx.android.MainThreadSubscription;

/**
 * Observables of view events. Subscribe on the main thread.
 */
public class RxView {

    /** The view on each click (replaces the view's click listener while subscribed). */
    public static Observable<View> clicks(View view) {
        // All subscribers to the returned Observable share this one ViewClickOnSubscribe.
        return Observable.create(new ViewClickOnSubscribe(view));
    }

    /** The text after each change of it. */
    public static Observable<String> textChange(final EditText editText) {
        return Observable.create(subscriber -> {
            // Subscribing off the main thread fails here, before any watcher is attached.
            MainThreadSubscription.verifyMainThread();
            // Nothing is emitted on subscribe; the current text arrives only after the next
            // change.
            final TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Changes that arrive after unsubscribe but before the watcher is gone are
                    // dropped.
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(s.toString());
                    }
                }
            };
            editText.addTextChangedListener(watcher);
            // On unsubscribe the watcher is removed on the main thread, so the EditText stops
            // holding the subscriber.
            subscriber.add(new MainThreadSubscription() {
                @Override
                protected void onUnsubscribe() {
                    editText.removeTextChangedListener(watcher);
                }
            });
        });
    }
}
