/*
 * Butter Knife entry point that binds a ConversationActivity by creating its
 * ConversationActivity_ViewBinding, whose unbind later clears the views.
 */
package com.welrivel.chengdueye.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConversationActivity_ViewBinder implements ViewBinder<ConversationActivity> {
    @Override
    public Unbinder bind(Finder finder, ConversationActivity target, Object source) {
        return new ConversationActivity_ViewBinding<>(target, finder, source);
    }
}
