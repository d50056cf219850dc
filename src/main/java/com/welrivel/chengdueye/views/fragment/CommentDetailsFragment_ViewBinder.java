/*
 * Gives ButterKnife a binder that, for each call, builds a CommentDetailsFragment_ViewBinding that
 * looks up the target fragment's views in the source through the finder.
 */
package com.welrivel.chengdueye.views.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentDetailsFragment_ViewBinder implements ViewBinder<CommentDetailsFragment> {
  @Override
  public Unbinder bind(Finder finder, CommentDetailsFragment target, Object source) {
    return new CommentDetailsFragment_ViewBinding<>(target, finder, source);
  }
}
