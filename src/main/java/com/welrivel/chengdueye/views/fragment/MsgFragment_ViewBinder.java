/*
 * Butter Knife entry point for MsgFragment: bind creates the MsgFragment_ViewBinding that wires
 * its header view and add-friend click.
 */
package com.welrivel.chengdueye.views.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MsgFragment_ViewBinder implements ViewBinder<MsgFragment> {
  @Override public Unbinder bind(Finder finder, MsgFragment target, Object source) {
    return new MsgFragment_ViewBinding<>(target, finder, source);
  }
}
