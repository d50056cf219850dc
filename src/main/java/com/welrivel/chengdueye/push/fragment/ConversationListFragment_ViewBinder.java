/*
 * Butter Knife entry point for ConversationListFragment: bind hands the Finder, fragment and view
 * source to a new ConversationListFragment_ViewBinding, which fills the fragment's layout fields
 * and later clears them.
 */
package com.welrivel.chengdueye.push.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConversationListFragment_ViewBinder implements ViewBinder<com.welrivel.chengdueye.push.fragment.ConversationListFragment> {
  @Override
  public Unbinder bind(Finder finder, com.welrivel.chengdueye.push.fragment.ConversationListFragment target, Object source) {
    return new ConversationListFragment_ViewBinding<>(target, finder, source);
  }
}
